/*
 * Static wrappers over one private SharedPreferences file named by AppConstants.APPNAME. Each call
 * opens the file through preferences, and each save uses apply, which updates the in-memory values
 * at once and writes to disk in the background.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.AppConstants;

/**
 * The app's settings and flags, in one preferences file. Unset values read as "", 0 and false,
 * except getBooleanAds, which reads true until something turns ads off.
 */
public class PreferenceHelper {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(AppConstants.APPNAME, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value, Context context) {
        // A value saved here can be read back through getString at once, before the disk write
        // finishes.
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getString(String key, Context context) {
        return preferences(context).getString(key, "");
    }

    public static void saveInteger(String key, int value, Context context) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int getInteger(String key, Context context) {
        return preferences(context).getInt(key, 0);
    }

    public static void saveBoolean(String key, boolean value, Context context) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, Context context) {
        return preferences(context).getBoolean(key, false);
    }

    /**
     * Shares its keys with getBoolean and differs only in the default: an unset key reads false
     * there and true here.
     */
    public static boolean getBooleanAds(String key, Context context) {
        return preferences(context).getBoolean(key, true);
    }
}
