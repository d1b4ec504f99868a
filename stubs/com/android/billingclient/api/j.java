// Stand-in for the purchase flow params: the product to buy.
package com.android.billingclient.api;

public class j {
    final q details;

    j(q details) {
        this.details = details;
    }

    public static i e() {
        return new i();
    }
}
