/*
 * Click handler that closes the popup window given at construction, whatever view was clicked.
 */
package com.belvenor;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements android.view.View.OnClickListener {
    PopupDismissClickListener(MainActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.popupWindow.dismiss();
    }

    final MainActivity activity;
    final PopupWindow popupWindow;
}
