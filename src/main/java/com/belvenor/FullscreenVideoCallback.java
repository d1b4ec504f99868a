/*
 * Video lifecycle callback for FullscreenAdsActivity. It overrides only onVideoEnd, which calls
 * the base method and adds nothing.
 */
package com.belvenor;

import com.google.android.gms.ads.VideoController;

class FullscreenVideoCallback extends VideoController.VideoLifecycleCallbacks {
    final FullscreenAdsActivity activity;
    
    FullscreenVideoCallback(final FullscreenAdsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
