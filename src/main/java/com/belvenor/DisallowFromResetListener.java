/*
 * Long-press handler that clears the start of the disallowed window: it shows "No" and stores "No"
 * under DISALLOW_FROM, which DeviceUtils.isDisallowedTime treats as having no window.
 */
package com.belvenor;

import android.view.View;
import android.widget.TextView;

class DisallowFromResetListener implements View.OnLongClickListener {
    final MainActivity activity;
    
    DisallowFromResetListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onLongClick(final View v) {
        ((TextView)v.findViewById(R.id.textDisallowFrom)).setText("No");
        MainActivity.putPrefString(v.getContext(), "DISALLOW_FROM", "DISALLOW_FROM", "No");
        return true;
    }
}
