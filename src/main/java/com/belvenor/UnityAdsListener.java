/*
 * Unity Ads callback that logs each event. When a placement finishes as COMPLETED while the
 * activity has rewardAdRequested set, it posts RewardRunnable to the main thread after 500 ms.
 * Skipped and errored finishes do nothing.
 */
package com.belvenor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

class UnityAdsListener implements IUnityAdsListener {
    /**
     * Package-visible so RewardRunnable can reach the activity for its toast, preference write and
     * ad hiding.
     */
    final MainActivity activity;

    UnityAdsListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        Log.e("unity4", message);
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        Log.e("unity3", "onUnityAdsFinish");
        if (finishState.equals(UnityAds.FinishState.COMPLETED)) {
            // A completed ad that was not requested as a reward grants nothing.
            if (activity.rewardAdRequested) {
                new Handler(Looper.getMainLooper()).postDelayed(new RewardRunnable(this), 500L);
            }
        } else if (finishState.equals(UnityAds.FinishState.SKIPPED)) {
        } else if (finishState.equals(UnityAds.FinishState.ERROR)) {
        }
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        Log.e("unity1", "onUnityAdsReady");
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        Log.e("unity2", "onUnityAdsStart");
    }
}
