// Stand-in for the AppBrain interstitial listener.
package com.appbrain;

public interface b0 {
    void onAdLoaded();

    void onPresented();

    void onDismissed();
}
