/*
 * Unity Ads listener for FullscreenAdsActivity. Its ready, start, finish and error callbacks all
 * have empty bodies, so registering it produces no reaction to ad state. The constructor keeps
 * only the activity.
 */
package com.belvenor;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

class FullscreenUnityAdsListener implements IUnityAdsListener {
    final FullscreenAdsActivity activity;
    
    FullscreenUnityAdsListener(final FullscreenAdsActivity activity, final FullscreenBannerShowRunnable bannerShowRunnable) {
        this.activity = activity;
    }
    
    @Override
    public void onUnityAdsReady(final String placementId) {
    
    }
    
    @Override
    public void onUnityAdsStart(final String placementId) {
    }
    
    @Override
    public void onUnityAdsFinish(final String placementId, final UnityAds.FinishState result) {
    
    }
    
    @Override
    public void onUnityAdsError(final UnityAds.UnityAdsError error, final String message) {
    }
}
