/*
 * Second step of the purchase chain started by BillingSetupRequestListener, reaching the activity
 * and its billingClient through that parent. A null or empty list is only logged, so the user sees
 * no message.
 */
package com.belvenor;

import android.util.Log;

import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.l;
import com.android.billingclient.api.q;
import com.android.billingclient.api.t;

import java.util.List;

class SkuDetailsListener implements t {
    final BillingSetupRequestListener parent;
    
    SkuDetailsListener(final BillingSetupRequestListener parent) {
        this.parent = parent;
    }
    
    // Launches the purchase flow for the first product found
    @Override
    public void a(l billingResult, List skuDetailsList) {
        if (skuDetailsList == null || skuDetailsList.size() == 0) {
            Log.e("==wow", "no prod to purchase");
        } else {
            final i builder = j.e();
            // Only the first entry is used, and any later entries are ignored.
            builder.b((q)skuDetailsList.get(0));
            final j billingFlowParams = builder.a();
            this.parent.activity.billingClient.b(this.parent.activity, billingFlowParams);
        }
    }
}
