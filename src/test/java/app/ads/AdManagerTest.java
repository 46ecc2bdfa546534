/*
 * Robolectric tests that store an ad network in the "type" preference, launch About and
 * MainActivity, and check which ad containers show and what AdManager holds. setUp starts the
 * shared host and stores the AdMob unit IDs. One test covers the cases where ads stay off, one
 * covers AdMob and one covers StartApp.
 */
package app.ads;

import static com.galtario.wayanggolekasepsunandar889.AppTestSupport.isShown;
import static com.galtario.wayanggolekasepsunandar889.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import app.ui.PlaylistFragment;
import app.util.PreferenceHelper;

import com.galtario.wayanggolekasepsunandar889.Activity.About;
import com.galtario.wayanggolekasepsunandar889.Activity.MainActivity;
import com.galtario.wayanggolekasepsunandar889.AppTestSupport;
import com.galtario.wayanggolekasepsunandar889.R;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.adsbase.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ads of each network type, behind the adStatus and status preferences. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.startHost("");
        PreferenceHelper.saveString("admob_banner", "banner-unit", context);
        PreferenceHelper.saveString("admob_inter", "interstitial-unit", context);
    }

    /**
     * Saves the network type before building the activity, so the type is already set during
     * setup; settle runs before returning so the checks see the settled state.
     */
    private <T extends Activity> T launch(Class<T> screen, String type) {
        PreferenceHelper.saveString("type", type, context);
        T activity = Robolectric.buildActivity(screen).setup().get();
        settle();
        return activity;
    }

    private static ViewGroup container(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void noAdIsShownUntilAdStatusIsSetNorWhenStatusIsOff() {
        MainActivity main = launch(MainActivity.class, "admob");
        // adStatus is still unset here, and neither the banner nor the interstitial appears.
        assertFalse(isShown(container(main, R.id.admob_banner_view_container)));
        assertNull(AdManager.mInterstitialAd);

        PreferenceHelper.saveBoolean("adStatus", true, context);
        // With adStatus on but the STATUS_AD flag off, the StartApp banner still does not show.
        PreferenceHelper.saveBoolean(AdManager.STATUS_AD, false, context);
        About about = launch(About.class, "startapp");
        assertFalse(isShown(container(about, R.id.startapp_banner_view_container)));
    }

    @Test
    public void admobShowsBannersAndTheInterstitialOnARowTap() {
        PreferenceHelper.saveBoolean("adStatus", true, context);
        About about = launch(About.class, "admob");
        ViewGroup span = container(about, R.id.admob_banner_view_container);
        assertTrue(isShown(span));
        // The About banner is a 250 dp rectangle: its inner view's height in pixels is 250 times
        // the density, within one pixel, so at density 2 it is 500.
        assertEquals(250 * context.getResources().getDisplayMetrics().density,
                ((ViewGroup) span.getChildAt(0)).getChildAt(0).getLayoutParams().height, 1);

        MainActivity main = launch(MainActivity.class, "admob");
        assertTrue(isShown(container(main, R.id.admob_banner_view_container)));
        assertNotNull(AdManager.mInterstitialAd);

        // Measures and lays out the shared list by hand so that it has child rows to tap.
        PlaylistFragment.recyclerView.measure(1080, 1920);
        PlaylistFragment.recyclerView.layout(0, 0, 1080, 1920);
        PlaylistFragment.recyclerView.getChildAt(0).findViewById(R.id.linearLayout).performClick();
        settle();
        // After the row tap the interstitial field is null again, so the tap used up the loaded
        // ad.
        assertNull(AdManager.mInterstitialAd);
    }

    @Test
    public void startAppShowsBannersAndTheBackPressAd() {
        PreferenceHelper.saveBoolean("adStatus", true, context);
        About about = launch(About.class, "startapp");
        // About gets the Mrec rectangle, and MainActivity gets the plain Banner.
        assertTrue(container(about, R.id.startapp_banner_view_container).getChildAt(0) instanceof Mrec);
        assertTrue(isShown(container(about, R.id.startapp_banner_view_container)));

        MainActivity main = launch(MainActivity.class, "startapp");
        assertTrue(container(main, R.id.startapp_banner_view_container).getChildAt(0) instanceof Banner);
        assertTrue(isShown(container(main, R.id.startapp_banner_view_container)));
        // Counts from the current value because the counter is static and may still hold shows
        // from earlier tests.
        int shown = StartAppAd.shown;
        main.onBackPressed();
        AdManager.showInterstitialAd(main);
        // The back press and the direct call each show one ad, hence two more.
        assertEquals(shown + 2, StartAppAd.shown);
    }
}
