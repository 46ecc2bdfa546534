/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.f.a;

import android.content.Context;
import android.os.RemoteException;

/** The service that starts the SDK and reports to its start listener. */
public class StartService {
    public final Context context;
    private rt listener;
    public i50 adapterCreator;

    public StartService(Context context) {
        this.context = context;
    }

    public void r2(rt listener) throws RemoteException {
        this.listener = listener;
    }

    public void E3(i50 adapterCreator) throws RemoteException {
        this.adapterCreator = adapterCreator;
    }

    /** Starts the SDK: there is nothing to fetch, so it is started at once. */
    public void c() throws RemoteException {
        if (listener != null) {
            listener.a();
        }
    }

    public void f2(String appId, c.e.b.d.d.b_2<?> wrappedContext) throws RemoteException {
    }
}
