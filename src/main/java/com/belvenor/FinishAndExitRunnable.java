/*
 * Finishes the ads activity, then ends the whole process with System.exit(0).
 */
package com.belvenor;

class FinishAndExitRunnable implements Runnable {
    FinishAndExitRunnable(FullscreenAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
        System.exit(0);
    }

    final FullscreenAdsActivity activity;
}
