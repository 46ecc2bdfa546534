package app.updater;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.updater.model.UpdateInfo;
import app.util.NetworkUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the app's store page in the background and hands the version it shows to the listener;
 * a page that can't be read or shows no version is only logged.
 */
public class UpdateCheckTask extends AsyncTask<Void, Void, UpdateInfo> {

	/**
	 * Takes the first run of digits and dots between > and < after "Current Version". DOTALL lets
	 * the gap span lines, so "Current Version</div><span>1.4.2</span>" gives 1.4.2.
	 */
	private static final Pattern VERSION = Pattern.compile("Current Version.*?>\\s*(\\d+(?:\\.\\d+)*)\\s*<", Pattern.DOTALL);
	private static final Pattern RELEASE_NOTES = Pattern.compile("What's New.*?itemprop=\"description\"[^>]*>(.*?)</", Pattern.DOTALL);

	public final Context context;
	public final Boolean fromUtils;
	public final String url;
	public final String releaseNotesPattern;
	public final UpdateCheckListener listener;

	/**
	 * @param releaseNotesPattern where the notes stand on the page; null takes the store's "What's New".
	 */
	public UpdateCheckTask(Context context, Boolean fromUtils, String url, String releaseNotesPattern, UpdateCheckListener listener) {
		this.context = context;
		this.fromUtils = fromUtils;
		this.url = url;
		this.releaseNotesPattern = releaseNotesPattern;
		this.listener = listener;
	}

	@Override
	protected UpdateInfo doInBackground(Void... voids) {
		String page = NetworkUtil.getJSONString(url);
		Matcher version = VERSION.matcher(page);
		// A failed read returns an empty page, which also ends here.
		if (!version.find()) {
			return null;
		}
		// A custom pattern must capture the notes in group 1. It is compiled with DOTALL as well.
		Pattern notesPattern = releaseNotesPattern == null ? RELEASE_NOTES : Pattern.compile(releaseNotesPattern, Pattern.DOTALL);
		Matcher notes = notesPattern.matcher(page);
		return new UpdateInfo(version.group(1), notes.find() ? notes.group(1).trim() : null);
	}

	@Override
	protected void onPostExecute(UpdateInfo update) {
		// This runs on the main thread, so the listener can build and show its dialog.
		if (update == null) {
			Log.w("AppUpdater", "No version found at " + url);
		} else {
			listener.onSuccess(update);
		}
	}
}
