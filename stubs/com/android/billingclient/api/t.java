// Stand-in for the product details listener.
package com.android.billingclient.api;

import java.util.List;

public interface t {
    void a(l result, List<q> details);
}
