/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.a;

/** The banner listener (AdListener). */
public abstract class c_2 {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(m adError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
