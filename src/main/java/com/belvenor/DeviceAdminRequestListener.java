/*
 * Dialog button handler that asks the system to make AdminReceiver a device administrator, then
 * closes the activity's current dialog.
 */
package com.belvenor;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

class DeviceAdminRequestListener implements DialogInterface.OnClickListener {
    DeviceAdminRequestListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ComponentName adminComponent = new ComponentName(this.activity, AdminReceiver.class);
        Intent intent = (new Intent("android.app.action.ADD_DEVICE_ADMIN")).putExtra("android.app.extra.DEVICE_ADMIN", adminComponent);
        // The system's answer comes back to MainActivity's onActivityResult with request code 26.
        this.activity.startActivityForResult(intent, 26);
        // This dismisses activity.currentDialog, not the dialog passed to onClick.
        this.activity.currentDialog.dismiss();
    }

    final MainActivity activity;
}
