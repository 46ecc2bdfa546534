/*
 * Runnable that opens About from the splash screen, then finishes SplashActivity.
 */
package app.navigation;

import android.content.Intent;

import com.galtario.wayanggolekasepsunandar889.Activity.About;
import com.galtario.wayanggolekasepsunandar889.Activity.SplashActivity;

public final class SplashNavRunnable implements Runnable {
	public final SplashActivity splashActivity;

	@Override
	public final void run() {
		this.splashActivity.startActivity(new Intent(this.splashActivity.getApplicationContext(), About.class));
		// Finishing the splash screen removes it from the back stack, so going back from About
		// leaves it closed instead of returning to the splash.
		this.splashActivity.finish();
	}

	public SplashNavRunnable(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}
}
