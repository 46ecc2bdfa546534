/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.f.a;

/** The orientation parcel of an app-open request. */
public class hq {
    public final int orientation;

    public hq(int orientation) {
        this.orientation = orientation;
    }
}
