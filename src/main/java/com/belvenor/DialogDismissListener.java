/*
 * Click handler that dismisses the dialog passed at construction, whatever view it is attached to;
 * the clicked view is ignored.
 */
package com.belvenor;

import android.view.View;

import androidx.appcompat.app.n;

class DialogDismissListener implements View.OnClickListener {
    private final n dialog;
    private final MainActivity activity;

    DialogDismissListener(final MainActivity mainActivity, n dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
