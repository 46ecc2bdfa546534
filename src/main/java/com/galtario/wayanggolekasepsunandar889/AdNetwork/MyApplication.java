package com.galtario.wayanggolekasepsunandar889.AdNetwork;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.RemoteException;
import android.util.Log;

import b.b.c.l;
import b.t.a_2;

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

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.Set;

public class MyApplication extends Application {

    private static AppOpenManager appOpenManager;

    /**
     * Runs before onCreate, so the secondary dex files are installed before onCreate runs.
     * Installation is skipped when a_2.b is set or no ApplicationInfo is available. Any other
     * failure is rethrown and stops startup.
     */
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex installation
        Set<File> installedFiles = a_2.a;
        Log.i("MultiDex", "Installing application");
        if (a_2.b) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                a_2.c(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir), "secondary-dexes",
                        "", true);
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        int currentMode = l.a;
        // Only a change to -1 does any work. Every still-reachable registered instance gets d(),
        // and cleared weak references are skipped. Holding l.c_4 keeps the list stable during the
        // loop.
        if (l.a != -1) {
            l.a = -1;
            // Notify every live instance of the mode change
            synchronized (l.c_4) {
                for (WeakReference<l> reference : l.b_4) {
                    l delegate = reference.get();
                    if (delegate != null) {
                        delegate.d();
                    }
                }
            }
        }

        final c_2 initlistener = new c_2() {
            @Override
            public void onInitializationComplete(b_2 status) {

            }
        };
        st sdk = st.a();
        // Under sdk.c_4, the first call sets sdk.e and runs the setup. Later calls while sdk.e is
        // set only queue the listener. Once sdk.f is set, the listener is called at once with
        // sdk.c().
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
                    if (!br.a.d.a(dv.j3).booleanValue() && !sdk.b().endsWith("0")) {
                        c.e.b.d.c.l.z2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        sdk.h = new qt(sdk);
                        xe0.a.post(new pt(sdk, initlistener));
                    }
                }
                catch (RemoteException e) {
                    c.e.b.d.c.l.G2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // The manager is created only when ads are enabled and the type is exactly "admob". Any
        // other type leaves appOpenManager null. A null type would make the switch throw
        // NullPointerException.
        if (PreferenceHelper.getBooleanAds(AdManager.STATUS_AD, this)) {
            String typeAds = PreferenceHelper.getString("type", this);
            switch (typeAds) {
                case "admob":
                    // The static field keeps the manager reachable for the life of the process.
                    appOpenManager = new AppOpenManager(this);
                    break;
            }
        } else {
            AdManager.showToast();
        }
    }
}
