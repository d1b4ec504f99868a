/*
 * Shows a long toast warning that closing the reward ad early voids the reward, using the
 * listener's activity as context. Any exception is printed and ignored.
 */
package com.belvenor;

import android.widget.Toast;

class RewardToastTask implements Runnable {
    final RewardDialogListener listener;
    
    RewardToastTask(final RewardDialogListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        try {
            Toast.makeText(
                    this.listener.activity,
                    "Please don't close this ads too fast, your reward will be voided!",
                    Toast.LENGTH_LONG
            ).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
