/*
 * Ad listener for a native ad in MainActivity that counts clicks, records the last click time and
 * schedules click tracking. A second click in the same activity instance warns the user and exits
 * the app. A load failure schedules a follow-up task and logs the error.
 */
package com.belvenor;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class NativeAdListener extends AdListener {
    final MainActivity activity;
    final View         view;
    
    NativeAdListener(final MainActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public void onAdClicked() {
        super.onAdClicked();
        
        // The counter lives on the activity and is not reset here, so the first click makes it 1
        // and the second makes it 2, which trips the check below.
        this.activity.pendingAdCount++;
        MainActivity.putPrefLong(this.activity, "LAST_CLICK_NATIVE_ADS", "LAST_CLICK_NATIVE_ADS", System.currentTimeMillis());
        // A Handler built with no arguments posts to the calling thread's Looper; the tracking
        // task runs 700 ms later.
        new Handler().postDelayed(
                new TrackNativeAdClickTask(this),
                700L
        );
        
        if (this.activity.pendingAdCount > 1) {
            Toast.makeText(this.activity, "Please don't click ads 2 times unless exit and reopen the app!", Toast.LENGTH_LONG).show();
            // The exit task runs 500 ms after the toast is shown.
            new Handler().postDelayed(
                    new FinishAndExitTask(this.activity),
                    500L
            );
        }
    }
    
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
    
    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        // The follow-up task runs after 100 ms; the error's domain, code and message are logged
        // below.
        new Handler().postDelayed(
                new NativeAdFailedTask(this),
                100L
        );
        Log.e(
                "errorNativeAdload",
                String.format(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(),
                        loadAdError.getCode(),
                        loadAdError.getMessage()
                )
        );
    }
}
