/*
 * Receives the Google Mobile Ads initialization-complete callback for MainActivity; the activity
 * is kept, but nothing is done when the callback fires.
 */
package com.belvenor;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AdInitListener implements OnInitializationCompleteListener {
    final MainActivity activity;
    
    AdInitListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    /**
     * The status argument is ignored, so a successful and a failed initialization lead to the same
     * outcome.
     */
    @Override
    public void onInitializationComplete(final InitializationStatus initializationStatus) {
    }
}
