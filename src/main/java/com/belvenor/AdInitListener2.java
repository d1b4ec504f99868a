package com.belvenor;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ad SDK initialization completes with no follow-up, and its status is not read.
 */
class AdInitListener2 implements OnInitializationCompleteListener {
    final MainActivity activity;
    
    AdInitListener2(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onInitializationComplete(final InitializationStatus initializationStatus) {
    }
}
