package com.belvenor;

class ActivityRefreshRunnable implements Runnable {
    private final MainActivity activity;

    ActivityRefreshRunnable(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        MainActivity.showInterstitialIfDue(activity);
    }
}
