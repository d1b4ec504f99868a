/*
 * Dialog button handler that opens the system screen asking the user to activate AdminReceiver as
 * a device administrator, then dismisses the current dialog.
 */
package com.belvenor;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

class DeviceAdminWarningListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    
    DeviceAdminWarningListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final ComponentName name = new ComponentName(this.activity, AdminReceiver.class);
        // The EXTRA_DEVICE_ADMIN extra names the receiver component that the system screen offers
        // for activation.
        final Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN).putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, name);
        this.activity.startActivity(intent);
        this.activity.currentDialog.dismiss();
    }
}
