/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.a.u;

import android.app.Activity;

import c.e.b.d.a.l;
import c.e.b.d.a.m;
import c.e.b.d.f.a.xe0;

/** An app-open ad (AppOpenAd): its show reports shown, then dismissed. */
public class a_2 {
    public final String adUnitId;
    private l callback;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** setFullScreenContentCallback */
    public void a(l callback) {
        this.callback = callback;
    }

    /** show */
    public void b(Activity activity) {
        // Dismissed at once here; the SDK waits for the user.
        xe0.a.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    /** The load callback (AppOpenAdLoadCallback). */
    public abstract static class a_3 {
        public void onAdLoaded(a_2 ad) {
        }

        public void onAdFailedToLoad(m loadAdError) {
        }
    }
}
