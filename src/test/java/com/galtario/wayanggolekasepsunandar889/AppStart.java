/*
 * Runs the app screen by screen. Each activity is built from the intent the previous one started,
 * so the chain follows the app's own navigation. The splash is advanced past its delay to open
 * About, and a click on About's start button opens the main screen. Before moving on, show lays
 * out, draws and saves each screen and prints its summary line.
 */
package com.galtario.wayanggolekasepsunandar889;

import static com.galtario.wayanggolekasepsunandar889.AppTestSupport.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.PlaylistFragment;

import com.galtario.wayanggolekasepsunandar889.Activity.About;
import com.galtario.wayanggolekasepsunandar889.Activity.MainActivity;
import com.galtario.wayanggolekasepsunandar889.Activity.SplashActivity;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric from its launcher activity with the sample database in stubs/,
 * follows its own intents (splash, About, main screen), prints what each screen shows and writes
 * a PNG of each to target/start/. Not part of the test run: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws IOException {
        // The sample database tree is served before any activity is built.
        AppTestSupport.startHost("stubs/firebase-database.json");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        show(splash, "splash", "status: " + text(splash, R.id.text_progres));
        // 2100 ms passes the splash's 2 s delay so it starts its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        About about = Robolectric.buildActivity(About.class, next(splash)).setup().get();
        settle();
        show(about, "about", "buttons: " + text(about, R.id.btn_start) + ", " + text(about, R.id.btn_more_app));
        // The click is what makes About start MainActivity; the next intent is taken from it.
        about.findViewById(R.id.btn_start).performClick();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(about)).setup().get();
        settle();
        TabLayout tabs = main.findViewById(R.id.tabs);
        StringBuilder names = new StringBuilder("tabs:");
        // Joins tab names with commas except after the last, e.g. two tabs Home and Saved give
        // "tabs: Home, Saved".
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.append(' ').append(tabs.getTabAt(i).getText()).append(i < tabs.getTabCount() - 1 ? "," : "");
        }
        // The list is read from a static field of PlaylistFragment, set once the main screen has
        // settled.
        RecyclerView playlist = PlaylistFragment.recyclerView;
        show(main, "main", names + "\nplaylist rows: " + AppTestSupport.rows(playlist, R.id.text));
    }

    private static Intent next(Activity activity) {
        // Null if the activity started nothing, which then fails at getComponent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        System.out.println("  -> opens " + intent.getComponent().getShortClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        // The id must name a TextView or a subclass such as a Button.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Prints the screen's title and contents and writes its picture. */
    private static void show(Activity activity, String name, String contents) throws IOException {
        View screen = activity.getWindow().getDecorView();
        // 720 by 1280 pixels matches the configured 360dp by 640dp at xhdpi, whose density is 2
        // (360 × 2, 640 × 2).
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // Relative to the working directory of the run.
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"\n" + contents
                + "\npicture: " + file);
    }
}
