package com.belvenor;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Keeps the newest native ad in the activity and shows the slot of the view it was loaded for.
 */
class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final MainActivity activity;
    final View         view;

    NativeAdLoadedListener(final MainActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onUnifiedNativeAdLoaded(final UnifiedNativeAd unifiedNativeAd) {
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.destroy();
        }
        this.activity.nativeAd = unifiedNativeAd;
        unifiedNativeAd.getVideoController().setVideoLifecycleCallbacks(new SecondaryVideoCallback(this.activity));
        this.view.findViewById(R.id.fl_adplaceholder).setVisibility(View.VISIBLE);
    }
}
