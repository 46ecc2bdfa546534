package com.galtario.wayanggolekasepsunandar889;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.galtario.wayanggolekasepsunandar889.Activity.PlayerActivity;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the host's start, a settled main looper, and what a list shows. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Plays the host at process start: the providers the app relies on, and the database file. */
    public static void startHost(String databaseFile) {
        // Robolectric creates no content providers by itself; these set up Picasso's context and
        // the process lifecycle before the app uses them.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // The database reads its tree from the file named by this property.
        System.setProperty("firebase.database", databaseFile);
    }

    /** Releases the player that a test's tracks started, so that none plays on into the next test. */
    public static void releasePlayer() {
        if (PlayerActivity.exoPlayer != null) {
            PlayerActivity.exoPlayer.release();
            // Cleared so the next test's check finds no player.
            PlayerActivity.exoPlayer = null;
        }
    }

    /** Taps a row of a screen's track list and opens the player with what the tap started. */
    public static PlayerActivity tapTrack(Activity screen, RecyclerView list, int row) {
        // Lays the list out first; before that it has no row views for getChildAt.
        rows(list, R.id.text);
        list.getChildAt(row).findViewById(R.id.linearLayout).performClick();
        return Robolectric.buildActivity(PlayerActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    /** Writes a file for the test (a database tree, a catalogue) and returns its path. */
    public static String write(File folder, String name, String text) throws IOException {
        File file = new File(folder, name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /** Runs the main looper until background work (tasks, the player) has been answered. */
    public static void settle() {
        // 40 rounds of 15 ms give background threads about 600 ms of real time to post their
        // answers; the last idle runs what they posted in the final round.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network reads as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** The text of the given view id in each row a RecyclerView shows, top to bottom, laid out first. */
    public static List<String> rows(RecyclerView list, int textId) {
        // 4000 px tall so every row of a short list is laid out; rows below 4000 px get no view
        // and are left out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> children = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            children.add(list.getChildAt(i));
        }
        // top to bottom as shown, also for the lists laid out in reverse
        children.sort(Comparator.comparingInt(View::getTop));
        List<String> rows = new ArrayList<>();
        for (View child : children) {
            rows.add(((TextView) child.findViewById(textId)).getText().toString());
        }
        return rows;
    }

    /**
     * True only when the container is visible and holds at least one view.
     */
    public static boolean isShown(ViewGroup container) {
        return container.getVisibility() == View.VISIBLE && container.getChildCount() > 0;
    }
}
