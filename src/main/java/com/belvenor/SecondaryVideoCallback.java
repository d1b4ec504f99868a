/*
 * Video lifecycle callback for MainActivity. It overrides only onVideoEnd, which calls the base
 * method and adds nothing.
 */
package com.belvenor;

import com.google.android.gms.ads.VideoController;

class SecondaryVideoCallback extends VideoController.VideoLifecycleCallbacks {
    final MainActivity activity;
    
    SecondaryVideoCallback(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
