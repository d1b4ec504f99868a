/*
 * Logs Google Mobile Ads banner events under the "admm" tag. When the banner opens, it saves the
 * current time in CLICK_BANNER_AT and posts a BannerTrackClickTask to run one second later. That
 * task hides the ad view found inside this listener's view and reports the click. The activity and
 * view fields exist so the task can reach them.
 */
package com.belvenor;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    final MainActivity activity;
    final View         view;
    
    BannerAdListener(final MainActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("admm", "onAdFailedToLoad");
    }
    
    @Override
    public void onAdLoaded() {
        Log.e("admm", "onAdLoaded");
    }
    
    @Override
    public void onAdOpened() {
        Log.e("admm", "onAdOpened");
        MainActivity.putPrefLong(this.activity, "CLICK_BANNER_AT", "CLICK_BANNER_AT", System.currentTimeMillis());
        
        // new Handler() binds to the calling thread's looper, so this callback must arrive on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(
                new BannerTrackClickTask(this),
                1000
        );
    }
    
    @Override
    public void onAdClicked() {
        Log.e("admm", "onAdClicked");
    }
    
    @Override
    public void onAdLeftApplication() {
    }
    
    @Override
    public void onAdClosed() {
        Log.e("admm", "onAdClosed");
    }
}
