/*
 * Tests the application's start-up. A first start leaves night mode following the system and
 * creates no app-open manager, because no network type is stored. The test then stores admob as
 * the type with an app-open unit, runs onCreate again and drives the process lifecycle. It checks
 * that an ad becomes available only after the process starts and the main looper settles.
 */
package com.galtario.wayanggolekasepsunandar889.AdNetwork;

import static com.galtario.wayanggolekasepsunandar889.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.util.PreferenceHelper;

import c.e.b.d.f.a.st;

import com.galtario.wayanggolekasepsunandar889.Activity.About;
import com.galtario.wayanggolekasepsunandar889.AppTestSupport;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * appOpenManager is a private static field of MyApplication, hence reflection and get(null).
     */
    private static AppOpenManager appOpenManager() throws Exception {
        Field field = MyApplication.class.getDeclaredField("appOpenManager");
        field.setAccessible(true);
        return (AppOpenManager) field.get(null);
    }

    @Test
    public void startsNightModeAndAdsAndLoadsAnAppOpenAdForAdmobOnStart() throws Exception {
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        settle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        assertTrue(st.a().f);
        // Null because no network type has been stored yet.
        assertNull(appOpenManager());

        // the stored network type is read at the next start of the process, in the background
        AppTestSupport.startHost("");
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Moving the registry down to CREATED first means the later ON_START is a real transition
        // that observers receive.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        PreferenceHelper.saveString("type", "admob", application);
        PreferenceHelper.saveString("admob_openapp", "app-open-unit", application);
        // A second onCreate reads the newly stored type and unit id and creates the manager.
        application.onCreate();
        AppOpenManager manager = appOpenManager();
        // Right after onCreate no ad is held yet.
        assertFalse(manager.isAdAvailable());

        Robolectric.buildActivity(About.class).setup();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // The load is answered on the main looper, so settling is needed before the ad counts as
        // available.
        settle();
        assertTrue(manager.isAdAvailable());
    }
}
