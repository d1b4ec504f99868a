// Stand-in for the product query params builder.
package com.android.billingclient.api;

import java.util.List;

public class r {
    private List<String> skus;
    private String type;

    public void b(List<String> skus) {
        this.skus = skus;
    }

    public void c(String type) {
        this.type = type;
    }

    public s a() {
        return new s(skus, type);
    }
}
