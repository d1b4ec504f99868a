/*
 * Static helpers for device data and timing. They provide a country code that tries the SIM, then
 * the network, then the locale, and the device's ANDROID_ID. They also start background work on
 * AsyncTask's shared thread pool: a URL fetch through UrlFetchTask, and ScheduleCheckTask.
 * isDisallowedTime tests whether the current clock time falls inside the DISALLOW_FROM to
 * DISALLOW_TO window, stored as "HH:mm" strings.
 */
package com.belvenor;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DeviceUtils {
    /**
     * Each TelephonyManager lookup sits in its own try, so an exception or a blank value falls
     * through to the next source. For example, a device with no SIM on a network reporting "fr"
     * returns "FR".
     */
    public static String getCountryCode(final Context context) {
        try {
            final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String countryCodeValue = manager.getSimCountryIso();
            if (countryCodeValue != null && countryCodeValue.trim().length() > 0) {
                return countryCodeValue.toUpperCase();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
        try {
            final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String countryCodeValue = manager.getNetworkCountryIso();
            if (countryCodeValue != null && countryCodeValue.trim().length() > 0) {
                return countryCodeValue.toUpperCase();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
        
        // This last fallback is not inside a try, and it returns an empty string when the locale
        // has no country.
        final String localeCountry = context.getResources().getConfiguration().locale.getCountry();
        return localeCountry.toUpperCase();
    }
    
    public static String getAndroidId(final Context context) {
        try {
            // If Settings.Secure has no value, the same key is retried in Settings.System. The
            // result can still be null when both lookups find nothing, and any exception yields
            // "".
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (deviceId == null || deviceId.length() == 0) {
                deviceId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            return deviceId;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }
    
    public static void fetchUrl(final String address) {
        // Returns at once; the request runs on the shared thread pool, and its result never
        // reaches the caller.
        new UrlFetchTask(address).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    
    public static boolean isDisallowedTime(final Context context) {
        // Either bound left at its default "No" disables the window. Zero-padded "HH:mm" strings
        // sort in clock order, so plain string comparison works below.
        final String disallowFrom = MainActivity.getPrefString(context, "DISALLOW_FROM", "DISALLOW_FROM", "No");
        final String disallowTo = context.getSharedPreferences("DISALLOW_TO", Context.MODE_PRIVATE).getString(
                "DISALLOW_TO",
                "No"
        );
        if ("No".equals(disallowFrom) || "No".equals(disallowTo)) {
            return false;
        }
        
        
        final SimpleDateFormat sdfHHmm = new SimpleDateFormat("HH:mm");
        final String nowWithMinutes = sdfHHmm.format(new Date());
        // Same-day window, inclusive at both ends: from "09:00" to "17:00" with now "12:30"
        // returns true.
        if (disallowFrom.compareTo(nowWithMinutes) <= 0 && disallowTo.compareTo(nowWithMinutes) >= 0) {
            return true;
        }
        // A start later than the end means the window crosses midnight, e.g. "22:00" to "06:00".
        // The start is pinned to one fixed day and the end to the next, so both can be compared as
        // timestamps.
        if (disallowFrom.compareTo(disallowTo) > 0) {
            try {
                final SimpleDateFormat sdfFull = new SimpleDateFormat("MM-dd-yyy HH:mm");
                
                final long nowTs = sdfFull.parse("06-17-2019 " + nowWithMinutes).getTime();
                final long disallowFromTs = sdfFull.parse("06-16-2019 " + disallowFrom).getTime();
                final long disallowToTs = sdfFull.parse("06-17-2019 " + disallowTo).getTime();
                
                if (disallowFromTs < nowTs && disallowToTs < nowTs) { // now falls on the first day of the range
                    // With 22:00 to 06:00 and now "23:00", both bounds lie before now, so now
                    // moves to the first day. There 23:00 falls between 22:00 and the next day's
                    // 06:00, giving true. Now "12:00" moves to 12:00 on the first day, which is
                    // before 22:00, giving false.
                    final long nowTsCorrected = sdfFull.parse("06-16-2019 " + nowWithMinutes).getTime();
                    if (disallowFromTs <= nowTsCorrected && nowTsCorrected <= disallowToTs) {
                        return true;
                    }
                } else { // now falls on the second day of the range
                    // With 22:00 to 06:00 and now "03:00", now stays on the second day, before
                    // 06:00, so it returns true.
                    if (disallowFromTs <= nowTs && nowTs <= disallowToTs) {
                        return true;
                    }
                }
            } catch (Exception e) {
                // A stored value that doesn't parse as "HH:mm" makes the check report not
                // disallowed.
                e.printStackTrace();
                return false;
            }
        }
        
        return false;
    }
    
    public static void startScheduleCheck(final Context context) {
        // Runs ScheduleCheckTask on the shared thread pool and returns without waiting.
        new ScheduleCheckTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
