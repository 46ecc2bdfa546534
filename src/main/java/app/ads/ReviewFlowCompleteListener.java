/*
 * Shows a short thank-you toast on the stored activity when onComplete is called, without
 * inspecting the task it is given.
 */
package app.ads;

import android.app.Activity;
import android.widget.Toast;

import c.e.b.f.a.g.a_2;
import c.e.b.f.a.g.e_2;

public class ReviewFlowCompleteListener implements a_2<Void> {

    public final Activity activity;

    public ReviewFlowCompleteListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(e_2<Void> voidTask) {
        Toast.makeText(activity, "Review Completed, Thank You!", Toast.LENGTH_SHORT).show();
    }
}
