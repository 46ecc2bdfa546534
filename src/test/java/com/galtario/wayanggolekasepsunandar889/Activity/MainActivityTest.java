/*
 * Exercises the main screen: its tabs, the promo dialog, the back-press sequence, the drawer items
 * and the in-app review. setUp gives startHost a db.json, written to a temporary folder, whose
 * serverpromo entry has dataID 5, and sets adStatus before each launch. launch builds the activity
 * and settles pending work. select runs a drawer item through onNavigationItemSelected and returns
 * the intent it started. Dialogs are read through ShadowDialog.getLatestDialog, so 'no new dialog'
 * is checked as the latest one staying the same object.
 */
package com.galtario.wayanggolekasepsunandar889.Activity;

import static com.galtario.wayanggolekasepsunandar889.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.util.PreferenceHelper;

import com.galtario.wayanggolekasepsunandar889.AppTestSupport;
import com.galtario.wayanggolekasepsunandar889.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost(AppTestSupport.write(folder.getRoot(), "db.json",
                "{\"serverpromo\":{\"dataID\":5,\"dataTitle\":\"New stories\",\"dataIMG\":\"https://img\","
                        + "\"dataURL\":\"https://play.google.com/store/apps/details?id=com.example.more\"}}"));
        PreferenceHelper.saveBoolean("adStatus", true, context);
    }

    private MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    private Intent select(MainActivity main, int itemId) {
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(itemId));
        settle();
        // Returns null when the item started no activity; the nav_police call ignores the result.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsFourTabsAndAPromoNewerThanTheStoredOne() {
        // The stored promo id 4 is older than the served 5, so the promo dialog is shown.
        PreferenceHelper.saveInteger("promo", 4, context);
        MainActivity main = launch();

        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Playlist", tabs.getTabAt(0).getText());
        assertEquals("Latest", tabs.getTabAt(3).getText());
        Dialog promo = ShadowDialog.getLatestDialog();
        assertEquals("New stories", ((TextView) promo.findViewById(R.id.message_promo)).getText().toString());

        promo.findViewById(R.id.close_dialog).performClick();
        // Closing stores the served id 5, so the relaunch below finds nothing newer and adds no
        // dialog.
        assertEquals(5, PreferenceHelper.getInteger("promo", context));
        launch();
        assertTrue(ShadowDialog.getLatestDialog() == promo);
    }

    @Test
    public void backClosesTheDrawerThenShowsTheRatingDialog() {
        MainActivity main = launch();
        Dialog promo = ShadowDialog.getLatestDialog();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // false opens the drawer at once, without animation.
        drawer.openDrawer(GravityCompat.START, false);

        // The first back press only closes the drawer.
        main.onBackPressed();
        // the drawer slides shut frame by frame
        for (int frame = 0; frame < 30; frame++) {
            // Thirty 20 ms steps give 600 ms of looper time. Calling computeScroll on each step
            // advances the close animation, since no frames are drawn here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // No dialog appeared while the drawer closed.
        assertTrue(ShadowDialog.getLatestDialog() == promo);

        // With the drawer shut, back shows the rating dialog, and its close button finishes the
        // activity.
        main.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertNotSame(promo, rating);
        assertEquals(context.getString(R.string.notif_rate),
                ((TextView) rating.findViewById(R.id.message_dialog)).getText().toString());
        rating.findViewById(R.id.close_dialog).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndActions() {
        MainActivity main = launch();

        int[] screens = {R.id.nav_favorite, R.id.nav_history, R.id.nav_download, R.id.nav_settings};
        int[] names = {R.string.nav_favorite, R.string.nav_history, R.string.nav_download, R.string.nav_settings};
        // Each of the four items opens ShowFragmentActivity with its own name string as the id
        // extra, the same extra that ShowFragmentActivityTest passes.
        for (int i = 0; i < screens.length; i++) {
            Intent screen = select(main, screens[i]);
            assertEquals(ShowFragmentActivity.class.getName(), screen.getComponent().getClassName());
            assertEquals(context.getString(names[i]), screen.getStringExtra("id"));
        }

        Intent share = select(main, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps a share intent whose text ends with the app's store details link.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=" + context.getPackageName()));

        Intent feedback = select(main, R.id.nav_send);
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        assertEquals(context.getString(R.string.email), feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        select(main, R.id.nav_police);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateAsksForAnInAppReviewOnlyWithThePlayStore() {
        MainActivity main = launch();
        // Without the Play Store package installed, the review request fails with a toast.
        select(main, R.id.nav_rate);
        assertEquals("In-App Request Failed", ShadowToast.getTextOfLatestToast());

        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        // Registering com.android.vending lets the review flow start
        // PlayCoreDialogWrapperActivity.
        shadowOf(context.getPackageManager()).installPackage(playStore);
        Intent flow = select(main, R.id.nav_rate);
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), flow.getComponent().getClassName());

        // The wrapper finishes as soon as it is built here. After settling, the review is reported
        // as complete.
        assertTrue(Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, flow).setup().get().isFinishing());
        settle();
        assertEquals("Review Completed, Thank You!", ShadowToast.getTextOfLatestToast());
    }
}
