/* Stand-in for the Google Mobile Ads SDK (AdMob, minified names): ad services are not rebuilt; loads
 * answer on the main looper with a blank ad and report through the callbacks. */
package c.e.b.d.a;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import c.e.b.d.f.a.ot;
import c.e.b.d.f.a.vr;
import c.e.b.d.f.a.xe0;

/** A banner view (AdView): a load shows a blank ad of its size. */
public class i extends FrameLayout {
    public final ot a = new ot();
    private String adUnitId;
    private g_2 adSize;
    private c_2 listener;

    public i(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad (loadAd); the answer comes on the main looper. */
    public void a(f_2 request) {
        if (a.i == null) {
            a.i = new vr(getContext(), adUnitId);
        }
        xe0.a.post(() -> {
            // A missing size or unit gives a failed load here; the SDK throws
            // IllegalStateException from loadAd instead.
            if (adSize == null || adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) {
                    listener.onAdFailedToLoad(new m(1, "Invalid request: ad unit ID or ad size missing"));
                }
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            View ad = new View(getContext());
            removeAllViews();
            addView(ad, new LayoutParams(Math.round(adSize.width * density), Math.round(adSize.height * density)));
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }
}
