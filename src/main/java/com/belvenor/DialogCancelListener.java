/*
 * Dialog button handler that cancels the dialog object given at construction, whatever button or
 * dialog raised the click.
 */
package com.belvenor;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    DialogCancelListener(MainActivity activity, androidx.appcompat.app.n dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.cancel();
    }

    final MainActivity activity;
    final androidx.appcompat.app.n dialog;
}
