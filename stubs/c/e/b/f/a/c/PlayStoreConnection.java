/* Stand-in for Play in-app review (Play Core, minified names): the Play Store is a host that is not
 * here; the review service is connected only when the Play Store package is installed. */
package c.e.b.f.a.c;

import android.os.Handler;
import android.os.Looper;

import c.e.b.f.a.g.o;

/** The connection to the Play Store's review service: runs a request for a task's source. */
public class PlayStoreConnection {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void b(Runnable request, o<?> source) {
        handler.post(request);
    }
}
