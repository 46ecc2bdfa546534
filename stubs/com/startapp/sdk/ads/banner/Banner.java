/* Stand-in for the StartApp SDK: ad services are not rebuilt; banners are blank views that report
 * a received ad once attached. */
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/** A blank banner of 320 by 50 dp. */
public class Banner extends FrameLayout {
    private final BannerListener listener;
    private boolean received;

    public Banner(Activity activity, BannerListener listener) {
        this(activity, listener, 320, 50);
    }

    protected Banner(Activity activity, BannerListener listener, int widthDp, int heightDp) {
        super(activity);
        this.listener = listener;
        float density = getResources().getDisplayMetrics().density;
        addView(new View(activity), new LayoutParams(Math.round(widthDp * density), Math.round(heightDp * density)));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!received) {
            received = true;
            post(() -> listener.onReceiveAd(this));
        }
    }
}
