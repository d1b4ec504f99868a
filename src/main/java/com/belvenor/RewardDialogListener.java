/*
 * Dialog button handler for the reward offer. It sets rewardAdRequested, then shows
 * rewardedVideoAd if it is loaded, or else the "dimmer_reward" Unity ad. It posts a warning toast
 * 100 ms later on the main looper and dismisses the current dialog.
 */
package com.belvenor;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

class RewardDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    
    RewardDialogListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The flag is set before any show attempt, so it stays true even if neither ad appears.
        this.activity.rewardAdRequested = true;
        try {
            if (this.activity.rewardedVideoAd.isLoaded()) {
                try {
                    this.activity.rewardedVideoAd.show();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                MainActivity.showUnityAd(
                        this.activity,
                        "dimmer_reward"
                );
            }
            new Handler(Looper.getMainLooper()).postDelayed(
                    new RewardToastTask(this),
                    100
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The dismissal sits outside the try, so it still runs when isLoaded or showUnityAd throws
        // and the toast is skipped.
        this.activity.currentDialog.dismiss();
    }
}
