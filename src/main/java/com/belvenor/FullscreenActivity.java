package com.belvenor;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * The lock screen button. With force lock on it locks the phone, or asks MainActivity for the
 * device admin grant; otherwise it shows a black full screen at the lowest brightness.
 */
public class FullscreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MainActivity.getPrefBoolean(this, "FORCELOCK_SCREEN_BUTT", "FORCELOCK_SCREEN_BUTT", false)) {
            DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
            if (devicePolicyManager.isAdminActive(new ComponentName(this, AdminReceiver.class))) {
                devicePolicyManager.lockNow();
            } else {
                MainActivity.putPrefBoolean(this, "POWER_REQ", "POWER_REQ", true);
                startActivity(new Intent(this, MainActivity.class).putExtra("grantpower", true));
            }
            finish();
            return;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
        getWindow().setAttributes(params);
    }
}
