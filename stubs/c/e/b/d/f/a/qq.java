/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.f.a;

import android.content.Context;

/** The request for an app-open ad manager. */
public class qq {
    private final yq factory;
    private final bq size;
    private final String adUnitId;
    private final i50 adapterCreator;

    public qq(yq factory, Context context, bq size, String adUnitId, i50 adapterCreator) {
        this.factory = factory;
        this.size = size;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    public Object d(Context context, boolean remote) {
        return factory.a(context, size, adUnitId, adapterCreator);
    }
}
