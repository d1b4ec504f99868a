/*
 * Click handler that opens an app's store listing through MainActivity.openUrl, giving it a
 * market: URI and the matching web address for the same package id.
 */
package com.belvenor;

import android.view.View;

class AiWebsiteReaderLinkListener implements View.OnClickListener {
    final MainActivity activity;
    
    AiWebsiteReaderLinkListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        MainActivity.openUrl(
                activity,
                "market://details?id=com.aiwebsitereader",
                "http://play.google.com/store/apps/details?id=com.aiwebsitereader"
        );
    }
}
