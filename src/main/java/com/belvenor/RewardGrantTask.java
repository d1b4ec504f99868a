/*
 * Grants the ad-free period: shows a toast, stores a deadline under NEXT_SHOW_ADS_REWARD, and
 * calls hideBottomAdsIfPaid to refresh the ad area.
 */
package com.belvenor;

import android.widget.Toast;

class RewardGrantTask implements Runnable {
    final MainActivity activity;
    
    RewardGrantTask(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        try {
            Toast.makeText(
                    this.activity,
                    "Rewarded, 5 days no ads!",
                    Toast.LENGTH_LONG
            ).show();
        
            // An absolute deadline is stored: granted at time T, it holds T + fiveDaysMillis. A
            // second grant therefore restarts the period instead of extending it.
            MainActivity.putPrefLong(
                    this.activity,
                    "NEXT_SHOW_ADS_REWARD",
                    "NEXT_SHOW_ADS_REWARD",
                    System.currentTimeMillis() + MainActivity.fiveDaysMillis
            );
            this.activity.hideBottomAdsIfPaid();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
