/*
 * Calls loadUnityBanner on the activity and hides the fl_adplaceholder view found inside the
 * listener's view, so the banner takes the native slot.
 */
package com.belvenor;

import android.view.View;

class NativeAdFailedTask implements Runnable {
    final NativeAdListener listener;
    
    NativeAdFailedTask(final NativeAdListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        this.listener.activity.loadUnityBanner();
        this.listener.view.findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
    }
}
