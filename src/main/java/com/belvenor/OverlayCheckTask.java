/*
 * Waits 50 ms on a background thread, then checks permissions on the main thread in order. Without
 * overlay permission it shows the grant dialog. Without write-settings permission it requests
 * that. Only with both does it start or bind the dimmer service.
 */
package com.belvenor;

import android.os.AsyncTask;
import android.provider.Settings;

class OverlayCheckTask extends AsyncTask<String, Void, Void> {
    final MainActivity activity;
    
    OverlayCheckTask(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected Void doInBackground(final String... params) {
        try {
            // The sleep only delays onPostExecute; if it is interrupted, the exception is printed
            // and the check still runs.
            Thread.sleep(50L);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }
    
    @Override
    protected void onPreExecute() {
    }
    
    @Override
    protected void onPostExecute(final Void result) {
        if (!Settings.canDrawOverlays(this.activity)) {
            this.activity.showGrantSettingsDialog();
            return;
        }
        if (!Settings.System.canWrite(this.activity)) {
            this.activity.requestWriteSettings();
            return;
        }
        MainActivity.startOrBindDimmerService(this.activity);
    }
}
