/*
 * Click handler that opens a store search for the publisher's apps through MainActivity.openUrl,
 * giving it a market: URI and the matching web address.
 */
package com.belvenor;

import android.view.View;

class PublisherSearchLinkListener implements View.OnClickListener {
    final MainActivity activity;
    
    PublisherSearchLinkListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        MainActivity.openUrl(
                activity,
                "market://search?q=pub:Example+Studio",
                "https://play.google.com/store/search?q=pub:Example+Studio"
        );
    }
}
