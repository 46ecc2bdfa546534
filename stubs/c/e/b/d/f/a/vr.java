/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.f.a;

import android.content.Context;
import android.os.RemoteException;

import c.e.b.d.a.u.a_2;

/** An ad manager: the lifecycle of a banner, or the load of an app-open ad. */
public class vr {
    public final Context context;
    public final String adUnitId;
    public boolean paused;
    public boolean destroyed;
    public hq orientation;
    private kk appOpenCallback;

    public vr(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** pause */
    public void f() throws RemoteException {
        paused = true;
    }

    /** resume */
    public void h() throws RemoteException {
        paused = false;
    }

    /** destroy */
    public void e() throws RemoteException {
        destroyed = true;
    }

    public void o1(hq orientation) throws RemoteException {
        this.orientation = orientation;
    }

    public void P1(kk callback) throws RemoteException {
        this.appOpenCallback = callback;
    }

    /** Loads the app-open ad of the request. */
    public void I(mt request) throws RemoteException {
        xe0.a.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                appOpenCallback.a(new c.e.b.d.a.m(1, "Invalid request: ad unit ID missing"));
            } else {
                appOpenCallback.a(new a_2(adUnitId));
            }
        });
    }
}
