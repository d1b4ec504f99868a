/*
 * Shows the "dimmer_inters" Unity ad only when the app is in the foreground and the device is
 * unlocked. Otherwise it logs and returns without rescheduling itself.
 */
package com.belvenor;

import android.content.Context;
import android.util.Log;

final class ReloadAdsTask implements Runnable {
    final Context context;
    
    ReloadAdsTask(final Context context) {
        this.context = context;
    }
    
    @Override
    public void run() {
        try {
            if (!MainActivity.isAppInForeground(this.context)) {
                Log.e("==reload", "but haven't app is running background, wait another 3s");
                return;
            }
            if (!MainActivity.isDeviceUnlocked(this.context)) {
                Log.e("==reload", "but haven't app is running background lock 0");
                return;
            }
            // The time is saved before the show call, so a show that throws still counts as the
            // last attempt; the exception is printed and ignored.
            MainActivity.putPrefLong(this.context, "LAST_SHOW_ADS", "LAST_SHOW_ADS", System.currentTimeMillis());
            MainActivity.showUnityAd(this.context, "dimmer_inters");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
