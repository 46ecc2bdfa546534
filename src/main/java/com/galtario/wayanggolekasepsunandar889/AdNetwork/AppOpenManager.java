/*
 * Keeps one app-open ad loaded and shows it each time the app process comes to the foreground. The
 * constructor registers the object for per-activity callbacks, which track the activity in front,
 * and as a process lifecycle observer, whose ON_START calls showAdIfAvailable. fetchAd sends a
 * load request only when no ad is held or the held one is four hours old or more, and its load
 * callback stores the ad and its load time. Dismissing a shown ad drops it and starts a new load,
 * so the cycle repeats, while the static isShowingAd flag blocks a second show during one on
 * screen.
 */
package com.galtario.wayanggolekasepsunandar889.AdNetwork;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.util.PreferenceHelper;
import c.e.b.d.a.f_2;
import c.e.b.d.a.m;
import c.e.b.d.a.u.a_2;
import c.e.b.d.c.l;
import c.e.b.d.f.a.aq;
import c.e.b.d.f.a.ar;
import c.e.b.d.f.a.bq;
import c.e.b.d.f.a.hq;
import c.e.b.d.f.a.i50;
import c.e.b.d.f.a.kk;
import c.e.b.d.f.a.mt;
import c.e.b.d.f.a.qq;
import c.e.b.d.f.a.vr;
import c.e.b.d.f.a.yq;

import java.util.Date;
import java.util.Objects;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Replaced by each fetchAd call that gets past the availability check; only the newest one is
     * handed to the load request.
     */
    private a_2.a_3 loadCallback;
    private a_2 appOpenAd = null;
    /**
     * Epoch milliseconds from Date.getTime at the last successful load; 0 until then, and only
     * read together with a non-null appOpenAd.
     */
    private long loadTime = 0;
    private final MyApplication myApplication;
    private Activity currentActivity;
    /**
     * Static, so every instance shares it; it turns true only once the ad reports it was shown and
     * false on dismissal, and a failure to show leaves it unchanged.
     */
    private static boolean isShowingAd = false;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // Observing the process lifecycle makes onStart fire when the app as a whole enters the
        // foreground, not on every switch between its activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private f_2 getAdRequest() {
        f_2.a_2 builder = new f_2.a_2();
        return new f_2(builder);
    }

    /**
     * With numHours 4 the limit is 3,600,000 × 4 = 14,400,000 ms: an ad loaded 14,399,999 ms ago
     * passes, one loaded exactly 14,400,000 ms ago does not.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void fetchAd() {
        // Returns early while a fresh ad is held, so repeated calls from onStart and dismissal do
        // not stack requests.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new a_2.a_3() {
                    @Override
                    public void onAdFailedToLoad(m loadAdError) {
                        // Nothing is stored on failure; appOpenAd and loadTime keep their old
                        // values and the next fetchAd call tries again.
                        super.onAdFailedToLoad(loadAdError);
                    }

                    @Override
                    public void onAdLoaded(a_2 ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }
                };
        f_2 request = getAdRequest();
        MyApplication context = this.myApplication;
        // currentActivity is null before any activity starts and after the current activity is destroyed.
        String adUnitId = PreferenceHelper.getString("admob_openapp", currentActivity);
        a_2.a_3 callback = this.loadCallback;
        l.i(context, "Context cannot be null.");
        l.i(adUnitId, "adUnitId cannot be null.");
        l.i(request, "AdRequest cannot be null.");
        mt requestParcel = request.a;
        i50 adapterCreator = new i50();
        aq requestConverter = aq.a;
        try {
            bq adSizeParcel = bq.M();
            yq clientFactory = ar.a.c;
            Objects.requireNonNull(clientFactory);
            // When the result is null the block below is skipped, so no request goes out and
            // neither callback method runs.
            vr adManager = (vr) new qq(clientFactory, context, adSizeParcel, adUnitId, adapterCreator).d(context, false);
            hq orientationParcel = new hq(1);
            if (adManager != null) {
                adManager.o1(orientationParcel);
                // The listener wrapping loadCallback and the unit id is attached before the
                // request is sent on the next line.
                adManager.P1(new kk(callback, adUnitId));
                adManager.I(requestConverter.a(context, requestParcel));
            }
        } catch (RemoteException e) {
            // A RemoteException from any step above is logged and swallowed; the held ad stays as
            // it was.
            l.I2("#007 Could not call remote method.", e);
        }
    }

    public boolean isAdAvailable() {
        // A stale ad is not cleared here, only reported unavailable, which lets fetchAd replace
        // it.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            c.e.b.d.a.l fullScreenContentCallback =
                    new c.e.b.d.a.l() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad before fetchAd makes isAdAvailable false, so fetchAd
                            // really loads a new ad instead of returning early.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(c.e.b.d.a.a_2 adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            // The content callback is attached before showing so the shown and dismissed events
            // reach it.
            appOpenAd.a(fullScreenContentCallback);
            appOpenAd.b(currentActivity);
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // Reached while an ad is on screen or none is fresh; during a show fetchAd returns
            // early since the shown ad is still held.
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Start and resume both record the activity, so the one most recently brought forward is
        // used for showing and for the preference lookup.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current activity clears the reference; one destroyed after the next has started
        // leaves it alone. The next start or resume sets it again.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

}
