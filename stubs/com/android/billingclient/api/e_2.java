// Stand-in for the billing client: connects at once, holds only test-placed purchases, and a launched purchase is cancelled.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public static final List<n> placedPurchases = new ArrayList<>();

    private final o listener;

    e_2(o listener) {
        this.listener = listener;
    }

    public static d_2 c(Context context) {
        return new d_2();
    }

    public void f(h stateListener) {
        stateListener.a(new l(0));
    }

    public m d(String type) {
        return new m(new ArrayList<>(placedPurchases));
    }

    public void e(s params, t detailsListener) {
        List<q> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new q(sku));
        }
        detailsListener.a(new l(0), details);
    }

    /**
     * Opens no purchase screen: it reports code 1, user cancelled, to the purchases listener
     * synchronously and returns it, where Play Billing returns OK on launch.
     */
    public l b(Activity activity, j params) {
        listener.a(new l(1), null);
        return new l(1);
    }

    public void a(b_2 params, c_2 ackListener) {
        for (n purchase : placedPurchases) {
            if (purchase.b() != null && purchase.b().equals(params.token)) {
                purchase.acknowledged = true;
            }
        }
        ackListener.a(new l(0));
    }
}
