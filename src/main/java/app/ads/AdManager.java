/*
 * Static helpers that place and show ads from one of two providers, ADMOB or STARTAPP, picked by
 * the "type" string read through PreferenceHelper. Every method that loads or shows ads, apart
 * from loadSpanBanner, first checks the "adStatus" and STATUS_AD preferences, and when either is
 * false it does nothing or only logs. Banner loaders find a container in the activity's layout,
 * add the provider's view to it and hide or show the container from the load callbacks. The pause,
 * resume and destroy helpers then act on the last banner kept in mAdView. Interstitials are loaded
 * in one call and shown in a later one, passed between them through mInterstitialAd or startAppAd.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.config.AppConstants;
import app.util.PreferenceHelper;

import c.e.b.d.a.a0.b_2;
import c.e.b.d.a.m;
import c.e.b.d.c.l;
import c.e.b.d.f.a.ot;
import c.e.b.d.f.a.vr;
import c.e.b.d.f.a.xe0;

import com.galtario.wayanggolekasepsunandar889.R;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class AdManager {

    /**
     * Preference key passed to PreferenceHelper.getBooleanAds as the second on/off switch; it is
     * public and not final, so changing it changes the key every method below checks.
     */
    public static String STATUS_AD = "status";
    /**
     * Log tag for the interstitial load and show callbacks; other methods log under their own
     * literal tags.
     */
    private static final String TAG = "AdmobAds";
    /**
     * Static views and ads are shared by every screen, so each load replaces the previous one.
     * A listener answers later, when the field may already name a later screen's container, so
     * each load keeps its own screen's container in a local of the same name.
     */
    public static c.e.b.d.a.i mAdView;
    public static FrameLayout adContainerView;
    public static RelativeLayout startAppAdView;
    /**
     * Assigned only by loadInterstitialAd under STARTAPP, so showInterstitialAd with that provider
     * needs a load call first.
     */
    public static StartAppAd startAppAd;
    /**
     * Set by the ADMOB interstitial load callback and set back to null when the ad reports it was
     * shown or failed to load; showInterstitialAd acts only while it is non-null.
     */
    public static c.e.b.d.a.a0.a_2 mInterstitialAd;

    /**
     * Reaches the vr held in field i of mAdView's ot and calls f on it; it does nothing when there
     * is no banner or no vr, and hands any RemoteException to l.I2 instead of throwing it.
     */
    public static void adsPause() {
        if (mAdView != null) {
            ot adClient = mAdView.a;
            try {
                vr adManager = adClient.i;
                if (adManager != null) {
                    adManager.f();
                }
            } catch (RemoteException e) {
                l.I2("#007 Could not call remote method.", e);
            }
        }
    }

    /**
     * Same path as adsPause, calling h on the vr instead.
     */
    public static void adsResume() {
        if (mAdView != null) {
            ot adClient = mAdView.a;
            try {
                vr adManager = adClient.i;
                if (adManager != null) {
                    adManager.h();
                }
            } catch (RemoteException e) {
                l.I2("#007 Could not call remote method.", e);
            }
        }
    }

    /**
     * Same path as adsPause with e; the clearing below sits outside the null check, so it runs
     * even when no banner exists.
     */
    public static void adsDestroy() {
        if (mAdView != null) {
            ot adClient = mAdView.a;
            try {
                vr adManager = adClient.i;
                if (adManager != null) {
                    adManager.e();
                }
            } catch (RemoteException e) {
                l.I2("#007 Could not call remote method.", e);
            }
        }
        // The destroyed banner and the containers are let go, so the screen that held them can be
        // collected.
        mAdView = null;
        adContainerView = null;
        startAppAdView = null;
    }

    /**
     * Calls StartAppAd.onBackPressed whenever both switches are on, without looking at the "type"
     * preference; with "adStatus" off nothing happens, and with only STATUS_AD off it just logs.
     */
    public static void showStartAppOnBackPressed(Context context) {
        if (PreferenceHelper.getBoolean("adStatus", context)) {
            if (PreferenceHelper.getBooleanAds(STATUS_AD, context)) {
                StartAppAd.onBackPressed(context);
            } else {
                showToast();
            }
        }
    }

    /**
     * A "type" value matching neither constant falls through the switch and adds nothing. Here the
     * showToast log runs when "adStatus" is false, while a false STATUS_AD value returns silently.
     */
    public static void loadBannerAd(Activity activity) {
        if (PreferenceHelper.getBoolean("adStatus", activity)) {
            if (PreferenceHelper.getBooleanAds(STATUS_AD, activity)) {
                switch (PreferenceHelper.getString("type", activity)) {
                    case AppConstants.ADMOB:
                        adContainerView = activity.findViewById(R.id.admob_banner_view_container);
                        FrameLayout adContainerView = AdManager.adContainerView;
                        // The ADMOB setup is posted to the container, so it runs later from the UI
                        // thread's message queue rather than inside this call.
                        adContainerView.post(() -> {
                            c.e.b.d.a.f_2.a_2 builder =
                                    new c.e.b.d.a.f_2.a_2();
                            c.e.b.d.a.f_2 adRequest = new c.e.b.d.a.f_2(builder);
                            mAdView = new c.e.b.d.a.i(activity);
                            // The ad unit id comes from the "admob_banner" preference.
                            mAdView.setAdUnitId(PreferenceHelper.getString("admob_banner", activity));
                            // Clearing earlier children keeps one banner in the container when the
                            // screen loads again.
                            adContainerView.removeAllViews();
                            adContainerView.addView(mAdView);
                            // The size comes from getAdSize, which works from the display width.
                            mAdView.setAdSize(getAdSize(activity));
                            mAdView.a(adRequest);
                            mAdView.setAdListener(new c.e.b.d.a.c_2() {
                                @Override
                                public void onAdFailedToLoad(m adError) {
                                    // Hiding with GONE means a failed banner takes no layout
                                    // space; onAdLoaded makes the container visible again.
                                    adContainerView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAdLoaded() {
                                    adContainerView.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAdClicked() {
                                }

                                @Override
                                public void onAdClosed() {
                                }

                                @Override
                                public void onAdOpened() {
                                }
                            });
                        });

                        break;
                    case AppConstants.STARTAPP:
                        startAppAdView = activity.findViewById(R.id.startapp_banner_view_container);
                        RelativeLayout startAppAdView = AdManager.startAppAdView;
                        Banner banner = new Banner(activity, new BannerListener() {
                            @Override
                            public void onReceiveAd(View banner) {
                                startAppAdView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onFailedToReceiveAd(View banner) {
                                startAppAdView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onImpression(View banner) {

                            }

                            @Override
                            public void onClick(View banner) {
                            }
                        });
                        // Unlike the ADMOB branch, nothing is removed first, so each call adds one
                        // more Banner to this container.
                        startAppAdView.addView(banner);
                        break;
                }
            }
        } else {
            showToast();
        }
    }



    /**
     * Builds the ADMOB banner into whichever container the adContainerView field names, with the
     * fixed size g_2.e, and checks no preference; loadBannerSpan sets that field before posting
     * the AdmobBannerRunnable that calls this, so it needs that order.
     */
    public static void loadSpanBanner(Activity activity) {
            FrameLayout adContainerView = AdManager.adContainerView;
            // Create the ad request.
            c.e.b.d.a.f_2.a_2 builder =
                    new c.e.b.d.a.f_2.a_2();
            c.e.b.d.a.f_2 adRequest = new c.e.b.d.a.f_2(builder);

            mAdView = new c.e.b.d.a.i(activity);
            mAdView.setAdUnitId(PreferenceHelper.getString("admob_banner", activity));
            adContainerView.removeAllViews();
            adContainerView.addView(mAdView);
            mAdView.setAdSize(c.e.b.d.a.g_2.e);

            mAdView.a(adRequest);


            mAdView.setAdListener(new c.e.b.d.a.c_2() {
                @Override
                public void onAdFailedToLoad(m adError) {
                    adContainerView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    adContainerView.setVisibility(View.VISIBLE);
                }
            });

    }

    /**
     * Same gating and provider switch as loadBannerAd, but here the showToast log runs when
     * STATUS_AD is false and a false "adStatus" returns silently.
     */
    public static void loadBannerSpan(Activity activity) {
        if (PreferenceHelper.getBoolean("adStatus", activity)) {
            if (PreferenceHelper.getBooleanAds(STATUS_AD, activity)) {
                switch (PreferenceHelper.getString("type", activity)) {
                    case AppConstants.ADMOB:
                        adContainerView = activity.findViewById(R.id.admob_banner_view_container);
                        // The ADMOB work goes through AdmobBannerRunnable, which calls
                        // loadSpanBanner once the post runs, after this method has returned.
                        adContainerView.post(new AdmobBannerRunnable(activity));

                        break;
                    case AppConstants.STARTAPP:
                        startAppAdView = activity.findViewById(R.id.startapp_banner_view_container);
                        RelativeLayout startAppAdView = AdManager.startAppAdView;
                        Mrec mrec = new Mrec(activity, new BannerListener() {
                            @Override
                            public void onReceiveAd(View banner) {
                                startAppAdView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onFailedToReceiveAd(View banner) {
                                startAppAdView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onImpression(View banner) {

                            }

                            @Override
                            public void onClick(View banner) {
                            }
                        });
                        // Wrap-content params with CENTER_HORIZONTAL keep the Mrec at its own
                        // size, centred in the RelativeLayout.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        );
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        startAppAdView.addView(mrec, params);
                        break;
                }
            } else {
                showToast();
            }
        }
    }
    /**
     * Only starts the interstitial for the chosen provider; showing it is left to
     * showInterstitialAd.
     */
    public static void loadInterstitialAd(Activity activity) {
        if (PreferenceHelper.getBoolean("adStatus", activity)) {
            if (PreferenceHelper.getBooleanAds(STATUS_AD, activity)) {
                switch (PreferenceHelper.getString("type", activity)) {
                    case AppConstants.ADMOB:
                        c.e.b.d.a.f_2.a_2 builder2 =
                                new c.e.b.d.a.f_2.a_2();
                        c.e.b.d.a.f_2 adRequest2 = new c.e.b.d.a.f_2(builder2);
                        // The unit id comes from the "admob_inter" preference; results arrive
                        // later through the b_2 callback, not from this call.
                        c.e.b.d.a.a0.a_2.a(activity, PreferenceHelper.getString("admob_inter", activity), adRequest2,
                                new b_2() {
                                    @Override
                                    public void onAdLoaded(c.e.b.d.a.a0.a_2 interstitialAd) {
                                        // The mInterstitialAd reference will be null until
                                        // an ad is loaded.
                                        mInterstitialAd = interstitialAd;
                                        mInterstitialAd.b(new c.e.b.d.a.l() {
                                            @Override
                                            public void onAdFailedToShowFullScreenContent(c.e.b.d.a.a_2 adError) {
                                                // Called when fullscreen content failed to show.
                                                Log.d(TAG, "The ad failed to show.");
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                // Make sure to set your reference to null so you don't
                                                // show it a second time.
                                                mInterstitialAd = null;
                                                Log.d(TAG, "The ad was shown.");
                                            }
                                        });

                                        Log.i(TAG, "onAdLoaded");
                                    }

                                    @Override
                                    public void onAdFailedToLoad(m loadAdError) {
                                        // Handle the error
                                        Log.i(TAG, loadAdError.b);
                                        // After a failed load the field stays null, so a later
                                        // showInterstitialAd call only logs.
                                        mInterstitialAd = null;

                                        Log.d(TAG, "Failed load AdMob Interstitial Ad");
                                    }
                                });

                        break;
                    case AppConstants.STARTAPP:
                        // Each call replaces startAppAd with a new StartAppAd bound to this
                        // activity.
                        startAppAd = new StartAppAd(activity);

                        break;
                }
            } else {
                showToast();
            }
        }

    }

    /**
     * Under ADMOB the stored ad is passed to d(activity) only when present; once
     * onAdShowedFullScreenContent clears the field, further calls log until loadInterstitialAd
     * succeeds again.
     */
    public static void showInterstitialAd(Activity activity) {
        if (PreferenceHelper.getBoolean("adStatus", activity)) {
            if (PreferenceHelper.getBooleanAds(STATUS_AD, activity)) {
                switch (PreferenceHelper.getString("type", activity)) {
                    case AppConstants.ADMOB:
                        if (mInterstitialAd != null) {
                            mInterstitialAd.d(activity);
                        } else {
                            Log.d("TAG", "Interstitial ads not ready yet.");
                        }
                        break;
                    case AppConstants.STARTAPP:
                        // Relies on loadInterstitialAd having assigned startAppAd under STARTAPP.
                        startAppAd.showAd();
                        break;
                }
            } else {
                showToast();
            }
        }
    }

    /**
     * Adds a StartApp Banner to the startapp_banner_second container only when the "type"
     * preference is not STARTAPP; with type STARTAPP it only logs, and with either switch off it
     * returns silently.
     */
    public static void showStartAppBannerSecond(Activity activity) {
        if (PreferenceHelper.getBoolean("adStatus", activity)) {
            if (PreferenceHelper.getBooleanAds(STATUS_AD, activity)) {
                if (PreferenceHelper.getString("type", activity).equals(AppConstants.STARTAPP)) {
                    Log.d("second_ads", "Disable second ads");
                } else {
                    startAppAdView = activity.findViewById(R.id.startapp_banner_second);
                    RelativeLayout startAppAdView = AdManager.startAppAdView;
                    Banner startAppAds = new Banner(activity, new BannerListener() {
                        @Override
                        public void onReceiveAd(View banner) {
                            startAppAdView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailedToReceiveAd(View banner) {
                            startAppAdView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onImpression(View banner) {

                        }

                        @Override
                        public void onClick(View banner) {
                        }
                    });
                    startAppAdView.addView(startAppAds);
                }

            }
        }
    }

    /**
     * Only writes a verbose log entry under "disableads"; nothing appears on screen.
     */
    public static void showToast() {
        Log.v("disableads", "Disable Ads");
    }

    /**
     * Starts the StartApp SDK with the "startapp_appid" preference and turns off its splash
     * whenever both switches are on, whatever the "type" preference says.
     */
    public static void startAPPAds(Context context) {
        if (PreferenceHelper.getBoolean("adStatus", context)) {
            if (PreferenceHelper.getBooleanAds(STATUS_AD, context)) {
                StartAppSDK.init(context, PreferenceHelper.getString("startapp_appid", context), false);
                StartAppAd.disableSplash();
            } else {
                showToast();
            }
        }
    }

    /**
     * The width is the display width in dp; the height follows a width-based table, capped by the
     * screen height and never below 50.
     */
    private static c.e.b.d.a.g_2 getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Truncates to whole dp: 1080 px at density 2.75 gives 392.7, so adWidth is 392.
        int adWidth = (int) (widthPixels / density);

        // Anchored adaptive banner size for the current orientation.
        c.e.b.d.a.g_2 baseSize = c.e.b.d.a.g_2.a;
        Handler uiHandler = xe0.a;
        // Uses the application context's resources when one exists, falling back to the activity's
        // own.
        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity)
                .getResources();
        int screenHeight;
        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null) {
                Configuration configuration = resources.getConfiguration();
                if (configuration != null) {
                    int orientation = configuration.orientation;
                    if (orientation == orientation) {
                        // Screen height in dp, rounded: 2340 px at density 2.75 gives 850.9, so
                        // 851.
                        screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                    } else {
                        screenHeight = Math.round(displayMetrics.widthPixels / displayMetrics.density);
                    }
                } else {
                    screenHeight = -1;
                }
            } else {
                screenHeight = -1;
            }
        } else {
            screenHeight = -1;
        }
        c.e.b.d.a.g_2 adSize;
        // When resources, metrics or configuration is missing, the fixed size g_2.i is returned
        // instead of a computed one.
        if (screenHeight == -1) {
            adSize = c.e.b.d.a.g_2.i;
        } else {
            // The cap is 15% of the screen height, at most 90: for 851 dp, 127.65 rounds to 128,
            // so the cap is 90.
            int maxAdHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            // Above 655 dp the height scales 90 per 728, above 632 it is 81, above 526 it scales
            // 60 per 468, above 432 it is 68, else 50 per 320; it is then capped and raised to at
            // least 50. Width 392 gives round(61.25) = 61, under the cap, so 392 x 61; on a 300 dp
            // tall screen the cap is 45 and the floor lifts it to 50.
            int adHeight = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                    : adWidth > 632 ? 81
                    : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F) : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F), maxAdHeight),
                    50);
            adSize = new c.e.b.d.a.g_2(adWidth, adHeight);
        }
        adSize.n = true;
        return adSize;
    }


}
