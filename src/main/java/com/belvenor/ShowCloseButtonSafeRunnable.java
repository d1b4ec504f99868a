/*
 * Makes the fullscreen close button visible, printing any failure instead of throwing it, such as
 * a null view when the layout lacks imageViewCloseFullScreen.
 */
package com.belvenor;

import android.view.View;

class ShowCloseButtonSafeRunnable implements Runnable {
    ShowCloseButtonSafeRunnable(FullscreenAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.findViewById(R.id.imageViewCloseFullScreen).setVisibility(View.VISIBLE);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    final FullscreenAdsActivity activity;
}
