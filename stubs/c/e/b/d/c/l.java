/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.c;

import android.util.Log;

/** The SDK's log and null checks. */
public class l {
    private static final String TAG = "Ads";

    public static void I2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void G2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void z2(String message) {
        Log.i(TAG, message);
    }

    public static <T> T i(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
