package com.belvenor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

/**
 * The full-screen ad shown when dimming is switched off while ads are due.
 */
public class FullscreenAdsActivity extends Activity
        implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    int adCount = 0;

    /**
     * Called after a native ad loads or fails, so the close button shows either way.
     */
    static void postAdLoad(FullscreenAdsActivity activity) {
        new Handler(Looper.getMainLooper()).post(new ShowCloseButtonSafeRunnable(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen_ads);
        MobileAds.initialize(this, new FullscreenAdInitListener(this));
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admobIdNative));
        builder.forUnifiedNativeAd(this);
        builder.withAdListener(new FullscreenNativeAdListener(this)).build().loadAd(new AdRequest.Builder().build());

        // The banner, the Unity listener and the delayed post share one runnable that shows the
        // AppBrain banner and the close button.
        FullscreenBannerShowRunnable bannerShowRunnable = new FullscreenBannerShowRunnable(this);
        BannerView bannerView = new BannerView(this, MainActivity.bannerPlacementId, new UnityBannerSize(320, 50));
        bannerView.setListener(new FullscreenBannerListener(this, bannerShowRunnable));
        addContentView(bannerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        bannerView.load();
        UnityAds.addListener(new FullscreenUnityAdsListener(this, bannerShowRunnable));
        new Handler(Looper.getMainLooper()).postDelayed(bannerShowRunnable, 5000);
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        unifiedNativeAd.getVideoController().setVideoLifecycleCallbacks(new FullscreenVideoCallback(this));
    }

    public void closeAds(View view) {
        finish();
    }
}
