/* Stand-in for Play in-app review (Play Core, minified names): the Play Store is a host that is not
 * here; the review service is connected only when the Play Store package is installed. */
package c.e.b.f.a.e;

import android.os.Handler;
import android.os.Looper;

/** The review manager (ReviewManager): a its service, b the handler that flow results arrive on. */
public class f_2 {
    public final j a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public f_2(j service) {
        this.a = service;
    }
}
