// Stand-in for billing product details: just the product id.
package com.android.billingclient.api;

public class q {
    public final String sku;

    public q(String sku) {
        this.sku = sku;
    }
}
