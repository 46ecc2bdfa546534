/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.a;

/** A load error (LoadAdError): b is its message. */
public class m extends a_2 {
    public m(int code, String message) {
        super(code, message);
    }
}
