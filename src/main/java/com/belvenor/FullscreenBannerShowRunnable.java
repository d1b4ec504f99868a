/*
 * Makes the banner and the close button of FullscreenAdsActivity visible; because it touches
 * views, it must run on the UI thread.
 */
package com.belvenor;

import android.view.View;

class FullscreenBannerShowRunnable implements Runnable {
    FullscreenBannerShowRunnable(FullscreenAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.findViewById(R.id.appBrainBanner).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.imageViewCloseFullScreen).setVisibility(View.VISIBLE);
    }

    final FullscreenAdsActivity activity;
}
