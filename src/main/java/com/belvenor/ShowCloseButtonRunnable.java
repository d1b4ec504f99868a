/*
 * Makes the close button in the video callback's activity visible; it must run on the UI thread.
 */
package com.belvenor;

import android.view.View;

class ShowCloseButtonRunnable implements Runnable {
    ShowCloseButtonRunnable(FullscreenVideoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.findViewById(R.id.imageViewCloseFullScreen).setVisibility(View.VISIBLE);
    }

    final FullscreenVideoCallback owner;
}
