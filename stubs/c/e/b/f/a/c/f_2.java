/* Stand-in for Play in-app review (Play Core, minified names): the Play Store is a host that is not
 * here; the review service is connected only when the Play Store package is installed. */
package c.e.b.f.a.c;

import android.util.Log;

/** The review library's log. */
public class f_2 {
    private final String tag;

    public f_2(String tag) {
        this.tag = tag;
    }

    public void d(String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public void b(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
