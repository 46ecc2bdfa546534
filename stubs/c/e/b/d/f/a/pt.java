/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.f.a;

import c.e.b.d.a.y.c_2;

/** Calls a start listener with the SDK's status. */
public class pt implements Runnable {
    private final st sdk;
    private final c_2 listener;

    public pt(st sdk, c_2 listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(sdk.h);
    }
}
