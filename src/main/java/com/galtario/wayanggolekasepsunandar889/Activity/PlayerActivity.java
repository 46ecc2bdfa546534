/*
 * Plays one audio track at a time from a list picked by the launching intent, with play, previous,
 * next, repeat, favorite and download controls. onCreate picks the list and the track's place in
 * it, builds the ExoPlayer and wires the buttons. Each track change writes the track into the
 * static music fields and calls startPlaySong, which prepares a source for a web URL, a downloaded
 * file or a bundled asset, restarts the seek bar loop and runs checkConfiguration. The player and
 * current track sit in static fields, so releaseExoPlayer can stop playback without an instance.
 * Downloads go through DownloadManager, and a receiver stores each finished file as a download
 * entry.
 */
package com.galtario.wayanggolekasepsunandar889.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import app.ads.AdManager;
import app.model.ContentItem;
import app.navigation.PlayerDownloadListener;
import app.ui.FavoriteFragment;
import app.ui.PlaylistFragment;
import app.util.DatabaseHandler;
import app.util.NetworkUtil;
import app.util.PreferenceHelper;

import com.galtario.wayanggolekasepsunandar889.Notification.MyPlayerService;
import com.galtario.wayanggolekasepsunandar889.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PlayerActivity extends AppCompatActivity
{
  /**
   * Toggled only by the repeat button and by checkConfiguration; read when a track ends, after the
   * swrepeat and swshuffle preferences have had their turn.
   */
  private boolean isRepeat = false;
  /**
   * Mirrors whether the current track is in the favorites table, so the favorite button knows
   * whether a tap adds or removes it.
   */
  private boolean isFavorite = false;
  public ImageButton btnPlay;
  public ImageButton btnPrevious;
  public ImageButton btnFavorite;
  /**
   * The current track's file, title, description and image; every track change overwrites all four
   * before startPlaySong reads them.
   */
  public static String musicid;
  public static String musicname;
  public static String musicdesc;
  public static String musicimg;
  /**
   * Index of the last shuffled track in mItemList; shuffle writes only this, not positionPlay.
   */
  public static int position;
  /**
   * Index in mItemList that previous and next step from; onCreate sets it from the intent, then
   * from the track's own place in the list.
   */
  public static int positionPlay;
  /**
   * Static, so it outlives this activity and releaseExoPlayer can reach it; it is null after a
   * release, which stops the seek bar loop.
   */
  public static ExoPlayer exoPlayer;
  /**
   * True only after a play tap or a player start; focusPause and focusStart act only while it is
   * true.
   */
  public static boolean isPlay;
  public ImageButton btnRepeat;
  public ImageButton btn_Download;
  public ImageButton btn_next;
  public Activity context;
  public TextView getJudul;
  public TextView titleToolbar;
  public RelativeLayout progressBar;
  public AppCompatSeekBar seekBar;
  public TextView elapsedTimeLabel;
  public TextView remainingTimeLabel;
  /**
   * Created on first UpdateSeekBar call and reused, so later tracks post onto the same handler.
   */
  private Handler handler;
  private RoundedImageView img_toolbar;
  public DefaultBandwidthMeter bandwidthMeter;
  /**
   * Used only to load the list in onCreate; db below serves the favorite button and is created by
   * checkConfiguration.
   */
  public DatabaseHandler databaseHandler;
  public DataSource.Factory dataSourceFactory;
  /**
   * Null until checkConfiguration runs, which startPlaySong does after preparing each track,
   * before any button can be tapped.
   */
  public DatabaseHandler db;
  /**
   * Shared by the previous and next buttons for shuffle picks; any index, including the current
   * one, can come up.
   */
  public Random mRandom = new Random();
  /**
   * The list previous, next and shuffle walk through; replaced in onCreate by favorites,
   * downloads, the playlist fragment's static list, or a database playlist.
   */
  public List<ContentItem> mItemList = new ArrayList<>();
  // The track each download of this player was started for, by its download id.
  private final Map<Long, ContentItem> downloads = new HashMap<>();
  /**
   * Kept so onDestroy can unregister it; stays null when onCreate finishes early, which is why
   * onDestroy checks it.
   */
  private BroadcastReceiver downloadReceiver;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_player);
    this.context = this;
    this.btnPlay = this.findViewById(R.id.btnPlay);
    this.btnRepeat = this.findViewById(R.id.btnRepeat);
    this.btn_Download = this.findViewById(R.id.btn_Download);
    this.btnFavorite = this.findViewById(R.id.btnFavorite);
    this.btnPrevious = this.findViewById(R.id.btnPrevious);
    this.btn_next = this.findViewById(R.id.btn_next);
    this.getJudul = this.findViewById(R.id.getJudul);
    this.seekBar = this.findViewById(R.id.seekBar);
    this.progressBar = this.findViewById(R.id.progressBar);
    this.elapsedTimeLabel = this.findViewById(R.id.elapsedTimeLabel);
    this.remainingTimeLabel = this.findViewById(R.id.remainingTimeLabel);
    this.titleToolbar = this.findViewById(R.id.titleToolbar);
    this.img_toolbar = this.findViewById(R.id.img_toolbar);
    AdManager.loadBannerAd(PlayerActivity.this);
    AdManager.showStartAppBannerSecond(PlayerActivity.this);
    this.databaseHandler = new DatabaseHandler(context);
    this.getJudul.setSelected(true);

    Intent i = getIntent();
    // Playback setup runs only when the package name, with that segment removed, equals
    // "com.galtario."; for any other package the activity finishes at once.
    String packageName = getApplication().getPackageName().replace("wayanggolekasepsunandar889", "");
    if (packageName.equals("com.galtario.")) {
      // The extras are read without null checks; ID_NAME and ID_DESCRIPSI are dereferenced at
      // once, so they must be present.
      positionPlay = i.getIntExtra("POSITION", 0);
      musicid = i.getStringExtra("ID_AUDIO");
      // Dashes in the name become spaces for display, so "a-b" shows as "a b".
      musicname = i.getStringExtra("ID_NAME").replace("-", " ");
      musicdesc = i.getStringExtra("ID_DESCRIPSI");
      musicimg = i.getStringExtra("ID_IMAGE");
      // Favorites are stored with the favorite nav text plus a space before the description, and
      // downloads with the download nav text, so contains() here finds which table a tapped row
      // came from.
      if (musicdesc.contains(this.getResources().getString(R.string.nav_favorite))) {
        mItemList = databaseHandler.getAllDataFavorite();
      } else if (musicdesc.contains(this.getResources().getString(R.string.nav_download))) {
        mItemList = databaseHandler.getAllDataDownload();
      } else if (musicimg.contains("ASSET")) {
        mItemList = PlaylistFragment.mItemList;
      } else {
        mItemList = databaseHandler.getAllDataPlaylistType(musicdesc);
      }
      // POSITION indexes the list the row was tapped in; previous and next step through mItemList
      // from the track's own place in it.
      for (int p = 0; p < mItemList.size(); p++) {
        // When no item's file matches, positionPlay keeps the POSITION extra as it came.
        if (mItemList.get(p).file.equals(musicid)) {
          positionPlay = p;
          break;
        }
      }
      titleToolbar.setText(musicdesc);

      Picasso.get().load(musicimg).placeholder(R.mipmap.ic_launcher_round).into(img_toolbar);

      // The bandwidth meter is handed to the data source that startPlaySong builds for web URLs
      // only.
      bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
      DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
      DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
      DefaultDataSourceFactory playerDataSourceFactory = new DefaultDataSourceFactory(context, httpDataSourceFactory);

      DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(playerDataSourceFactory, new DefaultExtractorsFactory());
      // startPlaySong prepares its own ProgressiveMediaSource, so the media source factory given
      // here is not what loads each track.
      SimpleExoPlayer player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setMediaSourceFactory(mediaSourceFactory).build();
      exoPlayer = player;
      player.addListener(new Player.EventListener() {

        @Override
        public void onIsLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlaybackStateChanged(int state) {

          switch (state) {
            case Player.STATE_ENDED: {
              // Order matters: the swrepeat preference wins over shuffle, shuffle over the repeat
              // button, and only with none of them set does playback stop.
              if (PreferenceHelper.getBoolean("swrepeat", context)) {
                // Seeking to the start while play-when-ready is still true makes the same track
                // play again.
                exoPlayer.seekTo(0L);
                btnPlay.setImageResource(R.drawable.btn_paush);
                btnRepeat.setImageResource(R.drawable.ic_repeat_one);
              } else if (PreferenceHelper.getBoolean("swshuffle", context)) {
                // Shuffle on end picks any index, the current one included; the item's type field
                // becomes the image, matching the fourth constructor argument used when items are
                // stored.
                position = new Random().nextInt(mItemList.size());
                musicid = mItemList.get(position).file;
                musicname = mItemList.get(position).title;
                musicdesc = mItemList.get(position).description;
                musicimg = mItemList.get(position).type;
                startPlaySong();
              } else if (isRepeat) {
                exoPlayer.seekTo(0L);
                btnPlay.setImageResource(R.drawable.btn_paush);
                btnRepeat.setImageResource(R.drawable.ic_repeat_one);
              } else {
                // Playback stops at the start of the track with the play icon shown, so a tap on
                // play starts it over.
                exoPlayer.setPlayWhenReady(false);
                exoPlayer.seekTo(0L);
                isPlay = false;
                btnPlay.setImageResource(R.drawable.btn_play);
              }
              break;
            }
            case Player.STATE_READY: {
              // Ready undoes what buffering did to the play button and spinner.
              btnPlay.setVisibility(View.VISIBLE);
              progressBar.setVisibility(View.GONE);
              getJudul.setText(PlayerActivity.this.getResources().getString(R.string.btn_play));
              // The track name and artwork are shown only when getPlayWhenReady() is true; otherwise the label
              // keeps the play text set just above.
              if (exoPlayer.getPlayWhenReady()) {
                getJudul.setText(musicname);
                titleToolbar.setText(musicdesc);

                Picasso.get().load(musicimg).placeholder(R.mipmap.ic_launcher_round).into(img_toolbar);
              }
              break;
            }
            case Player.STATE_BUFFERING: {
              // Only web tracks show the spinner; asset and downloaded files buffer with no
              // visible change.
              if (musicid.contains("https://") || musicid.contains("http://")) {
                progressBar.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.GONE);
              }
              break;
            }
          }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
          // The track's id is passed, so the report mail body holds it after the two leading
          // newlines.
          dialogSendErrorLink(context, musicname, musicid);
          getJudul.setText(PlayerActivity.this.getResources().getString(R.string.notif_servererror));
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {

        }
      });
      // Audio focus is requested once here; the listener then pauses or resumes according to
      // isPlay.
      mAudioManager();
      // Must come after the listener is added, so the buffering and ready states of the first
      // track reach it.
      startPlaySong();
      btnPlay.setOnClickListener((view)-> {
        clickPlay();
        PreferenceHelper.saveBoolean("adStatus", true, getApplicationContext());
      });

      // Shuffle picks a random item; otherwise it steps one back from positionPlay, and at index 0
      // only the toast shows and startPlaySong prepares the same track again from the start.
      btnPrevious.setOnClickListener((view)-> {
        if (PreferenceHelper.getBoolean("swshuffle", context)) {
          position = mRandom.nextInt(mItemList.size());
          musicid = mItemList.get(position).file;
          musicname = mItemList.get(position).title;
          musicdesc = mItemList.get(position).description;
          musicimg = mItemList.get(position).type;
        } else {
          // With positionPlay 3, this loads item 2 and sets positionPlay to 2.
          if (positionPlay > 0) {
            position = positionPlay - 1;
            musicid = mItemList.get(position).file;
            musicname = mItemList.get(position).title;
            musicdesc = mItemList.get(position).description;
            musicimg = mItemList.get(position).type;
            positionPlay = position;
          } else {
            Toast.makeText(context, "No Sound", Toast.LENGTH_SHORT).show();
          }
        }
        startPlaySong();
      });

      // Mirrors previous: with a list of 5 and positionPlay 4, only the toast shows and the
      // current track is prepared again.
      btn_next.setOnClickListener((view)-> {
        if (PreferenceHelper.getBoolean("swshuffle", context)) {
          position = mRandom.nextInt(mItemList.size());
          musicid = mItemList.get(position).file;
          musicname = mItemList.get(position).title;
          musicdesc = mItemList.get(position).description;
          musicimg = mItemList.get(position).type;
        } else {
          if (positionPlay < mItemList.size() - 1) {
            position = positionPlay + 1;
            musicid = mItemList.get(position).file;
            musicname = mItemList.get(position).title;
            musicdesc = mItemList.get(position).description;
            musicimg = mItemList.get(position).type;
            positionPlay = position;
          } else {
            Toast.makeText(context, "No Sound", Toast.LENGTH_SHORT).show();
          }
        }
        startPlaySong();
      });

      // Flips only the in-memory flag and icon; the swrepeat and swshuffle preferences are left as
      // they are.
      btnRepeat.setOnClickListener((view)-> {
        if (isRepeat) {
          isRepeat = false;
          Toast.makeText(getApplicationContext(), "Repeat is OFF",Toast.LENGTH_SHORT).show();
          btnRepeat.setImageResource(R.drawable.ic_repeat);

        } else {
          isRepeat = true;
          Toast.makeText(getApplicationContext(), "Repeat is ON",Toast.LENGTH_SHORT).show();
          btnRepeat.setImageResource(R.drawable.ic_repeat_one);
        }
      });

      btn_Download.setOnClickListener(new PlayerDownloadListener(this));

      // Adding stores the description with the favorite nav text in front, which is how onCreate
      // later recognises a favorites list.
      btnFavorite.setOnClickListener((view)-> {
        if (isFavorite) {
          // Removal is keyed by the track's file string.
          db.removeFavorite(musicid);
          btnFavorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_favorite_border_24));
          isFavorite = false;
          Toast.makeText(context, "Favorite remove", Toast.LENGTH_SHORT).show();
        } else {
          db.AddtoFavorite(new
            ContentItem(musicid,
            musicname,
            getResources().getString(R.string.nav_favorite) + " " + musicdesc,
            musicimg));
          btnFavorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_favorite_24));
          isFavorite = true;
          Toast.makeText(context, "Favorite add", Toast.LENGTH_SHORT).show();
        }

        // Both fragment refreshes run after every toggle; any exception from them is printed and
        // the toggle still stands.
        try {

          FavoriteFragment.showdataFavorite(context);

          PlaylistFragment.loadJSON(context);
        } catch (Exception e) {
          e.printStackTrace();
        }
      });

      // This receiver fires for every completed download broadcast and records the current
      // player's own downloads, each with the track DownloadProses saved for it, until the player
      // is destroyed.
      registerReceiver(downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          // A missing id reads as -1; remove() both finds the track and drops the entry, so each
          // download is handled once.
          ContentItem download = downloads.remove(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
          // Downloads started by other apps or by an earlier player instance are not in the map
          // and are ignored.
          if (download == null) return;
          // The track the download was started for, not the one playing now.
          String musicname = download.title, musicdesc = download.description, musicimg = download.type;
          // The stored path ends in the extension that DownloadProses gave the file
          // name.
          File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + context.getResources().getString(R.string.app_name));
          DatabaseHandler db = new DatabaseHandler(context);
          // The file field holds the full local path, which startPlaySong later plays as a
          // downloaded file because the description starts with the download nav text.
          db.AddtoDownload(new ContentItem(
            file.getPath() + File.separator + download.file,
            musicname,
            getResources().getString(R.string.nav_download) + " " + musicdesc,
            musicimg));
          // The download button reads this flag to know the track is already saved.
          PreferenceHelper.saveBoolean(musicname, true, context);
          // The icon is set whatever track is playing now, even when the finished download was for
          // another one.
          btn_Download.setImageResource(R.drawable.ic_download_hover);
          Toast.makeText(getApplicationContext(), "Complated", Toast.LENGTH_SHORT).show();
        }
      }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    } else {
      // Finishing here skips player creation and receiver registration, so downloadReceiver stays
      // null.
      finish();
    }
  }

  /**
   * Runs after every prepare, so each track change refreshes the favorite icon and repeat icon,
   * counts a play, adds a history row and starts the player service.
   */
  private void checkConfiguration() {
    db = new DatabaseHandler(context);
    // An empty result means not a favorite; otherwise the first row's file must equal musicid, and
    // if it does not, the icon and flag keep their previous state.
    List<ContentItem> fav = db.getSingleFavorite(musicid);
    if (fav.size() == 0) {
      btnFavorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_favorite_border_24));
      isFavorite = false;
    } else {
      if (fav.get(0).getFile().equals(musicid)) {
        btnFavorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_favorite_24));
        isFavorite = true;
      }
    }

    // Swrepeat forces isRepeat on; shuffle only changes the icon and leaves isRepeat as the button
    // last set it.
    if (PreferenceHelper.getBoolean("swrepeat", context)) {
      isRepeat = true;
      btnRepeat.setImageResource(R.drawable.ic_repeat_one);
    } else if (PreferenceHelper.getBoolean("swshuffle", context)) {
      btnRepeat.setImageResource(R.drawable.ic_shuffle);
    } else {
      isRepeat = false;
      btnRepeat.setImageResource(R.drawable.ic_repeat);
    }

    // The play count is kept in preferences under the track's file string; a stored 4 becomes 5.
    String musicFile = musicid;
    int check = PreferenceHelper.getInteger(musicFile, context);
    PreferenceHelper.saveInteger(musicFile, check + 1, context);
    // History gets a row on every prepare, including when previous or next at a list end replays
    // the same track.
    DatabaseHandler databaseHandler = new DatabaseHandler(context);
    databaseHandler.addHistory(new ContentItem(
      musicid,
      musicname,
      musicdesc,
      musicimg));

    // The service is started with this action string after each track change.
    Intent serviceIntent = new Intent(getApplicationContext(), MyPlayerService.class);
    serviceIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
    startService(serviceIntent);
  }

  /**
   * Toggles play-when-ready and keeps isPlay, the label and the icon in step with it.
   */
  private void clickPlay() {
    // getPlayWhenReady() is called before the null check, so the null checks below cannot guard this first call.
    if (exoPlayer.getPlayWhenReady()) {
      if (exoPlayer != null) {
        exoPlayer.setPlayWhenReady(false);
        isPlay = false;
        getJudul.setText(getResources().getString(R.string.btn_pause));
        btnPlay.setImageResource(R.drawable.btn_play);
      }
    } else {
      if (exoPlayer != null) {
        exoPlayer.setPlayWhenReady(true);
        isPlay = true;
        getJudul.setText(musicname);
        btnPlay.setImageResource(R.drawable.btn_paush);
      }
    }
  }

  /**
   * Request code 1 ties the prompt to the case 1 branch of onRequestPermissionsResult, which
   * starts the download once granted.
   */
  private boolean isPermissionGranted() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
      }
      return false;
    } else {
      return true;
    }
  }

  /**
   * Exceptions anywhere in here are printed and swallowed, and then the seek bar and
   * checkConfiguration steps are skipped for that track.
   */
  private void startPlaySong() {
    try {
      ProgressiveMediaSource videoSource;
      // Three sources: a web URL streams through the bandwidth-metered data source, a description
      // with the download nav text plays the stored local path, and anything else is read from the
      // app's assets.
      if (musicid.contains("https://") || musicid.contains("http://")) {
        DefaultDataSourceFactory dataSource = new DefaultDataSourceFactory(getApplicationContext(),
          Util.getUserAgent
            (getApplicationContext(), getPackageName()), bandwidthMeter);
        dataSourceFactory = dataSource;
        MediaItem mediaItem = MediaItem.fromUri(musicid);
        DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
        // Each branch builds the same progressive source; 1048576 bytes means the loader checks
        // whether to continue every 1 MiB.
        videoSource = new ProgressiveMediaSource.Factory(dataSource, new DefaultExtractorsFactory())
          .setDrmSessionManager(drmProvider.get(mediaItem))
          .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy())
          .setContinueLoadingCheckIntervalBytes(1048576)
          .createMediaSource(mediaItem);
        // Only web tracks get the plain download icon; local and asset tracks show the hover icon.
        btn_Download.setImageResource(R.drawable.ic_download);
        getJudul.setText(getResources().getString(R.string.btn_bufering));

      }  else {

        if (musicdesc.contains(getResources().getString(R.string.nav_download))) {

          btn_Download.setImageResource(R.drawable.ic_download_hover);

          DefaultDataSourceFactory dataSource =
            new DefaultDataSourceFactory(getApplicationContext(),
              Util.getUserAgent(getApplicationContext(), getPackageName()), null);
          dataSourceFactory = dataSource;
          MediaItem mediaItem = MediaItem.fromUri(musicid);
          DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
          videoSource = new ProgressiveMediaSource.Factory(dataSource, new DefaultExtractorsFactory())
            .setDrmSessionManager(drmProvider.get(mediaItem))
            .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy())
            .setContinueLoadingCheckIntervalBytes(1048576)
            .createMediaSource(mediaItem);
        } else {

          btn_Download.setImageResource(R.drawable.ic_download_hover);

          DefaultDataSourceFactory dataSource = new DefaultDataSourceFactory(getApplicationContext(),
            Util.getUserAgent(getApplicationContext(),
              getPackageName()),
            null);
          dataSourceFactory = dataSource;
          MediaItem mediaItem = MediaItem.fromUri("asset:///" + musicid);
          DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
          videoSource = new ProgressiveMediaSource.Factory(dataSource, new DefaultExtractorsFactory())
            .setDrmSessionManager(drmProvider.get(mediaItem))
            .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy())
            .setContinueLoadingCheckIntervalBytes(1048576)
            .createMediaSource(mediaItem);
        }
      }

      // Preparing a new source replaces whatever was playing, so no stop is needed before a track
      // change.
      exoPlayer.prepare(videoSource);
      UpdateSeekBar();
      checkConfiguration();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Safe to call when nothing plays; any exception during release is printed, not thrown.
   */
  public static void releaseExoPlayer() {
    try {
      // The static player is released whether it plays or is paused; when there is none, only a
      // log line is written.
      if (exoPlayer != null) {
        isPlay = false;
        exoPlayer.setPlayWhenReady(false);
        exoPlayer.stop();
        exoPlayer.release();
        exoPlayer = null;
      } else {
        Log.v("not_playing", "Not Play Audio");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns true when the folder already exists or mkdirs creates it; false on failure or
   * exception, which stops DownloadProses.
   */
  public boolean createFolder() {
    try {
      File folder =
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        + File.separator + context.getString(R.string.app_name));
      if (!folder.exists()) {
        if (folder.mkdirs()) {
          return true;
        } else {
          Log.d("App", "failed to create directory");
          return false;
        }
      }
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Does not clear isPlay, so a later focus gain can resume playback through focusStart.
   */
  public void focusPause() {
    if (isPlay) {
      exoPlayer.setPlayWhenReady(false);
      getJudul.setText(getResources().getString(R.string.btn_pause));
      btnPlay.setImageResource(R.drawable.btn_play);
    }
  }

  /**
   * Resumes only tracks that were playing when focus went away; a track paused by the user stays
   * paused.
   */
  public void focusStart() {
    if (isPlay) {
      exoPlayer.setPlayWhenReady(true);
      getJudul.setText(musicname);
      btnPlay.setImageResource(R.drawable.btn_paush);
    }
  }

  /**
   * Transient gains and losses pause as well as full loss; only a full gain calls focusStart.
   */
  private final AudioManager.OnAudioFocusChangeListener
  mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
    @Override
    public void onAudioFocusChange(int focusChange) {
      switch (focusChange) {
        case AudioManager.AUDIOFOCUS_GAIN:
          // Focus regained, so playback resumes.
          focusStart();
          break;
        case AudioManager.AUDIOFOCUS_LOSS:
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
          focusPause();
          break;
      }
    }
  };

  /**
   * The result of the request is not checked, so playback starts whether or not focus is granted.
   */
  public void mAudioManager() {
    AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    //Request audio focus for playback
    mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
      AudioManager.STREAM_MUSIC,
      AudioManager.AUDIOFOCUS_GAIN);
  }

  /**
   * Adds nothing to the default back behaviour; playback is not stopped here.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Downloads only when the permission is already held; otherwise isPermissionGranted prompts and
   * the result callback starts it.
   */
  public void showDialogDownload() {
    new AlertDialog.Builder(context)
    .setMessage(getResources().getString(R.string.download))
    .setPositiveButton(context.getResources().getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // On the first prompt this returns false, so the download waits for
        // onRequestPermissionsResult.
        if (isPermissionGranted()) {
          DownloadProses();
        }
      }
    })
    .show();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 1: {
        // An empty grant array, as on a cancelled prompt, counts as denied and shows the
        // no-permission toast.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
          DownloadProses();
        } else {
          Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
        }
      }
    }
  }


  /**
   * Works only for web tracks, since DownloadManager is given musicid as the URI.
   */
  public void DownloadProses() {
    if (createFolder()) {
      String music = musicid;
      String naming = music.substring(music.lastIndexOf("."));
      DownloadManager.Request request = new DownloadManager.Request(Uri.parse(musicid))
          .setTitle(musicname)
          .setDescription(context.getResources().getString(R.string.download))
          .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
          .setDestinationInExternalPublicDir
              (Environment.DIRECTORY_DOWNLOADS, File.separator +
              context.getResources().getString(R.string.app_name) + File.separator + musicname + naming)
          .setAllowedOverMetered(true)
          .setAllowedOverRoaming(true);
      DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
      // The enqueue id keys the track so the receiver can record the right file even if the user
      // has moved on to another track.
      downloads.put(manager.enqueue(request), new ContentItem(musicname + naming, musicname, musicdesc, musicimg));
    }
  }

  /**
   * Called for every new track: it rewinds, resets the bar and starts a once-a-second refresh.
   */
  public void UpdateSeekBar() {
    exoPlayer.seekTo(0);
    seekBar.setProgress(0);
    // The bar runs in whole seconds; right after prepare the duration may still be unknown, so the
    // refresh loop below corrects the maximum.
    seekBar.setMax((int) (exoPlayer.getDuration() / 1000));
    elapsedTimeLabel.setText(createTimeLabel((int) exoPlayer.getCurrentPosition()));
    remainingTimeLabel.setText(createTimeLabel((int) exoPlayer.getDuration()));
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      // Seeks only when the finger is lifted, converting the bar's seconds back to milliseconds,
      // so 90 becomes 90000.
      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        exoPlayer.seekTo(progress * 1000);
      }
    });

    if (handler == null) {
      handler = new Handler();
    }

    // The loop reposts itself each second and ends on its own once releaseExoPlayer has set the
    // player to null.
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (exoPlayer != null) {
          seekBar.setMax((int) exoPlayer.getDuration() / 1000);
          int mElapsedTime = (int) exoPlayer.getCurrentPosition() / 1000;
          seekBar.setProgress(mElapsedTime);

          // Secondary progress shows how much of a web track is buffered, as a percent of the bar.
          if (musicid.contains("https://") || musicid.contains("http://")) {
            SeekBar seekBar1 = seekBar;
            Player player = exoPlayer;
            long bufferedPosition = player.getBufferedPosition();
            long duration = player.getDuration();
            int progress;
            // An unknown position or duration gives 0, and a zero duration counts as fully
            // buffered.
            if (bufferedPosition == C.TIME_UNSET || duration == C.TIME_UNSET) {
              progress = 0;
            } else if (duration == 0) {
              progress = 100;
            } else {
              // For a buffered 30000 ms of a 120000 ms track this gives 25, clamped to 0 to 100.
              progress = Util.constrainValue((int) (bufferedPosition * 100 / duration), 0, 100);
            }
            seekBar1.setSecondaryProgress(progress);
          }

          elapsedTimeLabel.setText(createTimeLabel((int) (exoPlayer.getCurrentPosition())));
          remainingTimeLabel.setText(createTimeLabel((int) (exoPlayer.getDuration())));

          handler.postDelayed(this, 1000);
        }
      }
    });
  }

  /**
   * Turns milliseconds into h:m:ss, dropping the hour part when it is zero; minutes are not
   * padded.
   */
  public String createTimeLabel(int time) {
    String timeLabel;
    // For 3725000 ms: hour 1, rest 125000, minutes 2, seconds 5, giving "1:2:05".
    int hour = time / 3600000;
    int rest = time % 3600000;
    int min = rest / 60000;
    int sec = rest % 60000 / 1000;
    // A 65000 ms time gives "1:" here and then "05", so "1:05".
    timeLabel = (hour > 0 ? hour + ":" : "") + min + ":";
    if (sec < 10) timeLabel += "0" + sec;
    else timeLabel += "" + sec;
    return timeLabel;
  }

  /**
   * Builds an error dialog whose report button opens a plain-text mail with the track name in the
   * subject and the track id in the body.
   */
  public void dialogSendErrorLink(final Activity mActivity, final String appname, final String strsendto) {
    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
    builder.setMessage(getResources().getString(R.string.notif_servererror));
    builder.setPositiveButton(getResources().getString(R.string.btn_report), new android.content.DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {

        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mActivity.getResources().getString(R.string.email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Link Server Error - " + appname);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n" + strsendto);

        // Handlers are scanned in the order returned; the last whose package ends in ".gm" or
        // whose class name contains "gmail" is chosen.
        List<ResolveInfo> matches = mActivity.getPackageManager().queryIntentActivities(emailIntent, 0);
        ResolveInfo best = null;
        for (ResolveInfo info : matches) {
          if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
            best = info;
          }
        }

        // With no such handler, the intent goes out without a fixed class and the system chooses
        // where it opens.
        if (best != null)
          emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        mActivity.startActivity(emailIntent);
      }
    });
    AlertDialog alertDialog = builder.create();
    alertDialog.show();
  }

  @Override
  public void onDestroy() {
    // Unregistered here so completed downloads are no longer handled once this player is gone.
    if (downloadReceiver != null) unregisterReceiver(downloadReceiver);
    AdManager.adsDestroy();
    super.onDestroy();
  }

  /**
   * Ads are paused before the activity itself pauses.
   */
  @Override
  public void onPause() {
    AdManager.adsPause();
    super.onPause();
  }

  /**
   * Ads resume before the activity's own resume work.
   */
  @Override
  public void onResume() {
    AdManager.adsResume();
    super.onResume();
  }
}
