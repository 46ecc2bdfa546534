/* Stand-in for the StartApp SDK: ad services are not rebuilt; banners are blank views that report
 * a received ad once attached. */
package com.startapp.sdk.ads.banner;

import android.app.Activity;

/** A blank medium rectangle of 300 by 250 dp. */
public class Mrec extends Banner {
    public Mrec(Activity activity, BannerListener listener) {
        super(activity, listener, 300, 250);
    }
}
