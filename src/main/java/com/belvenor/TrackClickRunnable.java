/*
 * Hides the native-ad placeholder, then passes a click-tracking URL to DeviceUtils.fetchUrl with
 * the country code, Android ID, package name and the ad type "dimmer_native".
 */
package com.belvenor;

import android.view.View;

import java.net.URLEncoder;

class TrackClickRunnable implements Runnable {
    TrackClickRunnable(FullscreenNativeAdListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.activity.findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
        // Each value is URL-encoded, so spaces or ampersands in it cannot break the query string.
        DeviceUtils.fetchUrl(String.format("https://stats.example/mail/clickStats/trackClick.php?country=%s&deviceId=%s&appName=%s&adsType=%s", URLEncoder.encode(DeviceUtils.getCountryCode(this.host.activity)), URLEncoder.encode(DeviceUtils.getAndroidId(this.host.activity)), URLEncoder.encode(this.host.activity.getPackageName()), URLEncoder.encode("dimmer_native")));
    }

    final FullscreenNativeAdListener host;
}
