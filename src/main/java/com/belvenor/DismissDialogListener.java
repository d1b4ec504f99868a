/*
 * Dismisses MainActivity.currentDialog, not the dialog passed in; unlike cancelling, dismissing
 * does not fire a cancel listener.
 */
package com.belvenor;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    
    DismissDialogListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.currentDialog.dismiss();
    }
}
