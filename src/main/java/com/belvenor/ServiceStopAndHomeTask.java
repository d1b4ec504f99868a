/*
 * Waits delayMillis off the main thread, then on the UI thread stops DimScreenService, brings up
 * the home screen and ends the process.
 */
package com.belvenor;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

final class ServiceStopAndHomeTask extends AsyncTask {
    ServiceStopAndHomeTask(Context context, int delayMillis) {
        this.context = context;
        this.delayMillis = delayMillis;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // A negative delayMillis makes Thread.sleep throw; the exception is printed, and the
            // stop still follows in onPostExecute.
            Thread.sleep(this.delayMillis);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        try {
            Intent intent = new Intent(this.context, DimScreenService.class);
            this.context.stopService(intent);
            intent = new Intent();
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            // NEW_TASK is required when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
            // This is reached only if stopping the service and starting the home screen did not
            // throw; otherwise the catch prints the error and the process keeps running.
            System.exit(0);
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    @Override
    protected void onPreExecute() {
    }

    final Context context;
    final int delayMillis;
}
