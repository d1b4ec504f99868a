/*
 * Long-press handler that sets the HAS_PAID_CHEAT preference, asks the activity to hide its bottom
 * ads and shows a toast.
 */
package com.belvenor;

import android.view.View;
import android.widget.Toast;

class PaidCheatListener implements View.OnLongClickListener {
    private final MainActivity activity;

    PaidCheatListener(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onLongClick(final View v) {
        MainActivity.putPrefBoolean(v.getContext(), "HAS_PAID_CHEAT", "HAS_PAID_CHEAT", true);
        activity.hideBottomAdsIfPaid();
        Toast.makeText(v.getContext(), "WOW!", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
