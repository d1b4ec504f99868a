/*
 * Dialog button handler that opens the system accessibility settings, sets the DIM_NOTIF_LOCK
 * preference to true and dismisses the activity's current dialog.
 */
package com.belvenor;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class AccessibilitySettingsListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final View         view;
    
    AccessibilitySettingsListener(final MainActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // The preference is written right after the settings screen is launched, without checking
        // whether the user enables anything there.
        activity.startActivityForResult(intent, 0);
        MainActivity.putPrefBoolean(view.getContext(), "DIM_NOTIF_LOCK", "DIM_NOTIF_LOCK", true);
        activity.currentDialog.dismiss();
    }
}
