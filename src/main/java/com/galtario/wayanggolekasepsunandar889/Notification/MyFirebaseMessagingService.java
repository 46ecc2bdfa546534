package com.galtario.wayanggolekasepsunandar889.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import b.i.b.m;

import c.e.d.x.e0;

import com.galtario.wayanggolekasepsunandar889.Activity.MainActivity;
import com.galtario.wayanggolekasepsunandar889.R;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Turns incoming push messages into system notifications on channel "NotifID"; tapping one opens
 * MainActivity.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "Android News App";
    public static final String CHANNEL_ID = "NotifID";
    public NotificationManager notificationManager;


    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {

    }

    @Override
    public void onMessageReceived(e0 remoteMessage) {
        if (remoteMessage.L().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.L());
        }

        // Only messages that carry a notification part are shown; data-only payloads are just
        // logged above.
        if (remoteMessage.M() != null){
            sendNotification(remoteMessage.M().a, remoteMessage.M().b);
        }
    }

    private void sendNotification(String title, String message){
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is reused for every message, and FLAG_ONE_SHOT lets the intent be sent
        // only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_ONE_SHOT);
//        Mengimplementasikan suara default
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        m notificationBuilder = new m(this, CHANNEL_ID);
        notificationBuilder.u.icon = R.drawable.ic_notification_active;
        notificationBuilder.d(title);
        notificationBuilder.c(message);
        notificationBuilder.e(Notification.FLAG_AUTO_CANCEL, true);
        notificationBuilder.g(alarmSound);
        notificationBuilder.g = pendingIntent;

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
//        Harus ditambahkan untuk Pengguna Oreo dan AtasNya
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notifChannel = new NotificationChannel(CHANNEL_ID, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notifChannel);
        }
        // The fixed id 0 means a newer message replaces the notification still on screen instead
        // of stacking.
        notificationManager.notify(0, notificationBuilder.a());
    }
}
