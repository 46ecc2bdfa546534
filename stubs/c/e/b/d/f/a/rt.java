/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.f.a;

import c.e.b.d.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

/** Marks the SDK started and calls the waiting start listeners. */
public class rt {
    private final st sdk;

    public rt(st sdk) {
        this.sdk = sdk;
    }

    public void a() {
        List<c_2> listeners;
        synchronized (sdk.c_4) {
            sdk.e = false;
            sdk.f = true;
            listeners = new ArrayList<>(sdk.b);
            sdk.b.clear();
        }
        for (c_2 listener : listeners) {
            listener.onInitializationComplete(sdk.c());
        }
    }
}
