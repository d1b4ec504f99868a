/*
 * Billing acknowledgement callback that logs a success line each time it fires, without inspecting
 * the result it receives.
 */
package com.belvenor;

import android.util.Log;

class BillingAckListener implements com.android.billingclient.api.c_2 {
    private final MainActivity activity;

    BillingAckListener(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(com.android.billingclient.api.l billingResult) {
        Log.e("===ACK ", "success");
    }
}
