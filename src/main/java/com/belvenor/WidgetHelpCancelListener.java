/*
 * Cancels MainActivity.currentDialog, not the dialog passed in; cancelling also fires any cancel
 * listener set on that dialog.
 */
package com.belvenor;

import android.content.DialogInterface;

class WidgetHelpCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    
    WidgetHelpCancelListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.currentDialog.cancel();
    }
}
