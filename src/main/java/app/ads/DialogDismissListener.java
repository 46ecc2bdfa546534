package app.ads;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Click handler that closes the dialog and then the activity, through the shared app helper.
 */
public final class DialogDismissListener implements View.OnClickListener {
	/**
	 * Both are set once in the constructor, so every click closes the same dialog and activity.
	 */
	public final AlertDialog dialog;
	public final Activity activity;

	@Override
	public final void onClick(View view) {
		// The clicked view is passed on with the dialog and activity; nothing is done here before
		// the helper runs.
		AppUtils.dismissAndFinish(this.dialog, this.activity, view);
	}

	public DialogDismissListener(AlertDialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}
}
