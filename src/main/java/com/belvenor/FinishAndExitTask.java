/*
 * Finishes the activity, then ends the whole process with System.exit(0), stopping every component
 * running in it.
 */
package com.belvenor;

class FinishAndExitTask implements Runnable {
    final MainActivity activity;
    
    FinishAndExitTask(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        this.activity.finish();
        System.exit(0);
    }
}
