/*
 * Sets up the app process: installs secondary dex files, follows the system night mode, starts the
 * ads SDK once, and then creates an AppOpenManager when ads are enabled in preferences and the
 * stored type is "admob". The SDK start is guarded by flags under a lock, so later calls only
 * queue the listener or call it at once.
 */
package com.galtario.wayanggolekasepsunandar889.AdNetwork;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import app.ads.AdManager;
import app.util.PreferenceHelper;
import c.e.b.d.a.y.b_2;
import c.e.b.d.a.y.c_2;
import c.e.b.d.f.a.br;
import c.e.b.d.f.a.dv;
import c.e.b.d.f.a.e50;
import c.e.b.d.f.a.i50;
import c.e.b.d.f.a.pt;
import c.e.b.d.f.a.qt;
import c.e.b.d.f.a.rt;
import c.e.b.d.f.a.st;
import c.e.b.d.f.a.xe0;

import java.util.Objects;

public class MyApplication extends Application {

    /**
     * Static so the manager stays referenced for the life of the process; it stays null when ads
     * are off or the type is not "admob".
     */
    private static AppOpenManager appOpenManager;

    /**
     * Runs before onCreate, so the secondary dex files are installed before onCreate runs.
     */
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex installation
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

        // Its body is empty; it is only queued or called by the branches below.
        final c_2 initlistener = new c_2() {
            @Override
            public void onInitializationComplete(b_2 status) {

            }
        };
        st sdk = st.a();
        // Under the lock: when e is already set the listener is only queued; when f is set it is
        // called at once with sdk.c(); otherwise this call sets e and runs the setup.
        synchronized (sdk.c_4) {
            if (sdk.e) {
                st.a().b.add(initlistener);
            }
            else if (sdk.f) {
                initlistener.onInitializationComplete(sdk.c());
            }
            else {
                sdk.e = true;
                st.a().b.add(initlistener);
                try {
                    if (e50.a == null) {
                        e50.a = new e50();
                    }
                    e50.a.a(this, null);
                    sdk.d(this);
                    sdk.d.r2(new rt(sdk));
                    sdk.d.E3(new i50());
                    sdk.d.c();
                    sdk.d.f2(null, new c.e.b.d.d.b_2<>(null));
                    Objects.requireNonNull(sdk.g);
                    Objects.requireNonNull(sdk.g);
                    dv.a(this);
                    // Only when the flag lookup is false and sdk.b() does not end in "0" is sdk.h
                    // replaced and a pt holding the listener posted to xe0.a.
                    if (!br.a.d.a(dv.j3).booleanValue() && !sdk.b().endsWith("0")) {
                        c.e.b.d.c.l.z2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        sdk.h = new qt(sdk);
                        xe0.a.post(new pt(sdk, initlistener));
                    }
                }
                catch (RemoteException e) {
                    // sdk.e stays true after this failure, so later calls only queue their
                    // listeners and never retry the setup.
                    c.e.b.d.c.l.G2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        if (PreferenceHelper.getBooleanAds(AdManager.STATUS_AD, this)) {
            String typeAds = PreferenceHelper.getString("type", this);
            // Only "admob" creates a manager; any other type leaves appOpenManager unset.
            switch (typeAds) {
                case "admob":
                    appOpenManager = new AppOpenManager(this);
                    break;
            }
        } else {
            AdManager.showToast();
        }
    }
}
