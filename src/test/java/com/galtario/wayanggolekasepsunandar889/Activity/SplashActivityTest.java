/*
 * Tests how the splash screen loads the catalogue. Each test writes a catalogue JSON to a
 * temporary folder and a database tree that points at it with jver 3. It launches the splash, runs
 * the main looper past its 2-second delay and checks that the splash finished and opened About. It
 * then reads the database and preferences to see what was loaded. setUp serves the good catalogue
 * before every test, and a test that needs other content calls serve again, which overwrites both
 * files and restarts the host.
 */
package com.galtario.wayanggolekasepsunandar889.Activity;

import static com.galtario.wayanggolekasepsunandar889.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.model.ContentItem;
import app.util.DatabaseHandler;
import app.util.PreferenceHelper;

import com.galtario.wayanggolekasepsunandar889.AppTestSupport;
import com.galtario.wayanggolekasepsunandar889.R;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * One ad network entry of type startapp, two categories, and two items whose description names
     * a category; the online test expects exactly these: 2 categories, "One" under "Cepot", and
     * type "startapp".
     */
    static final String CATALOGUE = "{\"adnetwork\":[{\"type\":\"startapp\",\"admob_banner\":\"b\",\"admob_inter\":\"i\","
            + "\"admob_openapp\":\"o\",\"startapp_appid\":\"s\"}],"
            + "\"category\":[{\"catname\":\"Cepot\",\"catimg\":\"c.png\"},{\"catname\":\"Arjuna\",\"catimg\":\"a.png\"}],"
            + "\"items\":[{\"file\":\"audio/track1.wav\",\"title\":\"One\",\"description\":\"Cepot\",\"type\":\"t\"},"
            + "{\"file\":\"audio/track3.wav\",\"title\":\"Two\",\"description\":\"Arjuna\",\"type\":\"t\"}]}";

    /**
     * A fresh folder per test, so catalogue.json and db.json written by one test are never seen by
     * another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Used to read back what the splash stored and, in one test, to add a history row before a
     * reload.
     */
    private final DatabaseHandler db = new DatabaseHandler(context);

    /** Serves a catalogue at version 3 through the database's v2server node. */
    private void serve(String catalogue) throws Exception {
        // The catalogue's path is turned into a file URI and embedded as jsonURI, so the splash
        // fetches it from disk rather than the network.
        String file = AppTestSupport.write(folder.getRoot(), "catalogue.json", catalogue);
        // startHost points the firebase.database property at db.json, so jver 3 here is the
        // version the splash compares with the stored jsVersion.
        AppTestSupport.startHost(AppTestSupport.write(folder.getRoot(), "db.json",
                "{\"v2server\":{\"jsonURI\":\"" + new File(file).toURI() + "\",\"jver\":3}}"));
    }

    /** Starts the splash as the launcher does and returns what it opened after its 2 s. */
    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the background fetch and its database writes answer before the delay is advanced.
        settle();
        // 2100 ms is 100 ms past the splash's 2 s delay, enough for its delayed start to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(splash.isFinishing());
        // Null if the splash opened nothing, in which case the callers' getComponent throws.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Before
    public void setUp() throws Exception {
        serve(CATALOGUE);
    }

    @Test
    public void onlineLoadsTheCatalogueIntoTheDatabaseThenOpensAbout() {
        Intent next = launch();

        assertEquals(About.class.getName(), next.getComponent().getClassName());
        assertEquals(2, db.getAllDataCategory().size());
        assertEquals("One", db.getAllDataPlaylistType("Cepot").get(0).getTitle());
        // The ad network type from the catalogue's first adnetwork entry ends up in preferences.
        assertEquals("startapp", PreferenceHelper.getString("type", context));
        assertEquals(3, PreferenceHelper.getInteger("jsVersion", context));
    }

    @Test
    public void offlineSaysSoAndOpensAboutWithoutLoading() {
        // Must come before the activity is built so the splash already sees no active network in
        // onCreate.
        AppTestSupport.offline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Read straight after setup without settling: the no-connection message is expected
        // immediately.
        assertEquals(context.getString(R.string.loadingnocon),
                ((TextView) splash.findViewById(R.id.text_progres)).getText().toString());

        // Only the delay is advanced here, as nothing is expected to be loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(About.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(db.getLatest().isEmpty());
    }

    @Test
    public void theSameVersionIsNotLoadedAgain() {
        // The stored jsVersion equals the served jver 3, which with the stored versioncode is
        // expected to skip the fetch, so nothing reaches the database.
        PreferenceHelper.saveInteger("jsVersion", 3, context);
        PreferenceHelper.saveInteger("versioncode", 121, context);

        assertEquals(About.class.getName(), launch().getComponent().getClassName());
        assertTrue(db.getLatest().isEmpty());
    }

    @Test
    public void aReloadReplacesTheCatalogueAndClearsTheHistory() {
        // The first launch loads the catalogue, and the history row and lowered version follow it.
        launch();
        db.addHistory(new ContentItem("audio/track1.wav", "One", "Cepot", "t"));
        // Setting the stored version to 2 makes the served 3 newer, so the next launch must load
        // again.
        PreferenceHelper.saveInteger("jsVersion", 2, context);

        launch();

        // Two items, not four: the reload replaces the catalogue instead of appending to it, and
        // getAllData, which held the history row, ends up empty.
        assertEquals(2, db.getLatest().size());
        assertEquals(2, db.getAllDataCategory().size());
        assertTrue(db.getAllData().isEmpty());
    }

    @Test
    public void aMalformedOrEmptyCatalogueLoadsNothingOpensAboutAndIsFetchedAgain() throws Exception {
        // An unterminated array and then an empty file; neither may stop the splash from opening
        // About.
        serve("{\"category\": [");
        assertEquals(About.class.getName(), launch().getComponent().getClassName());
        serve("");
        assertEquals(About.class.getName(), launch().getComponent().getClassName());

        assertTrue(db.getLatest().isEmpty());
        assertTrue(db.getAllDataCategory().isEmpty());
        assertEquals("", PreferenceHelper.getString("type", context));

        // The same good catalogue now loads, showing the failed fetches did not store version 3
        // and so blocked no later fetch.
        serve(CATALOGUE);
        launch();
        assertEquals(2, db.getAllDataCategory().size());
        assertEquals(3, PreferenceHelper.getInteger("jsVersion", context));
    }
}
