/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.f.a;

import android.content.Context;

/** The SDK's flags with their defaults; j3 tells whether the start runs in this session. */
public class dv {
    public static final dv j3 = new dv(true);

    public final boolean defaultValue;

    public dv(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** Loads the flags: none are set here, so each keeps its default. */
    public static void a(Context context) {
    }
}
