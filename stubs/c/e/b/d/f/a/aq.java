/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.f.a;

import android.content.Context;

/** Converts a request to the parcel that the ad manager loads. */
public class aq {
    public static final aq a = new aq();

    public mt a(Context context, mt request) {
        return new mt(request.keywords);
    }
}
