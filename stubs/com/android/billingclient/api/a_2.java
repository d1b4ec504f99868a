// Stand-in for the acknowledge-purchase params builder.
package com.android.billingclient.api;

public class a_2 {
    private String token;

    public void b(String token) {
        this.token = token;
    }

    public b_2 a() {
        return new b_2(token);
    }
}
