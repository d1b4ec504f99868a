/*
 * Defers MainActivity.showInterstitialIfDue for the held activity so the call can be posted to a
 * handler or another queue.
 */
package com.belvenor;

class ShowInterstitialRunnable implements Runnable {
    private final MainActivity activity;

    ShowInterstitialRunnable(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        MainActivity.showInterstitialIfDue(activity);
    }
}
