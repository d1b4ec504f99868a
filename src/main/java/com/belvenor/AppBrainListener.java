/*
 * Receives interstitial ad events from the AppBrain library through the b0 interface and writes
 * each one to the log under the tag "appbrain", changing no state.
 */
package com.belvenor;

import android.util.Log;

/**
 * AppBrain interstitial events only log.
 */
class AppBrainListener implements com.appbrain.b0 {
    /**
     * Kept for the activity that created the listener; none of the three callbacks reads it.
     */
    final MainActivity activity;

    AppBrainListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("appbrain", "onAdLoaded");
    }

    @Override
    public void onPresented() {
        Log.e("appbrain", "onPresented");
    }

    @Override
    public void onDismissed() {
        Log.e("appbrain", "onDismissed");
    }
}
