// Stand-in for the acknowledge-purchase params: the purchase token.
package com.android.billingclient.api;

public class b_2 {
    final String token;

    b_2(String token) {
        this.token = token;
    }

    public static a_2 b() {
        return new a_2();
    }
}
