/*
 * Shows a short "Rating Failed" toast on the stored activity whenever onFailure is called.
 */
package app.ads;

import android.app.Activity;
import android.widget.Toast;

import c.e.b.f.a.g.b_2;

public class RatingFailListener implements b_2 {

    public final Activity activity;

    public RatingFailListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(this.activity, "Rating Failed", Toast.LENGTH_SHORT).show();
    }
}
