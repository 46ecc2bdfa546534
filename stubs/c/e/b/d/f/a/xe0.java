/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.f.a;

import android.os.Handler;
import android.os.Looper;

/** The SDK's main-thread handler. */
public class xe0 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
