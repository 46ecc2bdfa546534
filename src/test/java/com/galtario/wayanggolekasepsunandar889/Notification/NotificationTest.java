/*
 * Tests the app's two services. The player service is started for the foreground and must show the
 * track set in PlayerActivity's static fields. It must also register a stop action and leave the
 * foreground when that action arrives. The messaging service is given one message with data only
 * and one with a notification part, and it must post a notification only for the second, which
 * opens the main screen.
 */
package com.galtario.wayanggolekasepsunandar889.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galtario.wayanggolekasepsunandar889.Activity.MainActivity;
import com.galtario.wayanggolekasepsunandar889.Activity.PlayerActivity;
import com.galtario.wayanggolekasepsunandar889.AppTestSupport;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() {
        // Serves an empty database path and sets up the providers before each test.
        AppTestSupport.startHost("");
    }

    @Test
    public void thePlayerServiceShowsTheTrackInTheForegroundUntilClosed() {
        // The service is expected to take the notification title from these static fields, so they
        // are set before it starts.
        PlayerActivity.musicname = "Cepot Rarabi";
        PlayerActivity.musicdesc = "Cepot";
        PlayerActivity.musicimg = "ASSET";
        Intent start = new Intent(context, MyPlayerService.class).setAction(MyPlayerService.ACTION_START_FOREGROUND_SERVICE);
        // Created and then started with flags 0 and start id 1, as the system would for a first
        // start.
        MyPlayerService service = Robolectric.buildService(MyPlayerService.class, start).create().startCommand(0, 1).get();

        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("Cepot Rarabi", shown.extras.getString(Notification.EXTRA_TITLE));
        // With FLAG_NO_CREATE the lookup returns null unless a matching pending intent exists, so
        // this proves the service registered one for ACTION_STOP with request code 0.
        assertNotNull(PendingIntent.getService(context, 0, new Intent(context, MyPlayerService.class)
                .setAction(MyPlayerService.ACTION_STOP), PendingIntent.FLAG_NO_CREATE));

        // A second start command, id 2, carrying the stop action.
        service.onStartCommand(new Intent(context, MyPlayerService.class).setAction(MyPlayerService.ACTION_STOP), 0, 2);
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    private void receive(Bundle message) {
        // A new service for each message, so no state carries over between receives.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));
    }

    @Test
    public void aPushWithANotificationPartOpensTheMainScreenAndDataAloneShowsNothing() {
        Bundle data = new Bundle();
        data.putString("promo", "5");
        receive(data);
        // A data-only message must post nothing.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        Bundle push = new Bundle();
        // These keys give the RemoteMessage a notification part with this title and body.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "New story");
        push.putString("gcm.n.body", "Cepot is back");
        receive(push);
        // The first posted notification, since the data-only message posted none.
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New story", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Cepot is back", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
