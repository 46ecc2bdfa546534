/*
 * Holds the settings for an update prompt, with defaults set in the constructor, and builds the
 * text shown when an update is or is not available. Both static helpers prefer a description
 * already stored on the AppUpdater. Otherwise they format a string resource with the version and
 * the app's label. The mode passed to getUpdateAvailableDescription picks the dialog, snackbar or
 * notification wording.
 */
package app.updater;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;

import com.galtario.wayanggolekasepsunandar889.R;
import com.google.android.material.snackbar.Snackbar;

import app.updater.model.UpdateInfo;

public class AppUpdater {

	public Context context;
	public UpdatePreferences preferences;
	public UpdateCheckTask dialog;
	public Snackbar snackbar;
	public AlertDialog alertDialog;
	/** The app's store page, which the update check reads and the update button opens. */
	public String storeUrl;

	public int dialogMode;
	public int snackbarMode;
	public int notificationMode;
	public Integer frequency;
	public Boolean forceUpdate;
	public String updateAvailableText;
	public String updateNotAvailableText;
	public String updateButtonText;
	public String dismissButtonText;
	public String disableButtonText;

	/**
	 * When non-empty, it replaces the generated text in getUpdateAvailableDescription. The
	 * constructor leaves it null.
	 */
	public String dialogDescription;
	/**
	 * When non-null, it is returned as is by getUpdateNotAvailableDescription, even if it is an
	 * empty string.
	 */
	public String notAvailableDescription;
	public int iconRes;
	public Boolean enabled;

	/**
	 * Constructor.
	 *
	 * @param context The context used to read resources and preferences.
	 */
	public AppUpdater(Context context) {

		this.context = context;
		this.preferences = new UpdatePreferences(context);
		// Built from the running package name, so the URL follows whichever app creates the
		// updater.
		this.storeUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();

		// Mode value 1 maps to the dialog branch of getUpdateAvailableDescription.
		dialogMode = 1;
		snackbarMode = 1;
		notificationMode = 1;
		frequency = 1;
		forceUpdate = false;
		iconRes = R.drawable.ic_stat_name;

		updateAvailableText = context.getResources().getString(R.string.appupdater_update_available);
		updateNotAvailableText = context.getResources().getString(R.string.appupdater_update_not_available);
		updateButtonText = context.getResources().getString(R.string.appupdater_btn_update);
		dismissButtonText = context.getResources().getString(R.string.appupdater_btn_dismiss);
		disableButtonText = context.getResources().getString(R.string.appupdater_btn_disable);

		enabled = true;
	}

	/**
	 * The only check is for null, unlike getUpdateAvailableDescription, which also skips an empty
	 * description. Without a stored text, the template gets the app's label, resolved from the
	 * labelRes of its ApplicationInfo.
	 */
	public static String getUpdateNotAvailableDescription(AppUpdater appUpdater, Context context) {

		String result;

		if (null != appUpdater.notAvailableDescription) {
			result = appUpdater.notAvailableDescription;
		}
		else {
			result = String.format(
					context.getResources().getString(R.string.appupdater_update_not_available_description),
					context.getString(context.getApplicationInfo().labelRes));
		}

		return result;
	}

	/**
	 * The mode, 1 to 3, is mapped to its ordinal 0, 1 or 2 before branching. The default case returns
	 * dialogDescription, which is null or empty at that point.
	 */
	public static String getUpdateAvailableDescription(AppUpdater appUpdater, Context context, UpdateInfo updateInfo, int mode) {
		String result;

		// A description that is already set takes precedence
		if (null != appUpdater.dialogDescription && !TextUtils.isEmpty(appUpdater.dialogDescription)) {
			result = appUpdater.dialogDescription;
		}
		else {
			// 0: dialog, 1: snackbar, 2: notification
			switch (mode - 1) {
				case 0:
					// TextUtils.isEmpty already treats null as empty, so both checks together mean
					// the notes hold at least one character.
					boolean isReleaseNotesAvailable = null != updateInfo.releaseNotes
							&& !TextUtils.isEmpty(updateInfo.releaseNotes);
					if (isReleaseNotesAvailable) {

						// This branch is reached only when dialogDescription is null or empty, so
						// isEmpty returns true and the release notes are used as they are.
						result = TextUtils.isEmpty(appUpdater.dialogDescription)
								? updateInfo.releaseNotes
								: String.format(context.getResources().getString(R.string.appupdater_update_available_description_dialog_before_release_notes), updateInfo.version, updateInfo.releaseNotes);
					}
					else {
						// Without release notes, the dialog template is filled with the new
						// version and the app's label.
						result = String.format(
								context.getResources().getString(R.string.appupdater_update_available_description_dialog),
								updateInfo.version, context.getString(context.getApplicationInfo().labelRes));
					}
					break;
				case 1:
					// For example, mode 2 lands here and formats the snackbar template with the
					// version only.
					result = String.format(
							context.getResources().getString(R.string.appupdater_update_available_description_snackbar),
							updateInfo.version);
					break;
				case 2:
					// Mode 3 lands here, and the notification template gets both the version and
					// the app's label.
					result = String.format(
							context.getResources().getString(R.string.appupdater_update_available_description_notification),
							updateInfo.version, context.getString(context.getApplicationInfo().labelRes));
					break;
				default:
					result = appUpdater.dialogDescription;
			}
		}

		return result;
	}

}
