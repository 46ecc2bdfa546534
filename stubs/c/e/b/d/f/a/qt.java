/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.f.a;

import c.e.b.d.a.y.b_2;

/** The start status of the SDK. */
public class qt implements b_2 {
    public final boolean started;

    public qt(st sdk) {
        this.started = sdk.f;
    }
}
