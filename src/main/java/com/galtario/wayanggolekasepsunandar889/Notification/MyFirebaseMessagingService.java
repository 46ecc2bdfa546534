/*
 * Shows incoming Firebase Cloud Messaging messages as system notifications and receives refreshed
 * registration tokens. onMessageReceived logs any data payload. When the message carries a
 * notification part, it hands that part's title and body to sendNotification, which builds a
 * notification that opens MainActivity and posts it on the "NotifID" channel.
 */
package com.galtario.wayanggolekasepsunandar889.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.galtario.wayanggolekasepsunandar889.Activity.MainActivity;
import com.galtario.wayanggolekasepsunandar889.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "Android News App";
    public static final String CHANNEL_ID = "NotifID";
    public NotificationManager notificationManager;


    @Override
    public void onNewToken(String token) {
        // Called whenever Firebase issues a new token for this install; the token is logged and
        // then passed on to sendRegistrationToServer.
        Log.d(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data keys are only logged here; nothing else in this class reads them.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null){
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }

    private void sendNotification(String title, String message){
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With FLAG_ONE_SHOT the tap intent can fire once. FLAG_ACTIVITY_CLEAR_TOP brings an
        // existing MainActivity to the front and closes the activities above it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_ONE_SHOT);
//        Mengimplementasikan suara default
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_active);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(alarmSound);
        notificationBuilder.setContentIntent(pendingIntent);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
//        Harus ditambahkan untuk Pengguna Oreo dan AtasNya
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notifChannel = new NotificationChannel(CHANNEL_ID, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notifChannel);
        }
        // Every message uses id 0, so a new message replaces the one still shown rather than
        // adding a second notification.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
