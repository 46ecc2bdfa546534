/*
 * Opens a private preferences file named "AppUpdater", kept apart from the app's main settings
 * file.
 */
package app.updater;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The update prompts' own preferences file.
 */
public class UpdatePreferences {

	public final SharedPreferences sharedPreferences;

	public UpdatePreferences(Context context) {
		this.sharedPreferences = context.getSharedPreferences("AppUpdater", Context.MODE_PRIVATE);
	}
}
