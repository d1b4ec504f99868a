// Stand-in for the AppBrain interstitial: fills at once with a blank ad; shown, it reports presented and dismissed.
package com.appbrain;

import android.content.Context;

public class a0 {
    private i adId;
    private b0 listener;
    private boolean loaded;

    public static a0 e() {
        return new a0();
    }

    public void h(i adId) {
        this.adId = adId;
    }

    public void l(b0 listener) {
        this.listener = listener;
    }

    public void g(Context context) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean n(Context context) {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (listener != null) {
            listener.onPresented();
            listener.onDismissed();
        }
        return true;
    }
}
