// Stand-in for the billing client state listener.
package com.android.billingclient.api;

public interface h {
    void a(l result);

    void b();
}
