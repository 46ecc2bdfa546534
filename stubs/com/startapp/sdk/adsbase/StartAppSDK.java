/* Stand-in for the StartApp SDK: ad services are not rebuilt; banners are blank views that report
 * a received ad once attached. */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static String appId;
    public static boolean returnAds;

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
        StartAppSDK.returnAds = returnAds;
    }
}
