/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.a.a0;

import android.app.Activity;
import android.content.Context;

import c.e.b.d.a.f_2;
import c.e.b.d.a.l;
import c.e.b.d.a.m;
import c.e.b.d.f.a.xe0;

/** An interstitial (InterstitialAd): its show reports shown, then dismissed. */
public class a_2 {
    public final String adUnitId;
    private l callback;

    private a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** load */
    public static void a(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        xe0.a.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.onAdFailedToLoad(new m(1, "Invalid request: ad unit ID missing"));
            } else {
                loadCallback.onAdLoaded(new a_2(adUnitId));
            }
        });
    }

    /** setFullScreenContentCallback */
    public void b(l callback) {
        this.callback = callback;
    }

    /** show */
    public void d(Activity activity) {
        xe0.a.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                // Dismissed at once here; the SDK reports dismissal when the user closes it.
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
