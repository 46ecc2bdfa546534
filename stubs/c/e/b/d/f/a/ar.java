/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.f.a;

/** The SDK's registry: c its ad manager factory. */
public class ar {
    public static final ar a = new ar();

    public final yq c = new yq();
}
