/*
 * Calls loadUnityBanner and hides fl_adplaceholder, then reports the click. It builds the same
 * tracking request as BannerTrackClickTask, but with ad type "dimmer_native", and sends it through
 * DeviceUtils.fetchUrl.
 */
package com.belvenor;

import android.view.View;

import java.net.URLEncoder;

class TrackNativeAdClickTask implements Runnable {
    final NativeAdListener listener;
    
    TrackNativeAdClickTask(final NativeAdListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        this.listener.activity.loadUnityBanner();
        // Unlike NativeAdFailedTask, the placeholder is looked up in the activity's layout rather
        // than inside the listener's view.
        this.listener.activity.findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
        
        final String url = String.format(
                "https://stats.example/mail/clickStats/trackClick.php?country=%s&deviceId=%s&appName=%s&adsType=%s",
                URLEncoder.encode(DeviceUtils.getCountryCode(this.listener.activity)),
                URLEncoder.encode(DeviceUtils.getAndroidId(this.listener.activity)),
                URLEncoder.encode(this.listener.activity.getPackageName()),
                URLEncoder.encode("dimmer_native")
        );
        
        DeviceUtils.fetchUrl(url);
    }
}
