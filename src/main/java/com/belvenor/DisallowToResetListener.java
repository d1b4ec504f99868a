package com.belvenor;

import android.view.View;
import android.widget.TextView;

/**
 * A long press resets DISALLOW_TO to "No", which isDisallowedTime treats as no window.
 */
class DisallowToResetListener implements View.OnLongClickListener {
    final MainActivity activity;

    DisallowToResetListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(final View v) {
        ((TextView)v.findViewById(R.id.textDisallowTo)).setText("No");
        MainActivity.putPrefString(v.getContext(), "DISALLOW_TO", "DISALLOW_TO", "No");
        return true;
    }
}
