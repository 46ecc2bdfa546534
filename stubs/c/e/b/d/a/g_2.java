/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.a;

/** An ad size in dp (AdSize); n marks an adaptive size. */
public class g_2 {
    /** The banner, 320 by 50. */
    public static final g_2 a = new g_2(320, 50);
    /** The medium rectangle, 300 by 250. */
    public static final g_2 e = new g_2(300, 250);
    /** The invalid size, 0 by 0. */
    public static final g_2 i = new g_2(0, 0);

    public final int width;
    public final int height;
    public boolean n;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
