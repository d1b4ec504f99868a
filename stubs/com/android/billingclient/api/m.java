// Stand-in for the purchases query result: a list of purchases.
package com.android.billingclient.api;

import java.util.List;

public class m {
    private final List<n> purchases;

    public m(List<n> purchases) {
        this.purchases = purchases;
    }

    public List<n> a() {
        return purchases;
    }
}
