/*
 * Unity Ads banner listener for FullscreenAdsActivity. It only logs under the "unity" tag when a
 * banner loads or fails to load. Click and leave-application events have empty bodies, so they
 * cause no reaction.
 */
package com.belvenor;

import android.util.Log;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

class FullscreenBannerListener implements BannerView.IListener {
    final FullscreenAdsActivity activity;
    
    FullscreenBannerListener(final FullscreenAdsActivity activity, final FullscreenBannerShowRunnable bannerShowRunnable) {
        this.activity = activity;
    }
    
    @Override
    public void onBannerLoaded(final BannerView bannerAdView) {
        Log.e("unity", "onBannerLoaded");
    }
    
    @Override
    public void onBannerClick(final BannerView bannerAdView) {
    
    }
    
    @Override
    public void onBannerFailedToLoad(
            final BannerView bannerAdView,
            final BannerErrorInfo errorInfo) {
        // The error message is appended straight after the event name, so failed loads can be told
        // apart in the log.
        Log.e("unity", "onBannerFailedToLoad" + errorInfo.errorMessage);
    }
    
    @Override
    public void onBannerLeftApplication(final BannerView bannerAdView) {
    
    }
}
