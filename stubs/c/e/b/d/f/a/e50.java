/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.f.a;

import android.content.Context;

/** The mediation start: no mediation here, so it keeps the context. */
public class e50 {
    public static e50 a;
    public Context context;

    public void a(Context context, String appId) {
        this.context = context.getApplicationContext();
    }
}
