/* Stand-in for the StartApp SDK: ad services are not rebuilt; banners are blank views that report
 * a received ad once attached. */
package com.startapp.sdk.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View banner);

    void onFailedToReceiveAd(View banner);

    void onImpression(View banner);

    void onClick(View banner);
}
