/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.a;

import c.e.b.d.f.a.mt;

/** An ad request (AdRequest) and its builder; a is the request's parcel. */
public class f_2 {
    public final mt a;

    public f_2(a_2 builder) {
        this.a = new mt(builder.keywords);
    }

    public static class a_2 {
        public final java.util.Set<String> keywords = new java.util.HashSet<>();
    }
}
