/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.a.a0;

import c.e.b.d.a.m;

/** The load callback of an interstitial (InterstitialAdLoadCallback). */
public abstract class b_2 {
    public void onAdLoaded(a_2 interstitialAd) {
    }

    public void onAdFailedToLoad(m loadAdError) {
    }
}
