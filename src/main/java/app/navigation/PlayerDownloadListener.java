/*
 * Click handler for the player's download button, reading the static PlayerActivity.musicid and
 * musicname. It checks in order: is the track a web address, is a network available, and is the
 * preference keyed by the track name already true. Only a web track, online and with that
 * preference false, reaches showDialogDownload; every other path ends in a short toast.
 */
package app.navigation;

import android.view.View;
import android.widget.Toast;

import app.util.NetworkUtil;
import app.util.PreferenceHelper;

import com.galtario.wayanggolekasepsunandar889.Activity.PlayerActivity;

public final class PlayerDownloadListener implements View.OnClickListener {
	public final PlayerActivity playerActivity;

	@Override
	public final void onClick(View view) {
		PlayerActivity activity = this.playerActivity;
		// Local tracks and tracks already downloaded need no download.
		if (!PlayerActivity.musicid.contains("https://") && !PlayerActivity.musicid.contains("http://")) {
			Toast.makeText(activity.getApplicationContext(), "Complated ", Toast.LENGTH_SHORT).show();
		} else if (NetworkUtil.isNetworkAvailable(activity.context)) {
			// With the preference keyed by the track name true, the same toast as for local tracks
			// is shown instead of the download dialog.
			if (PreferenceHelper.getBoolean(PlayerActivity.musicname, activity.context)) {
				Toast.makeText(activity.getApplicationContext(), "Complated ", Toast.LENGTH_SHORT).show();
			} else {
				activity.showDialogDownload();
			}
		} else {
			Toast.makeText(activity.context, "Internet Connection Error", Toast.LENGTH_SHORT).show();
		}
	}

	public PlayerDownloadListener(PlayerActivity playerActivity) {
		this.playerActivity = playerActivity;
	}
}
