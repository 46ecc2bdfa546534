/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.f.a;

import java.util.Set;

/** The parcel of an ad request. */
public class mt {
    public final Set<String> keywords;

    public mt(Set<String> keywords) {
        this.keywords = keywords;
    }
}
