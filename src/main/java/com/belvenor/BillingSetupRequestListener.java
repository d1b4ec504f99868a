/*
 * Builds request parameters holding the single product id "remove_ads" with type "inapp", then
 * passes them to billingClient.e together with a SkuDetailsListener. That listener receives the
 * answer and continues the purchase with this object as its parent.
 */
package com.belvenor;

import com.android.billingclient.api.h;
import com.android.billingclient.api.l;
import com.android.billingclient.api.r;
import com.android.billingclient.api.s;

import java.util.ArrayList;
import java.util.List;

class BillingSetupRequestListener implements h {
    final MainActivity activity;
    
    BillingSetupRequestListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    // Billing setup finished: query the "remove_ads" product
    @Override
    public void a(l billingResult) {
        final List<String> skuList = new ArrayList<>();
        skuList.add("remove_ads");
        final r params = s.c();
        params.b(skuList);
        params.c("inapp");
        // The parent reference passed here is how SkuDetailsListener later reaches the activity
        // and its billingClient.
        this.activity.billingClient.e(
                params.a(),
                new SkuDetailsListener(this)
        );
    }
    
    @Override
    public void b() {
    }
}
