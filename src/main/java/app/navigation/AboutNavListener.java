/*
 * Click listener that opens MainActivity from the About screen, building the intent from the
 * application context; About itself is not finished here.
 */
package app.navigation;

import android.content.Intent;
import android.view.View;

import com.galtario.wayanggolekasepsunandar889.Activity.About;
import com.galtario.wayanggolekasepsunandar889.Activity.MainActivity;

public final class AboutNavListener implements View.OnClickListener {
	public final About about;

	@Override
	public final void onClick(View view) {
		this.about.startActivity(new Intent(this.about.getApplicationContext(), MainActivity.class));
	}

	public AboutNavListener(About about) {
		this.about = about;
	}
}
