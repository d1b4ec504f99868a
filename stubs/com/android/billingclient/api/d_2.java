// Stand-in for the billing client builder.
package com.android.billingclient.api;

public class d_2 {
    private o listener;

    public void c(o listener) {
        this.listener = listener;
    }

    public void b() {
    }

    public e_2 a() {
        return new e_2(listener);
    }
}
