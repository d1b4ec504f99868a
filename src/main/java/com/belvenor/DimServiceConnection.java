/*
 * Publishes the bound service through the static DimScreenService.instance field and sets it back
 * to null on disconnect, so readers of that field must check for null.
 */
package com.belvenor;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

final class DimServiceConnection implements ServiceConnection{
    @Override
    public void onServiceConnected(final ComponentName cn, final IBinder binder) {
        // The cast throws if the bound service returns any binder other than DimServiceBinder.
        DimScreenService.instance = ((DimServiceBinder) binder).service;
    }

    @Override
    public void onServiceDisconnected(final ComponentName cn) {
        Log.e("==onServiceDisconnected", "onServiceDisconnected");
        DimScreenService.instance = null;
    }
}
