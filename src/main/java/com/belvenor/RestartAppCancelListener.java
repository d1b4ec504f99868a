/*
 * Dialog button handler that reverts the restart-app choice: it unchecks switchRestartApp, stores
 * false under RESTART_APP and cancels the activity's current dialog.
 */
package com.belvenor;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Switch;

class RestartAppCancelListener implements DialogInterface.OnClickListener {
    RestartAppCancelListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Switch)this.view.findViewById(R.id.switchRestartApp)).setChecked(false);
        MainActivity.putPrefBoolean(this.activity, "RESTART_APP", "RESTART_APP", false);
        this.activity.currentDialog.cancel();
    }

    final MainActivity activity;
    final View view;
}
