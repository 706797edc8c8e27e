/*
 * One shared instance with no state of its own over the default SharedPreferences, holding int
 * values such as lock_screen and the per-MAC marks set in DeviceListFragment.
 */
package com.norvofen.whousemywifi.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norvofen.whousemywifi.DetectorApplication;

/**
 * Reads and writes the app's default SharedPreferences.
 */
public class PreferenceUtil {
    private static final PreferenceUtil INSTANCE = new PreferenceUtil();

    public static PreferenceUtil getInstance() {
        return INSTANCE;
    }

    public int getInt(String key, int defValue) {
        // Uses DetectorApplication.appContext, so it needs the application's onCreate to have run.
        return getInt(DetectorApplication.appContext, key, defValue);
    }

    public int getInt(Context context, String key, int defValue) {
        return preferences(context).getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply() updates memory at once and writes to disk in the background, so a getInt right
        // after sees the new value.
        preferences(DetectorApplication.appContext).edit().putInt(key, value).apply();
    }

    private SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
