/*
 * Runs the audio player's foreground notification. A start intent with
 * ACTION_START_FOREGROUND_SERVICE builds small and expanded custom layouts from the track name,
 * description and image held in PlayerActivity's static fields. It promotes the service to the
 * foreground under notification id 123, then lets Picasso fill in the artwork and repost the same
 * id. The close button in those layouts sends ACTION_STOP back into onStartCommand, which removes
 * the foreground state and its notification. The service can only be started, not bound.
 */
package com.galtario.wayanggolekasepsunandar889.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.galtario.wayanggolekasepsunandar889.Activity.PlayerActivity;
import com.galtario.wayanggolekasepsunandar889.Activity.SplashActivity;
import com.galtario.wayanggolekasepsunandar889.R;
import com.squareup.picasso.Picasso;

public class MyPlayerService extends Service {

    public static final String ACTION_STOP = "ACTION_STOP";
    public static final String ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE";
    public static final String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";
    public static final String CHANNEL_ID = "ServiceChannel";
    public static final String ACTION_PLAY = "ACTION_PLAY";
    public static final String ACTION_PAUSE = "ACTION_PAUSE";
    /**
     * Each startForegroundService call replaces these builder, notification and layout objects;
     * notificationManager is set once in onCreate.
     */
    public NotificationCompat.Builder notifBuilder;
    public NotificationManager notificationManager;
    public Notification notification;
    public RemoteViews notifLayoutSmall, notifLayoutBig;


    public MyPlayerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused with an exception, so clients must use startService with one of the
        // action strings.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        // Assigned here because onCreate runs before the first onStartCommand, and
        // startForegroundService needs the manager to create the channel.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can be handed a null intent; in that case nothing is dispatched and
        // the default Service result is returned.
        if (intent != null){
            String action = intent.getAction();
            switch (action){
                case ACTION_START_FOREGROUND_SERVICE:
                    startForegroundService();
                    break;
                case ACTION_STOP:
                    stopForegroundService(intent);
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void stopForegroundService(Intent intent) {
        try {
            stopService(intent);
            // Passing true also removes the notification posted by startForeground.
            stopForeground(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void startForegroundService() {
        //        Delklarasi menu expand dan menu lecil
        notifLayoutSmall = new RemoteViews(getPackageName(), R.layout.layout_service_small);
        notifLayoutBig = new RemoteViews(getPackageName(), R.layout.layout_service_big);
//        TIndakan untuk membuka aplikasi pada kliksaja
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
//        Membuat tombol klik
        Intent btn1 = new Intent(this, MyPlayerService.class);
        btn1.setAction(ACTION_PLAY);
        PendingIntent.getService(this, 0, btn1, 0);
        Intent btn2 = new Intent(this, MyPlayerService.class);
        btn2.setAction(ACTION_PAUSE);
        PendingIntent.getService(this, 0, btn2, 0);
//        Menutup tombol klik
        Intent btnClose = new Intent(this, MyPlayerService.class);
        btnClose.setAction(ACTION_STOP);
        int flagCancel = PendingIntent.FLAG_CANCEL_CURRENT;
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier close intent, so the button
        // holds a fresh ACTION_STOP intent.
        PendingIntent pbuttonCancel = PendingIntent.getService(this, 0, btnClose, flagCancel);
//        Notifikasi pembantu AndroidX
        notifBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        notifBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_background));
        // Title and text come from PlayerActivity's static fields, so those must already hold the
        // current track before the start action is sent.
        notifBuilder.setContentTitle(PlayerActivity.musicname);
        notifBuilder.setContentText(PlayerActivity.musicdesc);
        notifBuilder.setPriority(Notification.PRIORITY_LOW);
        notifBuilder.setSmallIcon(R.drawable.ic_volume_up);
        notifBuilder.setContentIntent(pendingIntent);
        notifBuilder.setOnlyAlertOnce(true);
//        Tambahkan saluran di API 26

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getResources().getString(R.string.app_name);
            // IMPORTANCE_LOW together with setOnlyAlertOnce keeps the playback notification quiet
            // when it is reposted, such as after the image loads.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notifLayoutSmall.setTextViewText(R.id.status_bar_title, PlayerActivity.musicname);
        notifLayoutBig.setTextViewText(R.id.status_bar_title_big, PlayerActivity.musicname);
        notifLayoutSmall.setTextViewText(R.id.status_bar_descripsi, PlayerActivity.musicdesc);
        notifLayoutBig.setTextViewText(R.id.status_bar_descripsi_big, PlayerActivity.musicdesc);
        notifLayoutSmall.setOnClickPendingIntent(R.id.status_bar_close, pbuttonCancel);
        // Both layouts share the same close view id and the same pending intent, so closing works
        // from the collapsed and the expanded view alike.
        notifLayoutBig.setOnClickPendingIntent(R.id.status_bar_close, pbuttonCancel);
        notifBuilder.setCustomContentView(notifLayoutSmall);
        notifBuilder.setCustomBigContentView(notifLayoutBig);
        Notification notifCompat = notifBuilder.build();
//        memulai pelayanan dengan notifikasi
        startForeground(123, notifCompat);
        // A second build yields the Notification object that Picasso reposts once each image is
        // set into its layout.
        notification = notifBuilder.build();
//        memuat gambar ke layout notifikasi kecil
        // The image is loaded after startForeground so the notification appears right away and
        // gets its artwork later; until then the launcher icon is used.
        Picasso.get().load(PlayerActivity.musicimg).error(R.mipmap.ic_launcher_round).resize(200, 200)
                .centerCrop(Gravity.CENTER).into(notifLayoutSmall, R.id.status_bar_img, 123, notification);
//        memuat gambar ke layout notifikasi besar
        Picasso.get().load(PlayerActivity.musicimg).error(R.mipmap.ic_launcher_round).resize(200, 200)
                .centerCrop(Gravity.CENTER).into(notifLayoutBig, R.id.status_bar_img_big, 123, notification);
    }
}
