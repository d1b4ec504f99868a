/*
 * Dialog button handler that confirms keep-screen-on by storing true under KEEP_SCREENON and
 * dismissing the activity's current dialog; the switch itself is left as it is.
 */
package com.belvenor;

import android.content.DialogInterface;

class KeepScreenOnConfirmListener implements DialogInterface.OnClickListener {
    KeepScreenOnConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.putPrefBoolean(this.activity, "KEEP_SCREENON", "KEEP_SCREENON", true);
        this.activity.currentDialog.dismiss();
    }

    final MainActivity activity;
}
