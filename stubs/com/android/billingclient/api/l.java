// Stand-in for the billing result: carries a response code.
package com.android.billingclient.api;

public class l {
    private final int code;

    public l(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
