/*
 * Dialog button handler that sets DIM_NOTIF_LOCK to false and unchecks switchDimmerNotifLock so
 * the switch matches the stored value. This reverses what AccessibilitySettingsListener sets. It
 * then cancels the current dialog.
 */
package com.belvenor;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Switch;

class DisableNotifLockListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final View         view;
    
    DisableNotifLockListener(final MainActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        MainActivity.putPrefBoolean(view.getContext(), "DIM_NOTIF_LOCK", "DIM_NOTIF_LOCK", false);
        ((Switch)activity.findViewById(R.id.switchDimmerNotifLock)).setChecked(false);
        activity.currentDialog.cancel();
    }
}
