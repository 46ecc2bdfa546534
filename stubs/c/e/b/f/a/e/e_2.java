/* Stand-in for Play in-app review (Play Core, minified names): the Play Store is a host that is not
 * here; the review service is connected only when the Play Store package is installed. */
package c.e.b.f.a.e;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import c.e.b.f.a.g.o;

/** Completes the review flow's task when the flow's screen reports back. */
public class e_2 extends ResultReceiver {
    private final o<Void> source;

    public e_2(Handler handler, o<Void> source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.b(null);
    }
}
