/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.f.a;

import android.content.Context;

import c.e.b.d.a.y.b_2;
import c.e.b.d.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

/** The SDK's start state (MobileAdsSettingManager): e while starting, f once started. */
public class st {
    private static final st INSTANCE = new st();

    public final Object c_4 = new Object();
    public final List<c_2> b = new ArrayList<>();
    /** The request configuration's test device ids. */
    public final List<String> g = new ArrayList<>();
    public boolean e;
    public boolean f;
    public StartService d;
    public qt h;

    public static st a() {
        return INSTANCE;
    }

    /** The SDK's version. */
    public String b() {
        return "20.2.0";
    }

    public b_2 c() {
        return new qt(this);
    }

    /** Connects the start service. */
    public void d(Context context) {
        if (d == null) {
            d = new StartService(context);
        }
    }
}
