// Stand-in for the purchase flow params builder.
package com.android.billingclient.api;

public class i {
    private q details;

    public void b(q details) {
        this.details = details;
    }

    public j a() {
        return new j(details);
    }
}
