/*
 * Purchase-update callback. When billingResult.a() is 0 and the list is non-empty, it passes the
 * first entry to MainActivity.acknowledgePurchase, stores HAS_PAID as true and hides the bottom
 * ads. Any other code, or an empty or null list, shows a retry toast and leaves HAS_PAID
 * unchanged.
 */
package com.belvenor;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.l;
import com.android.billingclient.api.n;
import com.android.billingclient.api.o;

import java.util.List;

class PurchaseUpdateListener implements o {
    final MainActivity activity;
    
    PurchaseUpdateListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    // Called with the billing response code and the updated purchases
    @Override
    public void a(final l billingResult, final List purchases) {
        final int responseCode = billingResult.a();
        
        Log.e("==onPurchasesUpdated", responseCode + "");
        if (responseCode == 0 && purchases != null && purchases.size() > 0) {
            MainActivity.acknowledgePurchase(this.activity, (n)purchases.get(0));
            
            MainActivity.putPrefBoolean(this.activity, "HAS_PAID", "HAS_PAID", true);
            this.activity.hideBottomAdsIfPaid();
            try {
                // The layoutBottomAds view is also hidden directly. The try stops a missing view
                // from throwing after HAS_PAID is already saved.
                this.activity.findViewById(R.id.layoutBottomAds).setVisibility(View.GONE);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this.activity, "Can't process purchase, please retry or contact support to help!", Toast.LENGTH_SHORT).show();
        }
    }
}
