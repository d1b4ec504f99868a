/*
 * Passed to MobileAds.initialize by FullscreenAdsActivity. Completion does nothing, and the
 * activity it keeps is never read.
 */
package com.belvenor;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class FullscreenAdInitListener implements OnInitializationCompleteListener {
    FullscreenAdInitListener(FullscreenAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }

    final FullscreenAdsActivity activity;
}
