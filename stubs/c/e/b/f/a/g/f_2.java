/* Stand-in for Play in-app review (Play Core, minified names): the Play Store is a host that is not
 * here; the review service is connected only when the Play Store package is installed. */
package c.e.b.f.a.g;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The task executors (TaskExecutors): a, the main thread. */
public class f_2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static final Executor a = MAIN::post;
}
