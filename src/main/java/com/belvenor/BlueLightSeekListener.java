/*
 * Handles the blue-light slider. Each move stores the value under BLUE_LIGHT_VAL and, when both
 * the overlay and the write-settings grants are held, prompts DimScreenService to redraw. If the
 * service is running it gets a start command; otherwise it is created by binding. On release the
 * listener asks for whichever grant is missing, overlay first, and starts the
 * GlobalActionBarService accessibility service. DimLevelSeekListener extends this class and reuses
 * the release step.
 */
package com.belvenor;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.Toast;

class BlueLightSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final MainActivity activity;

    BlueLightSeekListener(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // The value is stored even without permission, so it takes effect the next time the
        // service reads it.
        MainActivity.putPrefInt(activity, "BLUE_LIGHT_VAL", "BLUE_LIGHT_VAL", progress);
        if (MainActivity.hasOverlayAndWritePermission(activity)) {
            // A running instance gets a start command, whose onStartCommand redraws the overlay;
            // otherwise BIND_AUTO_CREATE creates the service through the shared static connection.
            if (DimScreenService.instance != null) {
                Log.e("==startServiceb", "norma onProgressChangedl");
                Intent dimService = new Intent(activity.getApplicationContext(), DimScreenService.class);
                activity.getApplicationContext().startService(dimService);
            } else {
                Log.e("==bindServiceb", "bind onProgressChanged.");
                Intent dimService = new Intent(activity.getApplicationContext(), DimScreenService.class);
                activity.getApplicationContext().bindService(dimService, DimScreenService.connection, Context.BIND_AUTO_CREATE);
            }
        } else {
            Toast.makeText(activity, "Please grant this app to write settings and allow overlay the other apps!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        Log.e("==onStartTrackingTouch", "onStartTrackingTouch");
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // Runtime grants exist only from Android M. Only one grant is requested per release,
        // overlay before write settings, so a user lacking both is asked for write settings on a
        // later release.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(activity)) {
                MainActivity.ensureOverlayPermission(activity);
            } else {
                if (!Settings.System.canWrite(activity)) {
                    activity.requestWriteSettings();
                }
            }
        }

        // Any failure to start the accessibility service is printed and ignored, so the permission
        // reminder below still runs.
        try {
            Intent globalActionBar = new Intent(activity.getApplicationContext(), GlobalActionBarService.class);
            activity.getApplicationContext().startService(globalActionBar);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Checked again after the requests above, so the reminder shows whenever either grant is
        // still missing.
        if (!MainActivity.hasOverlayAndWritePermission(activity)) {
            Toast.makeText(activity, "Please grant this app to write settings and allow overlay the other apps!", Toast.LENGTH_LONG).show();
        }
    }
}
