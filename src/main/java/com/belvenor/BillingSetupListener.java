/*
 * After setup, reads the list returned by billingClient.d("inapp").a() and passes its first entry
 * to MainActivity.acknowledgePurchase. It then sets HAS_PAID from that entry's c() flag and calls
 * hideBottomAdsIfPaid in both branches, so the ad area follows the stored value.
 */
package com.belvenor;

import android.util.Log;

import com.android.billingclient.api.h;
import com.android.billingclient.api.l;
import com.android.billingclient.api.n;

import java.util.List;

class BillingSetupListener implements h {
    final MainActivity activity;
    
    BillingSetupListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    // Billing setup finished: check the existing in-app purchases
    @Override
    public void a(l billingResult) {
        final List purchases = this.activity.billingClient.d("inapp").a();
        
        // Only the first entry is used. A null or empty list stores HAS_PAID as false, which
        // clears any earlier true value.
        if (purchases != null && purchases.size() > 0) {
            MainActivity.acknowledgePurchase(this.activity, (n)purchases.get(0));
        }
        
        if (purchases != null && purchases.size() > 0 && ((n)purchases.get(0)).c()) {
            Log.e("===checkHasPurchased1", "ture");
            MainActivity.putPrefBoolean(this.activity, "HAS_PAID", "HAS_PAID", true);
            this.activity.hideBottomAdsIfPaid();
        } else {
            MainActivity.putPrefBoolean(this.activity, "HAS_PAID", "HAS_PAID", false);
            this.activity.hideBottomAdsIfPaid();
            Log.e("===checkHasPurchased1", "false");
        }
    }
    
    @Override
    public void b() {
    }
}
