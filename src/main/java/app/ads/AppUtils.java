/*
 * Static helpers that screens call to check for updates, show the privacy policy, rate or review
 * the app, open the developer page, send feedback, share the app, and show a quick rating dialog
 * or a promo dialog. The class holds no fields. Each method builds an Intent or a dialog from the
 * passed Context or Activity and string resources, then starts or shows it at once. The only state
 * written is the promo preference, saved when the promo dialog is closed.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.util.PreferenceHelper;

import app.updater.AppUpdater;
import app.updater.UpdateCheckListener;
import app.updater.UpdateCheckTask;
import c.e.b.f.a.g.o;
import c.e.b.f.a.g.s;

import com.galtario.wayanggolekasepsunandar889.Activity.MainActivity;
import com.galtario.wayanggolekasepsunandar889.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AppUtils {

    /**
     * Methods to check the app currently installed is the latest.
     * If not, remind the user to download and install the latest version
     **/
    public static void checkUpdateApp(Context context) {
        // Every dialog text is taken from string resources and set before the check task is
        // created, except disableButtonText, which is set to null.
        AppUpdater appUpdater = new AppUpdater(context);
        appUpdater.updateAvailableText = context.getResources().getString(R.string.updatetitle);
        appUpdater.dialogDescription = context.getResources().getString(R.string.updatemessage);
        appUpdater.disableButtonText = null;
        appUpdater.updateButtonText = context.getResources().getString(R.string.updatebuttonnow);
        appUpdater.dismissButtonText = context.getResources().getString(R.string.updatebuttonlater);
        appUpdater.updateNotAvailableText = context.getResources().getString(R.string.noupdatetitle);
        appUpdater.notAvailableDescription = context.getResources().getString(R.string.noupdatemessage);
        // start the background update check
        (appUpdater.dialog = new UpdateCheckTask(appUpdater.context, Boolean.FALSE, appUpdater.storeUrl, null, new UpdateCheckListener(appUpdater))).execute();
    }

    public static void dialogPolice(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("PRIVACY POLICY");
        // dialog icon
        builder.setIcon(R.drawable.ic_police);
        // The policy is shown in a WebView used as the dialog's content. Its settings are all
        // applied before the page is loaded, with zoom support off and wide viewport off.
        final WebView wv = new WebView(c);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setUseWideViewPort(false);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setSupportZoom(false);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setDisplayZoomControls(false);
        try {
            // Reads the whole asset into a buffer sized by available() and decodes it with the
            // platform default charset. On IOException the stack trace is printed and the dialog
            // still opens with a blank WebView.
            InputStream file = c.getAssets().open("file/police.html");
            byte[] data = new byte[file.available()];
            file.read(data);
            file.close();
            wv.loadData(new String(data), "text/html", "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
        }
        builder.setView(wv);
        // The only button is the negative one, labelled with the nav_exit string, and it just
        // dismisses the dialog.
        builder.setNegativeButton(c.getResources().getString(R.string.nav_exit), (dialog, which) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Closes the dialog first, then finishes the given activity.
     */
    public static void dismissAndFinish(AlertDialog dialog, Activity activity, View v) {
        dialog.dismiss();
        activity.finish();
    }

    /**
     * Delegates to rateApp, passing the activity as the Context.
     */
    public static void rateAppFromDialog(Activity activity, View v) {
        rateApp(activity);
    }

    /**
     * Opens the developer page whose id comes from R.string.more_app. Unlike rateApp, it tries no
     * fallback URL.
     */
    public static void moreApp(Context context) {
        context.startActivity(new Intent
                (Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="
                        + context.getResources().getString(R.string.more_app))));
    }

    /**
     * Methods to allow user to rate the app or navigate to the apps Play Store page
     **/
    public static void rateApp(Context context) {
        // Tries the market: scheme first. If no app handles it, the ActivityNotFoundException
        // triggers the web URL, which ends in details?id= followed by the same getPackageName()
        // value.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Methods to allow user to rate the app from inside the app instead of navigating to Play Store
     **/
    public static void reviewApp(Activity activity) {
        // Falls back to the activity itself when no application context is returned.
        Context context = activity.getApplicationContext();
        if (context == null) {
            context = activity;
        }

        c.e.b.f.a.e.f_2 ReviewManager = new c.e.b.f.a.e.f_2(new c.e.b.f.a.e.j(context));
        c.e.b.f.a.e.j reviewService = ReviewManager.a;
        c.e.b.f.a.c.f_2 logger = c.e.b.f.a.e.j.a;
        logger.d("requestInAppReview (%s)", reviewService.c_4);
        // request the review flow; fail at once when the Play Store service is not available
        s ReviewInfoTask;
        if (reviewService.b == null) {
            logger.b("Play Store app is either not installed or not the official version");
            c.e.b.f.a.e.a_2 error = new c.e.b.f.a.e.a_2(-1);
            ReviewInfoTask = new s<>();
            ReviewInfoTask.e(error);
        } else {
            o taskSource = new o<>();
            reviewService.b.b(new c.e.b.f.a.e.h(reviewService, taskSource, taskSource), taskSource);
            ReviewInfoTask = taskSource.a;
        }
        ReviewInfoTask.d(new ReviewCompleteListener(ReviewManager, activity));
        // Any failure of the request shows a short "In-App Request Failed" toast on the activity.
        // ReviewCompleteListener is given the manager and the activity for the completion path.
        c.e.b.f.a.g.b_2 failureListener = new c.e.b.f.a.g.b_2() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(activity, "In-App Request Failed", Toast.LENGTH_SHORT).show();
            }
        };
        ReviewInfoTask.a(c.e.b.f.a.g.f_2.a, failureListener);
    }

    /**
     * Send feedback
     **/
    public static void sendApp(Context context) {
        // Builds a plain-text send intent addressed to the R.string.email value, with the package
        // name as the subject.
        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getResources().getString(R.string.email)});
        email.putExtra(Intent.EXTRA_SUBJECT, context.getPackageName());
        email.setType("text/plain");
        ResolveInfo best = null;
        List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(email, 0);
        // Checks every handler and keeps the last one whose package ends in .gm or whose
        // lowercased activity name contains gmail. When one is found, the intent is pinned to that
        // component; otherwise the system picks the handler.
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;
        if (best != null)
            email.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        context.startActivity(email);
    }

    /**
     * Share
     **/
    public static void shareApp(Activity activity) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The shared text is the notifshare string, then a colon, then the store web link for this
        // package. The chooser is titled "Share now".
        share.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.notifshare) + ": https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        share.setType("text/plain");
        activity.startActivity(Intent.createChooser(share, "Share now"));
    }

    /**
     * Show Dialog fast Rating
     **/
    public static void showDialog(Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The dialog is created before the view is attached, and the custom view is set before
        // show().
        AlertDialog alertDialog = builder.create();

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_rating, null);

        final TextView mMessage = view.findViewById(R.id.message_dialog);
        final RatingBar mRattingBar = view.findViewById(R.id.rantingBar);
        final LinearLayout mSubmit = view.findViewById(R.id.submit_dialog);
        final LinearLayout mClose = view.findViewById(R.id.close_dialog);
        mMessage.setText(message);
        // The rating bar starts at five stars, and this method never reads the rating back.
        mRattingBar.setRating(5);
        // Close and submit actions go to DialogDismissListener and RateAppListener. Each receives
        // the dialog or activity it is constructed with.
        mClose.setOnClickListener(new DialogDismissListener(alertDialog, activity));
        mSubmit.setOnClickListener(new RateAppListener(activity));

        // attach the custom layout to the dialog
        alertDialog.setView(view);
        alertDialog.show();
    }

    public static void showPromoAds(final Activity activity, String message, String urlIMG, final String dataURL) {
        final Dialog builder = new Dialog(activity);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_promo, null);

        final TextView mMessage = view.findViewById(R.id.message_promo);
        final LinearLayoutCompat mInstall = view.findViewById(R.id.installNow);
        final RoundedImageView mImg = view.findViewById(R.id.imgPromo);
        final LinearLayout mClose = view.findViewById(R.id.close_dialog);
        builder.setContentView(view);

        mMessage.setText(message);
        mClose.setOnClickListener(v -> {
            // Closing saves MainActivity.dataID under the key promo, then dismisses the dialog.
            PreferenceHelper.saveInteger("promo", MainActivity.dataID, activity);
            builder.dismiss();
        });

        // If the image fails to load, the account icon is shown instead.
        Picasso.get().load(urlIMG).error(R.drawable.ic_account_circle_black_24dp).into(mImg);


        // Install opens dataURL with ACTION_VIEW and leaves the dialog open.
        mInstall.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataURL))));
        // The window attributes are copied, set to wrap content and reapplied before show. The
        // transparent background removes the default window background, so only the inflated
        // dialog_promo layout is drawn.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(builder.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        builder.getWindow().setAttributes(layoutParams);
        builder.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        builder.show();
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
