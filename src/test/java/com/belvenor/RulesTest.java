/*
 * Exercises the app's time-window, brightness and ad-gating rules: each test writes preferences
 * through MainActivity's putPref helpers on the app context inherited from HostTest, calls the
 * rule, then checks its returned flag or the side effect it leaves, such as the system brightness
 * setting or the LAST_SHOW_ADS stamp. Steps within a test share the stored preferences, so each
 * assertion depends on what the earlier steps left.
 */
package com.belvenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.provider.Settings;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class RulesTest extends HostTest {

    @Test
    public void disallowWindowWithinADayAndAcrossMidnight() {
        assertFalse(DeviceUtils.isDisallowedTime(app));
        // A window from a minute ago to a minute ahead brackets now, so the time is disallowed.
        assertTrue(disallowed(-1, 1));
        // A window opening a minute from now has not started yet.
        assertFalse(disallowed(1, 2));
        // From later than to: the window runs over midnight, now on its first or its second day.
        assertTrue(disallowed(-1, -2));
        assertTrue(disallowed(2, 1));
        // DISALLOW_FROM is still set from the last call, so a to-value of No alone must turn the
        // rule off.
        MainActivity.putPrefString(app, "DISALLOW_TO", "DISALLOW_TO", "No");
        assertFalse(DeviceUtils.isDisallowedTime(app));
    }

    @Test
    public void minimumBrightnessIsAPercentageOf255() {
        MainActivity.applyMinBrightness(app);
        // Nothing has been stored yet, so this checks the default percentage.
        assertEquals(12, brightness());
        MainActivity.putPrefString(app, "MIN_BRIGHT_VALUE_TXT", "MIN_BRIGHT_VALUE_TXT", "100");
        MainActivity.applyMinBrightness(app);
        // 100 percent maps to the full 255.
        assertEquals(255, brightness());
        // Text that does not parse leaves the brightness as it is, not fully dark.
        MainActivity.putPrefString(app, "MIN_BRIGHT_VALUE_TXT", "MIN_BRIGHT_VALUE_TXT", "dim");
        MainActivity.applyMinBrightness(app);
        assertEquals(255, brightness());
    }

    @Test
    public void interstitialOnlyForUnpaidUnlockedSwitchedOffOncePerHour() {
        // IS_SWITCHED never stored: dimming is on, as every reader assumes.
        MainActivity.showInterstitialIfDue(app);
        // An unset stamp reads as 0, which means no interstitial was shown.
        assertEquals(0, lastShown());

        MainActivity.putPrefInt(app, "IS_SWITCHED", "IS_SWITCHED", 1);
        MainActivity.showInterstitialIfDue(app);
        assertEquals(0, lastShown());

        MainActivity.putPrefInt(app, "IS_SWITCHED", "IS_SWITCHED", 0);
        // Robolectric's shadow makes the keyguard report locked, which must block the ad even with
        // dimming off.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        MainActivity.showInterstitialIfDue(app);
        assertEquals(0, lastShown());

        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(false);
        MainActivity.putPrefBoolean(app, "HAS_PAID", "HAS_PAID", true);
        MainActivity.showInterstitialIfDue(app);
        assertEquals(0, lastShown());

        MainActivity.putPrefBoolean(app, "HAS_PAID", "HAS_PAID", false);
        MainActivity.showInterstitialIfDue(app);
        long shown = lastShown();
        assertTrue(System.currentTimeMillis() - shown < 60000);
        // Backdating the stamp by ten minutes keeps it within the hour, so the next call must
        // neither show the ad nor restamp it.
        MainActivity.putPrefLong(app, "LAST_SHOW_ADS", "LAST_SHOW_ADS", shown - 600000);
        MainActivity.showInterstitialIfDue(app);
        assertEquals(shown - 600000, lastShown());
    }

    @Test
    public void rewardAdsOnlyAfterFirstHourUnlessPaidOrRewarded() {
        assertFalse(MainActivity.shouldShowRewardAds(app));
        long now = System.currentTimeMillis();
        MainActivity.putPrefLong(app, "CREATED_DATE", "CREATED_DATE", now - 600000);
        // Created ten minutes ago is still inside the first hour.
        assertFalse(MainActivity.shouldShowRewardAds(app));
        MainActivity.putPrefLong(app, "CREATED_DATE", "CREATED_DATE", now - 2 * 3600 * 1000L);
        assertTrue(MainActivity.shouldShowRewardAds(app));
        MainActivity.putPrefLong(app, "NEXT_SHOW_ADS_REWARD", "NEXT_SHOW_ADS_REWARD", now + 600000);
        assertFalse(MainActivity.shouldShowRewardAds(app));
        // Clearing the next-show time first leaves only the cheat flag to explain the false
        // result.
        MainActivity.putPrefLong(app, "NEXT_SHOW_ADS_REWARD", "NEXT_SHOW_ADS_REWARD", 0);
        MainActivity.putPrefBoolean(app, "HAS_PAID_CHEAT", "HAS_PAID_CHEAT", true);
        assertFalse(MainActivity.shouldShowRewardAds(app));
    }

    /**
     * Sets the window to now plus the given minute offsets, formatted HH:mm in the default time
     * zone, and returns the rule's answer.
     */
    boolean disallowed(int fromMinutes, int toMinutes) {
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
        long now = System.currentTimeMillis();
        MainActivity.putPrefString(app, "DISALLOW_FROM", "DISALLOW_FROM", hhmm.format(now + fromMinutes * 60000L));
        MainActivity.putPrefString(app, "DISALLOW_TO", "DISALLOW_TO", hhmm.format(now + toMinutes * 60000L));
        return DeviceUtils.isDisallowedTime(app);
    }

    int brightness() {
        // Gives -1 if the setting was never written.
        return Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    long lastShown() {
        return MainActivity.getPrefLong(app, "LAST_SHOW_ADS", "LAST_SHOW_ADS", 0);
    }
}
