/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.f.a;

import android.content.Context;

/** Creates ad managers. */
public class yq {
    public vr a(Context context, bq size, String adUnitId, i50 adapterCreator) {
        return new vr(context, adUnitId);
    }
}
