/* Stand-in for the StartApp SDK: ad services are not rebuilt; banners are blank views that report
 * a received ad once attached. */
package com.startapp.sdk.adsbase;

import android.content.Context;

/** A full-screen ad: there is no ad network, so a show only counts. */
public class StartAppAd {
    public static boolean splashDisabled;
    /** Full-screen ads shown since the process started. */
    public static int shown;

    public StartAppAd(Context context) {
    }

    public boolean showAd() {
        shown++;
        return true;
    }

    /** Shows the back-press ad. */
    public static void onBackPressed(Context context) {
        shown++;
    }

    public static void disableSplash() {
        splashDisabled = true;
    }
}
