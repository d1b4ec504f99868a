package com.belvenor;

import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The main screen's dim slider. Grant requests on release come from BlueLightSeekListener.
 */
class DimLevelSeekListener extends BlueLightSeekListener {
    private final MainActivity activity;

    DimLevelSeekListener(final MainActivity mainActivity) {
        super(mainActivity);
        this.activity = mainActivity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // The bar runs opposite to the stored level, the overlay's alpha.
        int level = 255 - progress;
        MainActivity.putPrefInt(activity, "level", "level", level);
        ((TextView) activity.findViewById(R.id.level)).setText("Dim level: " + level);
        if (MainActivity.hasOverlayAndWritePermission(activity)) {
            MainActivity.startOrBindDimmerService(activity);
        } else {
            Toast.makeText(activity, "Please grant this app to write settings and allow overlay the other apps!", Toast.LENGTH_LONG).show();
        }
    }
}
