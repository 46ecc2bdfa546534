/*
 * Opens ShowFragmentActivity with each drawer name as its id extra and checks what each screen
 * lists and does. open checks that the toolbar title matches the name before returning, so a wrong
 * extra fails early. Rows are written straight into DatabaseHandler, and list contents are read as
 * each row's R.id.text through AppTestSupport.rows. The empty view dialog_no_no_no is checked for
 * visibility.
 */
package com.galtario.wayanggolekasepsunandar889.Activity;

import static com.galtario.wayanggolekasepsunandar889.AppTestSupport.rows;
import static com.galtario.wayanggolekasepsunandar889.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConstants;
import app.model.ContentItem;
import app.util.DatabaseHandler;
import app.util.PreferenceHelper;

import com.galtario.wayanggolekasepsunandar889.AppTestSupport;
import com.galtario.wayanggolekasepsunandar889.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The drawer's four screens: favourites, history, downloads and settings. */
@RunWith(RobolectricTestRunner.class)
public class ShowFragmentActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseHandler db = new DatabaseHandler(context);

    @Before
    public void setUp() {
        AppTestSupport.startHost("");
    }

    private ShowFragmentActivity open(int name) {
        Intent intent = new Intent(context, ShowFragmentActivity.class).putExtra("id", context.getString(name));
        ShowFragmentActivity screen = Robolectric.buildActivity(ShowFragmentActivity.class, intent).setup().get();
        settle();
        assertEquals(context.getString(name), ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        return screen;
    }

    private static RecyclerView list(ShowFragmentActivity screen) {
        return screen.findViewById(R.id.recyclerview);
    }

    private static void search(ShowFragmentActivity screen, String query) {
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery(query, false);
        settle();
    }

    @Test
    public void favoritesListNewestFirstSearchAndRemove() {
        db.AddtoFavorite(new ContentItem("a.mp3", "Cepot", "Favorite Wayang", "ASSET"));
        db.AddtoFavorite(new ContentItem("b.mp3", "Semar", "Favorite Wayang", "ASSET"));
        ShowFragmentActivity screen = open(R.string.nav_favorite);
        // Rows are stored a then b but shown newest first.
        assertEquals(Arrays.asList("Semar", "Cepot"), rows(list(screen), R.id.text));

        search(screen, "cep");
        // Lowercase 'cep' still matches 'Cepot', so the search ignores case.
        assertEquals(Arrays.asList("Cepot"), rows(list(screen), R.id.text));

        // The only visible row is Cepot, so after the confirm its favourite button removes a.mp3.
        list(screen).getChildAt(0).findViewById(R.id.btn_fav).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Arrays.asList("b.mp3"), Arrays.asList(db.getAllDataFavorite().get(0).getFile()));
        // After the removal only Semar is listed, even though 'cep' was typed.
        assertEquals(Arrays.asList("Semar"), rows(list(screen), R.id.text));
    }

    @Test
    public void historyIsTrimmedToItsLimitAndDeletedFromTheMenu() {
        // Adds maxListHistory + 1 rows, t0 through tn where n is the limit, one more than the
        // screen keeps.
        for (int i = 0; i <= AppConstants.maxListHistory; i++) {
            db.addHistory(new ContentItem("t" + i + ".mp3", "Track " + i, "Wayang", "ASSET"));
        }
        ShowFragmentActivity screen = open(R.string.nav_history);
        // Opening the screen trims to the limit by dropping the oldest row, t0, so t1 is now first
        // in the table.
        assertEquals(AppConstants.maxListHistory.intValue(), db.getAllData().size());
        assertEquals("t1.mp3", db.getAllData().get(0).getFile());
        // The screen lists newest first, so the top row is the last one added, Track n.
        assertEquals("Track " + AppConstants.maxListHistory, rows(list(screen), R.id.text).get(0));

        shadowOf(screen).clickMenuItem(R.id.action_delete);
        assertTrue(db.getAllData().isEmpty());
        // With no rows left, the empty view is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dialog_no_no_no).getVisibility());
    }

    @Test
    public void downloadsListTheSavedTracksAndRetryReloads() {
        ShowFragmentActivity screen = open(R.string.nav_download);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dialog_no_no_no).getVisibility());

        db.AddtoDownload(new ContentItem("/sdcard/Download/Cepot.mp3", "Cepot", "Download Wayang", "ASSET"));
        // Retry reloads from the table, picks up the row added after opening, and hides the empty
        // view.
        screen.findViewById(R.id.card_retry_download).performClick();
        assertEquals(Arrays.asList("Cepot"), rows(list(screen), R.id.text));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.dialog_no_no_no).getVisibility());
    }

    @Test
    public void settingsSwitchesAreKeptAcrossAReopen() {
        ShowFragmentActivity screen = open(R.string.nav_settings);
        // The installed version name, which UpdateCheckTest serves as the same version.
        assertEquals("10.21.89", ((TextView) screen.findViewById(R.id.version_name)).getText().toString());
        ((SwitchCompat) screen.findViewById(R.id.swrepeat)).setChecked(true);
        ((SwitchCompat) screen.findViewById(R.id.swshuffle)).setChecked(true);
        ((SwitchCompat) screen.findViewById(R.id.swshuffle)).setChecked(false);
        assertTrue(PreferenceHelper.getBoolean("swrepeat", context));

        ShowFragmentActivity reopened = open(R.string.nav_settings);
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.swrepeat)).isChecked());
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.swshuffle)).isChecked());
        // swrandomlist is never touched here and starts unchecked.
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.swrandomlist)).isChecked());
    }
}
