/*
 * Drives the update check under Robolectric without a network. A process-wide ResponseCache
 * answers the HTTPS request for the app's store page with a page this test writes. Each test then
 * launches the main screen and reads the AlertDialog it shows, or taps the settings screen's
 * update row. When no cache is installed the page cannot be read and no dialog appears. The last
 * test calls the description and version-comparison helpers directly.
 */
package app.updater;

import static com.galtario.wayanggolekasepsunandar889.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.updater.model.UpdateInfo;

import com.galtario.wayanggolekasepsunandar889.Activity.MainActivity;
import com.galtario.wayanggolekasepsunandar889.Activity.ShowFragmentActivity;
import com.galtario.wayanggolekasepsunandar889.AppTestSupport;
import com.galtario.wayanggolekasepsunandar889.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.SecureCacheResponse;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The update check that the main screen starts at launch and the settings row on a tap. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The one URL the cache answers and the one the update dialog's positive button must open. It
     * is built from the running package name, so both sides match.
     */
    private final String storePage = "https://play.google.com/store/apps/details?id=" + context.getPackageName();

    @Before
    public void setUp() {
        AppTestSupport.startHost("");
    }

    @After
    public void tearDown() {
        // ResponseCache.setDefault is static for the whole process. Without this reset, a page
        // served by one test would answer the next test's store request, including the test that
        // expects no page.
        ResponseCache.setDefault(null);
    }

    /** Serves the app's store page from this test: the request is answered before any connection. */
    private void serveStorePage(String version) {
        // The page holds the release notes 'Faster start' and the version inside nested span and
        // div tags after a 'Current Version' label, so each test changes only the version.
        String page = "<div>What's New</div><div itemprop=\"description\">Faster start</div>"
                + "<div>Current Version</div><span><div><span>" + version + "</span></div></span>";
        ResponseCache.setDefault(new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                // Only the store URL is answered; null for any other URI lets that request proceed
                // normally.
                return uri.toString().equals(storePage) ? new StorePage(page) : null;
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) {
                return null;
            }
        });
    }

    /**
     * Throws if the dialog has no TextView with this id, which fails the test.
     */
    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when nothing was shown, which is how the unreadable-page test detects an empty
     * result.
     */
    private AlertDialog launchMain() {
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogThatOpensTheStore() {
        // One step above the installed 10.21.89 that the settings screen displays, so an update is
        // reported.
        serveStorePage("10.21.90");
        AlertDialog dialog = launchMain();

        assertEquals(context.getString(R.string.updatetitle), text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals(context.getString(R.string.updatemessage), text(dialog, android.R.id.message));
        assertEquals(context.getString(R.string.updatebuttonlater), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEUTRAL).isShown());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // getNextStartedActivity pops the intent started by the positive button; its data must be
        // the store URL.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(storePage, store.getDataString());
    }

    @Test
    public void theSameVersionShowsTheNotAvailableDialog() {
        // Equal to the installed version, so the not-available dialog appears instead.
        serveStorePage("10.21.89");
        AlertDialog dialog = launchMain();

        assertEquals(context.getString(R.string.noupdatetitle), text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals(context.getString(R.string.noupdatemessage), text(dialog, android.R.id.message));
    }

    @Test
    public void anUnreadableStorePageShowsNothing() {
        // No cache is set here, so the store page is not served and no dialog is shown.
        assertNull(launchMain());
    }

    @Test
    public void theSettingsRowStartsACheckAndSaysSo() {
        serveStorePage("11.0");
        Intent settings = new Intent(context, ShowFragmentActivity.class).putExtra("id", context.getString(R.string.nav_settings));
        ShowFragmentActivity screen = Robolectric.buildActivity(ShowFragmentActivity.class, settings).setup().get();
        // The toast is checked before settle because it appears on the tap itself, while the
        // dialog only appears after the queued work runs.
        screen.findViewById(R.id.update).performClick();
        assertEquals(context.getString(R.string.check_update), ShadowToast.getTextOfLatestToast());

        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theDescriptionTakesTheSetTextThenTheReleaseNotesThenTheVersionAndVersionsCompareAsNumbers() {
        AppUpdater updater = new AppUpdater(context);
        UpdateInfo withNotes = new UpdateInfo("11.0", "Faster start");
        // With no dialogDescription set, the release notes are returned unchanged.
        assertEquals("Faster start", AppUpdater.getUpdateAvailableDescription(updater, context, withNotes, updater.dialogMode));
        // With null notes the text falls back to a sentence built from the version, here starting
        // 'Update 11.0 is'.
        assertTrue(AppUpdater.getUpdateAvailableDescription(updater, context, new UpdateInfo("11.0", null), 1).startsWith("Update 11.0 is"));
        updater.dialogDescription = "Please update";
        // Once set, dialogDescription takes priority over the notes.
        assertEquals("Please update", AppUpdater.getUpdateAvailableDescription(updater, context, withNotes, 1));

        // Parts compare as numbers: 100 > 89, even though '1' sorts before '8' as text.
        assertTrue(UpdateCheckListener.isNewer("10.21.100", "10.21.89"));
        // With equal leading parts, an extra part makes the version newer.
        assertTrue(UpdateCheckListener.isNewer("10.21.89.1", "10.21.89"));
        // 3 < 21, so 10.3 is older even though '3' sorts after '2' as text.
        assertFalse(UpdateCheckListener.isNewer("10.3", "10.21.89"));
    }

    /** A store page answered over HTTPS from the cache. */
    private static final class StorePage extends SecureCacheResponse {
        private final String page;

        StorePage(String page) {
            this.page = page;
        }

        @Override
        public Map<String, List<String>> getHeaders() {
            // The null key holds the status line, the form HttpURLConnection header maps use, so
            // the connection sees a 200 response.
            return Collections.singletonMap(null, Collections.singletonList("HTTP/1.1 200 OK"));
        }

        @Override
        public InputStream getBody() {
            return new ByteArrayInputStream(page.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public String getCipherSuite() {
            return "TLS_AES_128_GCM_SHA256";
        }

        @Override
        public List<Certificate> getLocalCertificateChain() {
            return null;
        }

        @Override
        public List<Certificate> getServerCertificateChain() {
            return Collections.emptyList();
        }

        @Override
        public Principal getPeerPrincipal() {
            return null;
        }

        @Override
        public Principal getLocalPrincipal() {
            return null;
        }
    }
}
