/*
 * Runs one second after a banner opens. It hides the adView inside the listener's view, then
 * builds a click-tracking request from the country code, ANDROID_ID, package name and the ad type
 * "dimmer_banner", and sends it on a background thread through DeviceUtils.fetchUrl.
 */
package com.belvenor;

import android.view.View;

import java.net.URLEncoder;

class BannerTrackClickTask implements Runnable {
    final BannerAdListener listener;
    
    BannerTrackClickTask(final BannerAdListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        final View adView = this.listener.view.findViewById(R.id.adView);
        adView.setVisibility(View.GONE);
        
        // Each value is URL-encoded with the platform default charset, so an empty country or ID
        // becomes an empty query parameter.
        final String url = String.format(
                "https://stats.example/mail/clickStats/trackClick.php?country=%s&deviceId=%s&appName=%s&adsType=%s",
                URLEncoder.encode(DeviceUtils.getCountryCode(this.listener.activity)),
                URLEncoder.encode(DeviceUtils.getAndroidId(this.listener.activity)),
                URLEncoder.encode(this.listener.activity.getPackageName()),
                URLEncoder.encode("dimmer_banner")
        );
        
        DeviceUtils.fetchUrl(url);
    }
}
