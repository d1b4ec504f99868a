/*
 * Dialog button handler with an empty body, for buttons that need a listener but no action of
 * their own.
 */
package com.belvenor;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    
    NoOpDialogListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
