// Stand-in for the acknowledge-purchase answer listener.
package com.android.billingclient.api;

public interface c_2 {
    void a(l result);
}
