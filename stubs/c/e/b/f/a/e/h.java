/* Stand-in for Play in-app review (Play Core, minified names): the Play Store is a host that is not
 * here; the review service is connected only when the Play Store package is installed. */
package c.e.b.f.a.e;

import android.app.PendingIntent;
import android.content.Intent;

import c.e.b.f.a.g.o;

import com.google.android.play.core.review.ReviewInfo;

/** The request for review info: answers with the review flow's pending intent. */
public class h implements Runnable {
    private final j service;
    private final o<ReviewInfo> source;

    public h(j service, o<ReviewInfo> source, o<ReviewInfo> callbackSource) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void run() {
        Intent flow = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage(j.PLAY_STORE)
                .putExtra("package.name", service.c_4);
        // Built here; Play Core asks the Play Store service.
        source.b(new ReviewInfo(PendingIntent.getActivity(service.context, 0, flow, PendingIntent.FLAG_IMMUTABLE), false));
    }
}
