/*
 * Dialog button handler that stores true under RESTART_APP and dismisses the activity's current
 * dialog, leaving the switch unchanged.
 */
package com.belvenor;

import android.content.DialogInterface;

class RestartAppConfirmListener implements DialogInterface.OnClickListener {
    RestartAppConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.putPrefBoolean(this.activity, "RESTART_APP", "RESTART_APP", true);
        this.activity.currentDialog.dismiss();
    }

    final MainActivity activity;
}
