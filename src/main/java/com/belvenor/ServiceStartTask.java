/*
 * Second half of a bind-then-toggle sequence. It waits 200 ms off the main thread, then toggles
 * DimScreenService's mask on the UI thread and, when the request asks for it, starts the
 * stop-and-home task.
 */
package com.belvenor;

import android.os.AsyncTask;

class ServiceStartTask extends AsyncTask {
    ServiceStartTask(ServiceBindRunnable request) {
        this.request = request;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // An interrupted sleep is only printed, and the toggle still runs afterwards.
            Thread.sleep(200L);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        DimScreenService.toggleMaskView(this.request.context);
        if(this.request.stopAfterToggle) {
            NotificationIntentService.startStopAndHomeTask(this.request.context, 200);
        }

    }

    @Override
    protected void onPreExecute() {
    }

    final ServiceBindRunnable request;
}
