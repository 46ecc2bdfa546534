/*
 * Click listener that passes the activity captured at construction to AppUtils.rateApp on each
 * click.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

public final class RateAppListener implements View.OnClickListener {
	public final Activity activity;

	@Override
	public final void onClick(View view) {
		AppUtils.rateApp(this.activity);
	}

	public RateAppListener(Activity activity) {
		this.activity = activity;
	}
}
