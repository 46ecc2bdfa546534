/*
 * Callback for the review-info task: when task.c() is true it casts b() to ReviewInfo and picks a
 * follow-up task. If info.b() is true that task is a new s given f(null); otherwise it starts
 * PlayCoreDialogWrapperActivity, passing as extras the review's a() intent, the decor view's
 * system UI visibility and a receiver built from reviewManager.b and a new o, and uses o's field
 * a. Both branches hang ReviewFlowCompleteListener on the chosen task through a with f_2.a, and
 * RatingFailListener through d. When task.c() is false no listener is attached.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import c.e.b.f.a.g.o;
import c.e.b.f.a.g.s;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

public final class ReviewCompleteListener implements c.e.b.f.a.g.a_2 {
	public final c.e.b.f.a.e.f_2 reviewManager;
	public final Activity activity;

	@Override
	public final void onComplete(c.e.b.f.a.g.e_2 task) {
		c.e.b.f.a.e.f_2 reviewManager = this.reviewManager;
		Activity activity = this.activity;
		if (task.c()) {
			ReviewInfo info = (ReviewInfo) task.b();
			s flowTask;
			// Launch the review flow unless the review info says it is already done.
			if (info.b()) {
				flowTask = new s<>();
				flowTask.f(null);
			} else {
				Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
				intent.putExtra("confirmation_intent", info.a());
				intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
				o completionSource = new o<>();
				intent.putExtra("result_receiver", new c.e.b.f.a.e.e_2(reviewManager.b, completionSource));
				activity.startActivity(intent);
				flowTask = completionSource.a;
			}
			ReviewFlowCompleteListener completeListener = new ReviewFlowCompleteListener(activity);
			flowTask.a(c.e.b.f.a.g.f_2.a, completeListener);
			flowTask.d(new RatingFailListener(activity));
		}
	}

	public ReviewCompleteListener(c.e.b.f.a.e.f_2 reviewManager, Activity activity) {
		 this.reviewManager = reviewManager;
		 this.activity = activity;
	}
}
