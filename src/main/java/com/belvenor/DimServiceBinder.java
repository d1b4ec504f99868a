/*
 * Binder carrying the service reference back to clients that bind locally.
 */
package com.belvenor;

import android.os.Binder;

public class DimServiceBinder extends Binder {
    final DimScreenService service;

    public DimServiceBinder(final DimScreenService service) {
        this.service = service;
    }
}
