/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.f.a;

/** The SDK's registry of flag values; d reads them. */
public class br {
    public static final br a = new br();

    public final Flags d = new Flags();

    public static class Flags {
        public Boolean a(dv flag) {
            return flag.defaultValue;
        }
    }
}
