/*
 * Runnable that, when run, calls AdManager.loadSpanBanner with the activity captured at
 * construction.
 */
package app.ads;

import android.app.Activity;

public final class AdmobBannerRunnable implements Runnable {
	public final Activity activity;

	@Override
	public final void run() {
		AdManager.loadSpanBanner(this.activity);
	}

	public AdmobBannerRunnable(Activity activity) {
		this.activity = activity;
	}
}
