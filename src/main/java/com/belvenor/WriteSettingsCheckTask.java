/*
 * After OverlayCheckTask's wait, this task either reopens the write-settings grant dialog or, if
 * the grant is present, starts or binds the dimmer service.
 */
package com.belvenor;

import android.provider.Settings;

/**
 * Answers request code 24 after the same wait as OverlayCheckTask.
 */
class WriteSettingsCheckTask extends OverlayCheckTask {
    WriteSettingsCheckTask(final MainActivity activity) {
        super(activity);
    }

    @Override
    protected void onPostExecute(final Void result) {
        if (!Settings.System.canWrite(this.activity)) {
            this.activity.showGrantSettingsDialog();
            return;
        }
        MainActivity.startOrBindDimmerService(this.activity);
    }
}
