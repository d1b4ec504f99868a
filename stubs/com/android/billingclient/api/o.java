// Stand-in for the purchases-updated listener.
package com.android.billingclient.api;

import java.util.List;

public interface o {
    void a(l result, List<n> purchases);
}
