/*
 * Robolectric tests that drive MainActivity's tabs, where 0 is the playlist, 1 more apps, 2
 * categories and 3 latest, along with the category detail screen and the player reached from them.
 * setUp passes an appdata JSON with three apps to the host and stores two categories and three
 * playlist tracks, with an Arjuna row between the two Cepot tracks so that order can be seen. Rows
 * are read with AppTestSupport.rows, searches go through every toolbar search box, and tearDown
 * releases the player after each test.
 */
package app.ui;

import static com.galtario.wayanggolekasepsunandar889.AppTestSupport.rows;
import static com.galtario.wayanggolekasepsunandar889.AppTestSupport.settle;
import static com.galtario.wayanggolekasepsunandar889.AppTestSupport.tapTrack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.config.AppConstants;
import app.model.CategoryData;
import app.model.ContentItem;
import app.util.DatabaseHandler;
import app.util.PreferenceHelper;

import com.galtario.wayanggolekasepsunandar889.Activity.DetailListCategory;
import com.galtario.wayanggolekasepsunandar889.Activity.MainActivity;
import com.galtario.wayanggolekasepsunandar889.Activity.PlayerActivity;
import com.galtario.wayanggolekasepsunandar889.AppTestSupport;
import com.galtario.wayanggolekasepsunandar889.Fragments.FragmentAppList;
import com.galtario.wayanggolekasepsunandar889.R;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main screen's four tabs, as a user opens and searches them. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * A fresh folder for each test, holding the db.json file given to the host.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Apps a and b sit under com.example and c under org.example, so the badge and link checks
        // can tell them apart.
        AppTestSupport.startHost(AppTestSupport.write(folder.getRoot(), "db.json", "{\"appdata\":{"
                + "\"a\":{\"title\":\"Degung\",\"url\":\"https://play.google.com/store/apps/details?id=com.example.degung\",\"img\":\"https://i/1.png\"},"
                + "\"b\":{\"title\":\"Kacapi\",\"url\":\"https://play.google.com/store/apps/details?id=com.example.kacapi\",\"img\":\"https://i/2.png\"},"
                + "\"c\":{\"title\":\"Angklung\",\"url\":\"https://play.google.com/store/apps/details?id=org.example.angklung\",\"img\":\"https://i/3.png\"}}}"));
        DatabaseHandler db = new DatabaseHandler(context);
        db.AddtoCategory(new CategoryData("Cepot", "https://i/c.png"));
        db.AddtoCategory(new CategoryData("Arjuna", "https://i/a.png"));
        // Insert order is track1, track3, track2, so ids 1 to 3 fix both the latest tab's order
        // and the Cepot category's order.
        db.AddtoPlaylist(new ContentItem("audio/track1.wav", "Cepot Rarabi", "Cepot", "https://i/c.png"));
        db.AddtoPlaylist(new ContentItem("audio/track3.wav", "Arjuna Sakti", "Arjuna", "https://i/a.png"));
        db.AddtoPlaylist(new ContentItem("audio/track2.wav", "Cepot Jadi Raja", "Cepot", "https://i/c.png"));
    }

    @After
    public void tearDown() {
        // PlayerActivity keeps its track fields static, so the player one test starts must not
        // carry into the next.
        AppTestSupport.releasePlayer();
    }

    /**
     * Each call builds a new MainActivity; the tab is selected after the first settle, and the
     * second settle lets that tab's fragment finish loading.
     */
    private MainActivity openTab(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(position).select();
        settle();
        return main;
    }

    /**
     * Returns the first attached fragment of the class and fails the test when none is attached.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Types the query into every search box of the toolbar's menu. */
    private static void search(MainActivity main, String query) {
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Every search item gets the query, and submit is false, so only the text-change
            // filtering runs.
            if (menu.getItem(i).getItemId() == R.id.action_search) {
                ((SearchView) menu.getItem(i).getActionView()).setQuery(query, false);
            }
        }
        settle();
    }

    @Test
    public void playlistShowsTheBundledTracksSearchAndRetry() {
        MainActivity main = openTab(0);
        // Tab 0 lists three bundled tracks, not the playlist rows stored in setUp.
        assertEquals(Arrays.asList("Bubuka-Gending", "Cepot-Ngalalakon", "Tutup-Gending"), rows(PlaylistFragment.recyclerView, R.id.text));

        // The search ignores case: "gending" matches both Gending titles.
        search(main, "gending");
        assertEquals(Arrays.asList("Bubuka-Gending", "Tutup-Gending"), rows(PlaylistFragment.recyclerView, R.id.text));

        // Retry brings back the full list without the filter and shows the retry toast.
        PlaylistFragment.btn_retry.performClick();
        assertEquals(3, rows(PlaylistFragment.recyclerView, R.id.text).size());
        assertEquals(context.getString(R.string.notif_retry), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsListsTheAppsWithTheInstalledBadgeAndOpensALink() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.kacapi";
        // Installing the package through the shadow package manager makes Kacapi count as
        // installed.
        shadowOf(context.getPackageManager()).installPackage(installed);
        // a package outside "com." has its badge too
        PackageInfo other = new PackageInfo();
        other.packageName = "org.example.angklung";
        shadowOf(context.getPackageManager()).installPackage(other);
        MainActivity main = openTab(1);

        RecyclerView list = fragment(main, FragmentAppList.class).recyclerView;
        assertEquals(new HashSet<>(Arrays.asList("Degung", "Kacapi", "Angklung")), new HashSet<>(rows(list, R.id.txtTitle)));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only Degung is not installed, so its badge is INVISIBLE and the others' are VISIBLE.
            boolean installedApp = !((TextView) row.findViewById(R.id.txtTitle)).getText().toString().equals("Degung");
            assertEquals(installedApp ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.layoutNotifInstalled).getVisibility());
        }

        // The link is checked only up to the com.example. prefix, so the first row must be Degung
        // or Kacapi and not Angklung.
        list.getChildAt(0).findViewById(R.id.relativCategory).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().startsWith("https://play.google.com/store/apps/details?id=com.example."));
    }

    @Test
    public void categoriesShowTheGridSearchAndOpenTheirTracks() {
        MainActivity main = openTab(2);
        // Compared as sets, since the test does not fix the grid's order.
        assertEquals(new HashSet<>(Arrays.asList("Cepot", "Arjuna")), new HashSet<>(rows(CategoryFragment.recyclerView, R.id.tv_cat)));

        search(main, "cep");
        assertEquals(Arrays.asList("Cepot"), rows(CategoryFragment.recyclerView, R.id.tv_cat));

        // The tap starts DetailListCategory with the name extra, and the test then builds that
        // screen from the same intent.
        CategoryFragment.recyclerView.getChildAt(0).findViewById(R.id.cv_cat).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("Cepot", open.getStringExtra("ID_CAT_NAME"));
        DetailListCategory detail = Robolectric.buildActivity(DetailListCategory.class, open).setup().get();
        assertEquals("Cepot", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle());
        // Only Cepot's rows, in id order: track1 then track2, skipping the Arjuna row between
        // them.
        assertEquals(Arrays.asList("Cepot Rarabi", "Cepot Jadi Raja"), rows(detail.findViewById(R.id.recyclerview), R.id.text));
    }

    /**
     * Builds the Cepot detail screen directly, with both extras set, and runs it through setup.
     */
    private ActivityController<DetailListCategory> openCepot() {
        return Robolectric.buildActivity(DetailListCategory.class, new Intent(context, DetailListCategory.class)
                .putExtra("ID_CAT_NAME", "Cepot").putExtra("ID_CAT_IMG", "https://i/c.png")).setup();
    }

    @Test
    public void theRandomListSwitchShowsACategorysTracksInAnotherOrder() {
        // With the switch off, the rows come in stored order.
        List<String> stored = rows(openCepot().get().findViewById(R.id.recyclerview), R.id.text);
        PreferenceHelper.saveBoolean("swrandomlist", true, context);
        boolean reordered = false;
        // Two tracks shuffle back into the same order with a chance of one half per opening, so up
        // to 20 openings are tried; all 20 matching has a chance of about one in a million.
        for (int opening = 0; opening < 20 && !reordered; opening++) {
            reordered = !stored.equals(rows(openCepot().get().findViewById(R.id.recyclerview), R.id.text));
        }
        assertTrue(reordered);
    }

    @Test
    public void withStartAppAdsASecondTrackTapAfterPlayOpensThePlayer() {
        PreferenceHelper.saveString("type", AppConstants.STARTAPP, context);
        // Clears the static ad so the test starts as a fresh process would.
        AdManager.startAppAd = null; // as at process start, whatever an earlier test loaded
        ActivityController<DetailListCategory> category = openCepot();
        RecyclerView list = category.get().findViewById(R.id.recyclerview);
        // Opens the player for row 0 and presses play, then pauses and resumes the category screen
        // so that its onResume runs again before the second tap.
        tapTrack(category.get(), list, 0).btnPlay.performClick();
        category.pause().resume();

        tapTrack(category.get(), list, 1);
        // The second tap still reaches the player, because track2 is row 1 in stored order.
        assertEquals("audio/track2.wav", PlayerActivity.musicid);
    }

    @Test
    public void categoriesOfflineShowTheConnectionError() {
        // With the host offline, the categories tab shows its connection error and an empty grid.
        AppTestSupport.offline();
        openTab(2);
        assertEquals(View.VISIBLE, CategoryFragment.dialog_error_con.getVisibility());
        assertEquals(0, rows(CategoryFragment.recyclerView, R.id.tv_cat).size());
    }

    @Test
    public void latestShowsTheStoredTracksInOrder() {
        MainActivity main = openTab(3);
        List<String> latest = rows(fragment(main, LatestFragment.class).recyclerView, R.id.text);
        // All three playlist rows in id order, whatever their category.
        assertEquals(Arrays.asList("Cepot Rarabi", "Arjuna Sakti", "Cepot Jadi Raja"), latest);
    }

    @Test
    public void aLatestRowsNextPlaysTheNextTrackOfItsCategory() {
        // A fourth row reuses track1's file under Arjuna, so Arjuna now holds Sakti at id 2 and
        // Mulih at id 4.
        new DatabaseHandler(context).AddtoPlaylist(new ContentItem("audio/track1.wav", "Arjuna Mulih", "Arjuna", "https://i/a.png"));
        MainActivity main = openTab(3);
        // Row 1 of the latest list is Arjuna Sakti.
        PlayerActivity player = tapTrack(main, fragment(main, LatestFragment.class).recyclerView, 1);
        assertEquals("Arjuna Sakti", PlayerActivity.musicname);

        // Next stays within Arjuna and skips Cepot Jadi Raja at id 3, so it plays Arjuna Mulih
        // even though that row uses track1's file.
        player.btn_next.performClick();
        assertEquals("Arjuna Mulih", PlayerActivity.musicname);
    }
}
