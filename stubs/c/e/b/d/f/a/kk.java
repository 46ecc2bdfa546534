/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.f.a;

import c.e.b.d.a.m;
import c.e.b.d.a.u.a_2;

/** Hands an app-open load's result to the app's load callback. */
public class kk {
    private final a_2.a_3 callback;
    public final String adUnitId;

    public kk(a_2.a_3 callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    public void a(a_2 ad) {
        callback.onAdLoaded(ad);
    }

    public void a(m error) {
        callback.onAdFailedToLoad(error);
    }
}
