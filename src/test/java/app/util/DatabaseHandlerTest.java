/*
 * Checks DatabaseHandler's tables: favourites, history, the playlist with its per-category view,
 * categories and downloads. Items are built by track, which derives the title from the file and
 * lets the description carry a category name or a 'Favorite' or 'Download' label. Each test
 * asserts exact file lists, so it assumes the tables start empty.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.model.CategoryData;
import app.model.ContentItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    private static ContentItem track(String file, String description) {
        return new ContentItem(file, "title " + file, description, "ASSET");
    }

    private static List<String> files(List<ContentItem> items) {
        List<String> files = new ArrayList<>();
        for (ContentItem item : items) {
            files.add(item.getFile());
        }
        return files;
    }

    @Test
    public void favoritesAreFoundAddedOnceAndRemovedByFile() {
        db.AddtoFavorite(track("a", "Favorite one"));
        db.AddtoFavorite(track("b", "Favorite two"));
        // Adding file 'a' again keeps a single row for it. The list becomes b, a, and the single
        // lookup returns the newest description.
        db.AddtoFavorite(track("a", "Favorite again"));

        assertEquals(List.of("b", "a"), files(db.getAllDataFavorite()));
        assertEquals("Favorite again", db.getSingleFavorite("a").get(0).getDescription());
        assertTrue(db.getSingleFavorite("c").isEmpty());

        db.removeFavorite("a");
        assertEquals(List.of("b"), files(db.getAllDataFavorite()));
    }

    @Test
    public void historyIsOldestFirstAndTrimsOneRowOfTheItem() {
        db.addHistory(track("a", "x"));
        db.addHistory(track("b", "x"));
        // History keeps duplicates, so 'a' appears twice, in load order.
        db.addHistory(track("a", "x"));

        List<ContentItem> history = db.getAllData();
        assertEquals(List.of("a", "b", "a"), files(history));

        // Deleting the first row removes only that occurrence of 'a'; the later one stays.
        db.deleteHistory(history.get(0));
        assertEquals(List.of("b", "a"), files(db.getAllData()));
    }

    @Test
    public void aCategoryHoldsTheTracksDescribedByItsName() {
        db.AddtoPlaylist(track("1", "Cepot"));
        db.AddtoPlaylist(track("2", "Arjuna"));
        db.AddtoPlaylist(track("3", "Cepot"));

        // Only rows whose description equals the category name are returned, while getLatest
        // returns every playlist row in insertion order.
        assertEquals(List.of("1", "3"), files(db.getAllDataPlaylistType("Cepot")));
        assertEquals(List.of("1", "2", "3"), files(db.getLatest()));
        assertTrue(db.getAllDataPlaylistType("Semar").isEmpty());
    }

    @Test
    public void reloadClearsPlaylistCategoriesAndHistoryButKeepsTheUsersLists() {
        db.AddtoPlaylist(track("1", "Cepot"));
        db.AddtoCategory(new CategoryData("Cepot", "http://img"));
        db.addHistory(track("1", "Cepot"));
        db.AddtoFavorite(track("1", "Favorite Cepot"));
        db.AddtoDownload(track("/sdcard/1.mp3", "Download Cepot"));

        // These three calls clear the server-loaded data. Favourites and downloads are the user's
        // own lists and must survive.
        db.deleteAllDataPlaylist();
        db.deleteAllDataCategory();
        db.deleteAllHistory();

        assertTrue(db.getLatest().isEmpty());
        assertTrue(db.getAllDataCategory().isEmpty());
        assertTrue(db.getAllData().isEmpty());
        assertEquals(1, db.getAllDataFavorite().size());
        assertEquals(List.of("/sdcard/1.mp3"), files(db.getAllDataDownload()));
    }
}
