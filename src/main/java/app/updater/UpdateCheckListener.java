/*
 * Turns a fetched store version into one of two dialogs, built from the AppUpdater's context,
 * texts and dialog mode. onSuccess reads the installed versionName and compares it with the
 * store's through isNewer, which picks the branch. The update branch's positive button opens the
 * store URL in a viewer. Either dialog is stored in the updater's alertDialog field before it is
 * shown.
 */
package app.updater;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import app.updater.model.UpdateInfo;

/**
 * Shows the result of an update check: the update dialog when the store's version is newer than
 * the installed one, otherwise the not-available dialog.
 */
public class UpdateCheckListener {

	/**
	 * Supplies the context, texts, store URL and dialog mode, and receives the dialog that is
	 * built.
	 */
	public final AppUpdater appUpdater;

	public UpdateCheckListener(AppUpdater appUpdater) {
		this.appUpdater = appUpdater;
	}

	public void onSuccess(UpdateInfo update) {
		Context context = appUpdater.context;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Example: store 10.21.90 against installed 10.21.89 takes the update branch, and equal
		// versions take the else branch.
		if (isNewer(update.version, installedVersion(context))) {
			builder.setTitle(appUpdater.updateAvailableText)
					.setMessage(AppUpdater.getUpdateAvailableDescription(appUpdater, context, update, appUpdater.dialogMode))
					.setPositiveButton(appUpdater.updateButtonText, (dialog, which) ->
							context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUpdater.storeUrl))))
					.setNegativeButton(appUpdater.dismissButtonText, null);
			// The neutral button appears only when a disable text was set; a null listener, like
			// the dismiss button's, just closes the dialog.
			if (appUpdater.disableButtonText != null) {
				builder.setNeutralButton(appUpdater.disableButtonText, null);
			}
		} else {
			builder.setTitle(appUpdater.updateNotAvailableText)
					.setMessage(AppUpdater.getUpdateNotAvailableDescription(appUpdater, context))
					.setPositiveButton(android.R.string.ok, null);
		}
		// Replaces whatever dialog an earlier call left in the updater's field.
		appUpdater.alertDialog = builder.create();
		appUpdater.alertDialog.show();
	}

	private static String installedVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package counts as version 0, so any store version above zero reads as
			// newer.
			return "0";
		}
	}

	/**
	 * Compares dotted versions part by part, as numbers: 10.21.90 is newer than 10.21.89.
	 */
	static boolean isNewer(String latest, String installed) {
		String[] latestParts = latest.split("\\.");
		String[] installedParts = installed.split("\\.");
		// Missing parts count as 0: 1.2 against 1.2.0 compares equal and returns false, while
		// 1.2.1 against 1.2 returns true at the third part.
		for (int i = 0; i < Math.max(latestParts.length, installedParts.length); i++) {
			long a = i < latestParts.length ? Long.parseLong(latestParts[i]) : 0;
			long b = i < installedParts.length ? Long.parseLong(installedParts[i]) : 0;
			if (a != b) {
				// The first unequal part decides, so 2.0 beats 1.9.9 at the first part.
				return a > b;
			}
		}
		// Equal versions are not newer.
		return false;
	}
}
