package com.belvenor;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

final class ServiceBindRunnable implements Runnable {
    ServiceBindRunnable(Context context, boolean stopAfterToggle) {
        this.context = context;
        this.stopAfterToggle = stopAfterToggle;
    }

    @Override
    public void run() {
        // With a live instance the toggle happens at once. In both branches the service stop
        // follows when stopAfterToggle is set.
        if(DimScreenService.instance != null) {
            DimScreenService.toggleMaskView(this.context);
            if(this.stopAfterToggle) {
                NotificationIntentService.startStopAndHomeTask(this.context, 200);
            }
        } else {
            // Bind the service first, then toggle once it had time to come up.
            ServiceStartTask task = new ServiceStartTask(this);
            Intent intent = new Intent(this.context, DimScreenService.class);
            // BIND_AUTO_CREATE creates the service if it is not running yet.
            this.context.bindService(intent, DimScreenService.connection, Context.BIND_AUTO_CREATE);
            // The thread-pool executor keeps the 200 ms wait from queueing behind other serial
            // AsyncTasks.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    final Context context;
    final boolean stopAfterToggle;
}
