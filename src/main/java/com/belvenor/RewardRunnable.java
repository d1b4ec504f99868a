/*
 * Grants an ad reward on the main thread: shows a toast, stores a no-ads deadline and asks the
 * activity to hide its bottom ads.
 */
package com.belvenor;

import android.widget.Toast;

class RewardRunnable implements Runnable {
    private final UnityAdsListener listener;

    RewardRunnable(final UnityAdsListener adsListener) {
        this.listener = adsListener;
    }

    @Override
    public void run() {
        try {
            Toast.makeText(listener.activity, "Rewarded, 5 days no ads!", Toast.LENGTH_LONG).show();
            // The stored value is an absolute epoch-millisecond deadline, now plus
            // MainActivity.fiveDaysMillis, not a duration.
            MainActivity.putPrefLong(listener.activity, "NEXT_SHOW_ADS_REWARD", "NEXT_SHOW_ADS_REWARD", System.currentTimeMillis() + MainActivity.fiveDaysMillis);
            listener.activity.hideBottomAdsIfPaid();
        } catch (final Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
