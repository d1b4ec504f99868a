/*
 * Counts clicks on the full-screen native ad and stamps LAST_CLICK_NATIVE_ADS with the current
 * time on a click or a failed load. A load or a failure posts the close button through
 * FullscreenAdsActivity.postAdLoad. A second click within the same activity shows a warning and
 * then finishes through FinishAndExitRunnable.
 */
package com.belvenor;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class FullscreenNativeAdListener extends AdListener {
    FullscreenNativeAdListener(FullscreenAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // adCount is a field of the activity and starts at 0, so each new FullscreenAdsActivity
        // counts again from zero.
        ++this.activity.adCount;
        MainActivity.putPrefLong(this.activity, "LAST_CLICK_NATIVE_ADS", "LAST_CLICK_NATIVE_ADS", System.currentTimeMillis());
        (new Handler()).postDelayed(new TrackClickRunnable(this), 1000L);
        // The first click gives 1 and passes. A second click gives 2, which shows the toast at
        // once and finishes 500 ms later.
        if(this.activity.adCount > 1) {
            Toast.makeText(this.activity, "Please don\'t click ads 2 times unless exit and reopen the app!", Toast.LENGTH_LONG).show();
            (new Handler()).postDelayed(new FinishAndExitRunnable(this.activity), 500L);
        }

    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        FullscreenAdsActivity.postAdLoad(this.activity);
        // A failed load writes the same timestamp as a click.
        MainActivity.putPrefLong(this.activity, "LAST_CLICK_NATIVE_ADS", "LAST_CLICK_NATIVE_ADS", System.currentTimeMillis());
        Log.e("errorNativeAdload", String.format("domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage()));
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        FullscreenAdsActivity.postAdLoad(this.activity);
    }

    final FullscreenAdsActivity activity;
}
