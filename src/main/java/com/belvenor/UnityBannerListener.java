/*
 * Switches MainActivity between its Unity banner and the fallback appBrainBanner view. A
 * successful load shows the Unity banner and hides the fallback, while a failure or a click hides
 * the Unity banner and shows the fallback.
 */
package com.belvenor;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

class UnityBannerListener implements BannerView.IListener {
    UnityBannerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerClick(BannerView bannerView) {
        // The banner layout is null-checked here, so a click that arrives before it exists still
        // shows the fallback.
        RelativeLayout bannerLayout = this.activity.unityBannerView;
        if(bannerLayout != null) {
            bannerLayout.setVisibility(View.GONE);
        }

        this.activity.findViewById(R.id.appBrainBanner).setVisibility(View.VISIBLE);
        Log.e("unity7", "bannerAdView");
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
        Log.e("SupportTest", "Banner Error" + errorInfo.errorMessage);
        this.activity.unityBannerView.setVisibility(View.GONE);

        try {
            // This call is wrapped so that a missing fallback view is printed instead of aborting
            // the callback.
            this.activity.findViewById(R.id.appBrainBanner).setVisibility(View.VISIBLE);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        Log.e("unity6", "onBannerFailedToLoad" + errorInfo.errorMessage);
    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        Log.e("unity5", "onBannerLoaded");

        try {
            // The fallback is hidden before the Unity banner is shown, so only one banner is
            // visible at a time.
            this.activity.findViewById(R.id.appBrainBanner).setVisibility(View.GONE);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.activity.unityBannerView.setVisibility(View.VISIBLE);
    }

    final MainActivity activity;
}
