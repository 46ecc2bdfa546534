/*
 * Checks the About screen's two buttons. Start opens MainActivity, and more-apps sends an
 * ACTION_VIEW intent whose URL ends with the developer page for the more_app string.
 */
package com.galtario.wayanggolekasepsunandar889.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galtario.wayanggolekasepsunandar889.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void startOpensTheMainScreenAndMoreAppsTheDevelopersPage() {
        About about = Robolectric.buildActivity(About.class).setup().get();

        about.findViewById(R.id.btn_start).performClick();
        // getNextStartedActivity pops the queue, so the second button is checked against its own
        // intent.
        assertEquals(MainActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        about.findViewById(R.id.btn_more_app).performClick();
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("developer?id=" + about.getString(R.string.more_app)));
    }
}
