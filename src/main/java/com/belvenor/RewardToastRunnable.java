/*
 * Shows a long toast, using the activity held by the dialog listener, warning that closing the
 * reward ad too early voids the reward; any failure is printed.
 */
package com.belvenor;

import android.widget.Toast;

class RewardToastRunnable implements Runnable {
    RewardToastRunnable(RewardDialogClickListener dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public void run() {
        try {
            Toast.makeText(this.dialogHost.activity, "Please don\'t close this ads too fast, your reward will be voided!", Toast.LENGTH_LONG).show();
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    final RewardDialogClickListener dialogHost;
}
