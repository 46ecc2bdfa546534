/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.f.a;

/** The size parcel of an app-open ad, which has no size of its own. */
public class bq {
    public static bq M() {
        return new bq();
    }
}
