/*
 * Drives PlayerActivity on the bundled tracks, from audio/track1.wav to track3.wav, reached by
 * tapping playlist rows on the main screen. It also drives the player on streamed URLs passed as
 * intent extras. The current player and track live in static fields of PlayerActivity, such as
 * exoPlayer, musicid and positionPlay, which the tests read directly and which outlive each
 * activity, so tearDown releases the player. ExoPlayer works on its own thread, so playUntil
 * alternates advancing the main looper with short real sleeps. Switches are set through
 * PreferenceHelper under keys such as swrepeat, which the settings switches also write.
 */
package com.galtario.wayanggolekasepsunandar889.Activity;

import static com.galtario.wayanggolekasepsunandar889.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.model.ContentItem;
import app.ui.PlaylistFragment;
import app.util.DatabaseHandler;
import app.util.PreferenceHelper;

import com.galtario.wayanggolekasepsunandar889.AppTestSupport;
import com.galtario.wayanggolekasepsunandar889.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The player as a row of the playlist starts it, on the bundled tracks. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseHandler db = new DatabaseHandler(context);

    @Before
    public void setUp() {
        AppTestSupport.startHost("");
    }

    @After
    public void tearDown() {
        AppTestSupport.releasePlayer();
    }

    /** Taps the playlist row as the user does and opens the player with what the tap started. */
    private PlayerActivity tapRow(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // PlaylistFragment.recyclerView is read statically, so the main screen must be set up and
        // settled first.
        return AppTestSupport.tapTrack(main, PlaylistFragment.recyclerView, row);
    }

    private PlayerActivity open(Intent intent) {
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    /** Lets the playback thread and the main looper run until the condition holds. */
    private static void playUntil(BooleanSupplier condition) {
        // At most 200 steps of 50 ms looper time plus a 10 ms real sleep, about 10 s simulated and
        // 2 s real. The final assert fails the test if the condition never held.
        for (int step = 0; step < 200 && !condition.getAsBoolean(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String label(PlayerActivity player) {
        return ((TextView) player.findViewById(R.id.getJudul)).getText().toString();
    }

    @Test
    public void aBundledTrackGetsReadyPlaysOnATapAndPausesOnTheNext() {
        PlayerActivity player = tapRow(0);
        playUntil(() -> PlayerActivity.exoPlayer.getPlaybackState() == Player.STATE_READY);
        // When ready but not yet playing, the label holds the btn_play string.
        assertEquals(context.getString(R.string.btn_play), label(player));

        player.btnPlay.performClick();
        playUntil(() -> PlayerActivity.exoPlayer.isPlaying());
        assertEquals("Bubuka Gending", label(player));
        assertTrue(PreferenceHelper.getBoolean("adStatus", context));

        player.btnPlay.performClick();
        // The second tap pauses by clearing playWhenReady, and the label switches to the btn_pause
        // string.
        assertFalse(PlayerActivity.exoPlayer.getPlayWhenReady());
        assertEquals(context.getString(R.string.btn_pause), label(player));
    }

    @Test
    public void previousAndNextMoveInOrderThenAtRandomWithShuffle() {
        PlayerActivity player = tapRow(0);
        player.btnPrevious.performClick();
        // The first row has no previous track, so a 'No Sound' toast appears and the track stays
        // track1.
        assertEquals("No Sound", ShadowToast.getTextOfLatestToast());
        assertEquals("audio/track1.wav", PlayerActivity.musicid);

        player.btn_next.performClick();
        player.btn_next.performClick();
        assertEquals("audio/track3.wav", PlayerActivity.musicid);
        // Two nexts from row 0 reach index 2, the third track.
        assertEquals(2, PlayerActivity.positionPlay);
        player.btnPrevious.performClick();
        assertEquals("audio/track2.wav", PlayerActivity.musicid);

        PreferenceHelper.saveBoolean("swshuffle", true, context);
        // Replacing mRandom fixes the shuffle pick, because nextInt(bound) always returns bound -
        // 1, the highest index.
        player.mRandom = new Random() {
            @Override
            public int nextInt(int bound) {
                return bound - 1;
            }
        };
        player.btnPrevious.performClick();
        // With the stub, previous lands on track3 and positionPlay reads 1.
        assertEquals("audio/track3.wav", PlayerActivity.musicid);
        assertEquals(1, PlayerActivity.positionPlay);
    }

    @Test
    public void theEndOfATrackFollowsRepeatThenShuffleThenStops() {
        // Row 1 is track2, and repeat is on for the first end.
        PlayerActivity player = tapRow(1);
        PreferenceHelper.saveBoolean("swrepeat", true, context);
        // After the player has handled an end, the next setting is tried, so that no end repeats without bound.
        List<String> afterEnds = new ArrayList<>();
        PlayerActivity.exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) {
                    // Each end records the track, whether play is still requested and the history
                    // size, for example 'audio/track2.wav true 1'.
                    afterEnds.add(PlayerActivity.musicid + " " + PlayerActivity.exoPlayer.getPlayWhenReady() + " "
                            + db.getAllData().size());
                    PreferenceHelper.saveBoolean("swrepeat", false, context);
                    // Shuffle is on only for the second end, when the list holds one entry, so the
                    // third end finds both switches off.
                    PreferenceHelper.saveBoolean("swshuffle", afterEnds.size() == 1, context);
                }
            }
        });
        player.btnPlay.performClick();
        // Waits for three ends: a repeat, a shuffle pick and a final stop.
        playUntil(() -> afterEnds.size() == 3);

        // Repeat replays the same track without adding a history row, leaving one row.
        assertEquals("audio/track2.wav true 1", afterEnds.get(0));
        // The shuffle pick loads another track and adds a second history row. Its file comes from
        // an unstubbed draw, so only the tail is checked.
        assertTrue(afterEnds.get(1).endsWith(" true 2"));
        // With neither switch on, the end stops playback and clears isPlay.
        assertFalse(PlayerActivity.exoPlayer.getPlayWhenReady());
        assertFalse(PlayerActivity.isPlay);
    }

    @Test
    public void favoriteTogglesTheTrackInTheFavorites() {
        PlayerActivity player = tapRow(2);
        player.btnFavorite.performClick();
        List<ContentItem> favorites = db.getSingleFavorite("audio/track3.wav");
        assertEquals("Favorite Wayang Golek", favorites.get(0).getDescription());

        // A second tap removes the favourite, leaving the table empty.
        player.btnFavorite.performClick();
        assertTrue(db.getAllDataFavorite().isEmpty());
    }

    @Test
    public void historyAndThePlayCounterFollowEachLoadedTrack() {
        PlayerActivity player = tapRow(0);
        player.btn_next.performClick();
        player.btnPrevious.performClick();

        // Every load adds a history row, so track1, track2, track1 gives three rows with track2 in
        // the middle.
        assertEquals(3, db.getAllData().size());
        assertEquals("audio/track2.wav", db.getAllData().get(1).getFile());
        // The play counter is stored under the file path, and track1 was loaded twice.
        assertEquals(2, PreferenceHelper.getInteger("audio/track1.wav", context));
    }

    /** A streamed track, as the category and latest lists start one. */
    private Intent streamed(String url) {
        return new Intent(context, PlayerActivity.class).putExtra("ID_AUDIO", url).putExtra("ID_NAME", "Cepot-Rarabi")
                .putExtra("ID_DESCRIPSI", "Cepot").putExtra("ID_IMAGE", "https://img/c.png");
    }

    @Test
    public void downloadEnqueuesTheStreamAndTheCompletionRecordsItsOwnTrack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two playlist entries, so that next has a track to move to.
        db.AddtoPlaylist(new ContentItem("http://localhost:9/cepot.ogg", "Cepot-Rarabi", "Cepot", "https://img/c.png"));
        db.AddtoPlaylist(new ContentItem("http://localhost:9/raja.mp3", "Cepot-Jadi-Raja", "Cepot", "https://img/c.png"));
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class,
                streamed("http://localhost:9/cepot.ogg")).setup();
        PlayerActivity player = controller.get();
        player.btn_Download.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Takes the last enqueued request's id as count minus one and checks that it points at the
        // stream URL.
        long id = shadowOf(downloads).getRequestCount() - 1;
        assertEquals("http://localhost:9/cepot.ogg", shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());

        // the user moves on to the next track before the download completes
        player.btn_next.performClick();
        // The completion for that id must record the track that was downloaded, not the one now
        // loaded.
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        settle();
        assertEquals(1, db.getAllDataDownload().size());
        ContentItem saved = db.getAllDataDownload().get(0);
        // The title 'Cepot-Rarabi' is saved as 'Cepot Rarabi', and the file name keeps the URL's
        // .ogg extension.
        assertTrue(saved.getFile().endsWith("/Cepot Rarabi.ogg"));
        assertEquals("Cepot Rarabi", saved.getTitle());
        // The category 'Cepot' is saved as 'Download Cepot'.
        assertEquals("Download Cepot", saved.getDescription());

        controller.destroy();
        // Destroying the activity must unregister the completion receiver.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication())
                .hasReceiverForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));
        open(streamed("http://localhost:9/cepot.ogg")).btn_Download.performClick();
        // A new player on the already-downloaded stream answers the download tap with this toast.
        assertEquals("Complated ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPausedTrackIsReleasedWhenAnotherIsTapped() {
        tapRow(0);
        playUntil(() -> PlayerActivity.exoPlayer.getPlaybackState() == Player.STATE_READY);
        // The reference is kept before tapping another row, because the static field will then
        // refer to the new player.
        ExoPlayer paused = PlayerActivity.exoPlayer;

        tapRow(1);
        // The earlier player has been released to idle rather than left paused.
        assertEquals(Player.STATE_IDLE, paused.getPlaybackState());
    }

    @Test
    public void aTrackThatFailsShowsTheErrorDialogWhoseReportSendsAnEmail() {
        PlayerActivity player = open(new Intent(context, PlayerActivity.class).putExtra("ID_AUDIO", "audio/missing.wav")
                .putExtra("ID_NAME", "Missing").putExtra("ID_DESCRIPSI", "Wayang").putExtra("ID_IMAGE", "ASSET"));
        // This asset path fails to load, so an alert appears and the label shows
        // notif_servererror.
        playUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(context.getString(R.string.notif_servererror), label(player));

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent report = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, report.getAction());
        // The subject ends with the ID_NAME of the failed track.
        assertEquals("Link Server Error - Missing", report.getStringExtra(Intent.EXTRA_SUBJECT));
        assertNotNull(report.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
