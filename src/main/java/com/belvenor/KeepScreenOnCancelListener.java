/*
 * Dialog button handler that reverts the keep-screen-on choice: it unchecks switchKeepScreenOn,
 * stores false under KEEP_SCREENON and cancels the activity's current dialog.
 */
package com.belvenor;

import android.content.DialogInterface;
import android.widget.Switch;

class KeepScreenOnCancelListener implements DialogInterface.OnClickListener {
    KeepScreenOnCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Switch)this.activity.findViewById(R.id.switchKeepScreenOn)).setChecked(false);
        MainActivity.putPrefBoolean(this.activity, "KEEP_SCREENON", "KEEP_SCREENON", false);
        // KeepScreenOnConfirmListener is the counterpart; it stores true and dismisses instead.
        this.activity.currentDialog.cancel();
    }

    final MainActivity activity;
}
