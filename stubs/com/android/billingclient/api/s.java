// Stand-in for the product query params: product ids and type.
package com.android.billingclient.api;

import java.util.List;

public class s {
    final List<String> skus;
    final String type;

    s(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static r c() {
        return new r();
    }
}
