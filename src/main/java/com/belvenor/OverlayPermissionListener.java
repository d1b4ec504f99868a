/*
 * Dialog button handler that, on API 23 (M) and later, requests one missing permission per click.
 * It asks for overlay permission first through ensureOverlayPermission, or, if that is granted,
 * write-settings through requestWriteSettings. The current dialog is dismissed in every case.
 */
package com.belvenor;

import android.content.DialogInterface;
import android.os.Build;
import android.provider.Settings;

class OverlayPermissionListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    
    OverlayPermissionListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this.activity)) {
                MainActivity.ensureOverlayPermission(this.activity);
            } else if (!Settings.System.canWrite(this.activity)) {
                this.activity.requestWriteSettings();
            }
        }
        this.activity.currentDialog.dismiss();
    }
}
