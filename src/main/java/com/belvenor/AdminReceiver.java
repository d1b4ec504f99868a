package com.belvenor;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin that lets the lock button call lockNow.
 */
public class AdminReceiver extends DeviceAdminReceiver {
}
