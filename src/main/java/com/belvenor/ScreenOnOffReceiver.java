/*
 * Receiver that, for any broadcast it receives, schedules a restart 1500 ms later through the
 * application context and ignores the intent's action.
 */
package com.belvenor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenOnOffReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        BootReceiver.scheduleRestart(context.getApplicationContext(), 1500);
    }
}
