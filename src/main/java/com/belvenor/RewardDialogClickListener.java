/*
 * Dialog button handler that shows the rewarded video, or a Unity ad with placement
 * "dimmer_reward" when the video is not loaded. It then posts a warning toast on the main looper
 * and closes the dialog.
 */
package com.belvenor;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

class RewardDialogClickListener implements DialogInterface.OnClickListener {
    RewardDialogClickListener(MainActivity activity, androidx.appcompat.app.n dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        try {
            if(this.activity.rewardedVideoAd.isLoaded()) {
                // A failure while showing the ad is caught here, so the toast is still posted.
                try {
                    this.activity.rewardedVideoAd.show();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            } else {
                MainActivity.showUnityAd(this.activity, "dimmer_reward");
            }

            (new Handler(Looper.getMainLooper())).postDelayed(new RewardToastRunnable(this), 100L);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // This runs after the try block, so the dialog closes even if showing the ad threw.
        this.dialog.dismiss();
    }

    final MainActivity activity;
    final androidx.appcompat.app.n dialog;
}
