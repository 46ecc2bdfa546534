/* Stand-in for Play in-app review (Play Core, minified names): the Play Store is a host that is not
 * here; the review service is connected only when the Play Store package is installed. */
package com.google.android.play.core.review;

import android.app.PendingIntent;

/** The review info: a() the flow's pending intent, b() whether no flow is to be shown. */
public class ReviewInfo {
    private final PendingIntent flow;
    private final boolean noFlow;

    public ReviewInfo(PendingIntent flow, boolean noFlow) {
        this.flow = flow;
        this.noFlow = noFlow;
    }

    public PendingIntent a() {
        return flow;
    }

    public boolean b() {
        return noFlow;
    }
}
