/*
 * Starts the app behind a full-screen splash. After a package-name check, a listener under
 * "v2server" reads jsonURI and jver; if the stored jsVersion is older or the stored versioncode is
 * below 121, JsonDataLoadTask downloads that JSON, saves its ad settings to preferences and fills
 * the local category and playlist tables. The normal branches all end in loadingSplash, which
 * posts SplashNavRunnable 2000 ms later. onDestroy detaches the listener kept in mDatabaseVersion
 * and mValueEventListener.
 */
package com.galtario.wayanggolekasepsunandar889.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.DatabaseHandler;
import app.util.NetworkUtil;
import app.util.PreferenceHelper;
import app.model.CategoryData;
import app.model.ContentItem;
import app.navigation.SplashNavRunnable;
import c.e.d.n.c_2$a;
import c.e.d.n.e_2;
import c.e.d.n.g_2;
import c.e.d.n.i;
import c.e.d.n.p;
import c.e.d.n.t.q0;
import c.e.d.n.v.m;

import com.galtario.wayanggolekasepsunandar889.R;

import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    public g_2 mDatabaseVersion;

    // getting Firebase EventListener
    public p mValueEventListener;
    /**
     * Written by onDataChange and read afterwards: dataJSONURL is passed to the task, version is
     * saved by onPostExecute.
     */
    public String dataJSONURL;
    public int version;
    public ProgressBar progressBar;
    public TextView text_progres;

    // getting database handler
    public DatabaseHandler mDatabaseHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView, so the layout is drawn full screen from the
        // start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        progressBar = findViewById(R.id.loadingProgres);
        text_progres = findViewById(R.id.text_progres);
        text_progres.setText(getResources().getString(R.string.loadingdata));

        Context context = getApplication();
        String library = "com.galtario.";
        // Only this exact substring is removed; for example
        // "com.galtario.wayanggolekasepsunandar889" becomes "com.galtario.".
        String app = context.getPackageName().replace("wayanggolekasepsunandar889", "");

        // Only a package name that becomes exactly "com.galtario." once "wayanggolekasepsunandar889"
        // is removed continues; for any other package name the splash finishes without loading
        // anything or opening About.
        if (app.equals(library)) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                mDatabaseHandler = new DatabaseHandler(this);
                // getting database reference
                mDatabaseVersion = i.a().b().e("v2server");

                mValueEventListener = new p() {
                    @Override
                    public void onDataChange(c.e.d.n.d_2 dataSnapshot) {
                        // As in MainActivity, each pass reads jsonURI and jver from dataSnapshot
                        // itself, not from the entry, so the pass count does not change the
                        // result.
                        Iterator<m> iterator = dataSnapshot.a.iterator();
                        c.e.d.n.c_2 value = new c.e.d.n.c_2(dataSnapshot, iterator);
                        c_2$a iterator1 = new c_2$a(value);

                        while (iterator1.hasNext()) {
                            iterator1.next();

                            dataJSONURL = Objects.requireNonNull(dataSnapshot.a("jsonURI").c()).toString();
                            version = Integer.parseInt(Objects.requireNonNull(dataSnapshot.a("jver").c()).toString());
                        }

                        // Reload example: stored jsVersion 5 and jver 6 loads; so does a stored
                        // versioncode of 120 even when the versions are equal. With neither
                        // condition true, the stored tables are used and no download is made.
                        if (PreferenceHelper.getInteger("jsVersion", getApplicationContext()) < version || PreferenceHelper.getInteger("versioncode", getApplicationContext()) < 121) {
                            new JsonDataLoadTask().execute(dataJSONURL);
                        } else {
                            progressBar.setProgress(100);
                            loadingSplash();
                            Log.v("noupdatedata", "No Update Data");
                        }

                    }

                    @Override
                    public void onCancelled(e_2 databaseError) {
                        Toast.makeText(getApplicationContext(), "onCancelled", Toast.LENGTH_SHORT).show();
                        loadingSplash();
                    }
                };
                mDatabaseVersion.a(new q0(mDatabaseVersion.a, mValueEventListener, mDatabaseVersion.b()));
                text_progres.setText(getResources().getString(R.string.pleasewait));
            } else {
                text_progres.setText(getResources().getString(R.string.loadingnocon));
                // Offline start skips every download and moves on with whatever data is already
                // stored.
                loadingSplash();
            }
        } else {
            // Ends the activity without navigation; onDestroy then finds mDatabaseVersion null.
            finish();
        }
    }


    @Override
    public void onDestroy() {
        // Detaching happens whenever the reference was created, with or without a network now;
        // it was never created, and there is nothing to detach, when the splash
        // started offline.
        if (mDatabaseVersion != null) {
            try {
                // Any exception is caught so that super.onDestroy is still reached.
                mDatabaseVersion.c(mValueEventListener);
            } catch (Exception error) {
                error.printStackTrace();
            }
        } else {
            Log.v("no_internet", "No Internet Connection");
        }
        super.onDestroy();
    }

    private void openAboutAndFinish() {
        Intent mIntent = new Intent(getApplicationContext(), About.class);
        startActivity(mIntent);
        finish();
    }

    private void loadingSplash() {
        // The no-argument Handler binds to the calling thread's Looper, and SplashNavRunnable runs
        // there after the 2000 ms delay.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new SplashNavRunnable(this), 2000); // loading splash
    }


    /**
     * Fetches and stores the JSON named by params[0]; the result string "1" or "0" tells
     * onPostExecute whether the whole parse finished.
     */
    public class JsonDataLoadTask extends AsyncTask<String, Integer, String> {

        private JsonDataLoadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            text_progres.setText(R.string.notif_loaddata);
            // After the first finished run, onPostExecute has stored newInstall as true, so each
            // later reload clears the playlist, category and history tables before refilling them.
            if (PreferenceHelper.getBoolean("newInstall", getApplicationContext())) {
                mDatabaseHandler.deleteAllDataPlaylist();
                mDatabaseHandler.deleteAllDataCategory();
                mDatabaseHandler.deleteAllHistory();
            }
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The JSONObject constructor throws JSONException for malformed text, which
                // becomes the "0" result.
                JSONObject mainJson = new JSONObject(NetworkUtil.getJSONString(params[0]));
                JSONArray jsonArrayadnetwork = mainJson.getJSONArray("adnetwork");
                JSONArray jsonArraycategory = mainJson.getJSONArray("category");
                JSONArray jsonArrayitems = mainJson.getJSONArray("items");
                // Only the first adnetwork entry is read; any missing key throws JSONException.
                JSONObject jsonObjectadnetwork = jsonArrayadnetwork.getJSONObject(0);
                PreferenceHelper.saveString("type", jsonObjectadnetwork.getString("type"), getApplicationContext());
                PreferenceHelper.saveString("admob_banner", jsonObjectadnetwork.getString("admob_banner"), getApplicationContext());
                PreferenceHelper.saveString("admob_inter", jsonObjectadnetwork.getString("admob_inter"), getApplicationContext());
                PreferenceHelper.saveString("admob_openapp", jsonObjectadnetwork.getString("admob_openapp"), getApplicationContext());
                PreferenceHelper.saveString("startapp_appid", jsonObjectadnetwork.getString("startapp_appid"), getApplicationContext());

                // Rows go in one by one, so a failure partway keeps the preferences and rows
                // already written before it.
                for (int i = 0; i < jsonArraycategory.length(); i++) {
                    JSONObject jsonObjectc = jsonArraycategory.getJSONObject(i);
                    mDatabaseHandler.AddtoCategory(new CategoryData(jsonObjectc.getString("catname"),
                            jsonObjectc.getString("catimg")));
                }
                for (int i = 0; i < jsonArrayitems.length(); i++) {
                    JSONObject jsonObjecti = jsonArrayitems.getJSONObject(i);
                    mDatabaseHandler.AddtoPlaylist(new ContentItem(jsonObjecti.getString("file"),
                            jsonObjecti.getString("title"),
                            jsonObjecti.getString("description"),
                            jsonObjecti.getString("type")));
                    // Progress reaches length - 1: for 10 items the last pass sets progress 9 with
                    // max 10. The first pass sets progress 0 before any max has been set.
                    progressBar.setProgress(i);
                    progressBar.setMax(jsonArrayitems.length());
                }
                // Only a JSONException is turned into "0"; other exceptions are not caught here.
                return "1";
            } catch (JSONException e) {
                e.printStackTrace();
                return "0";
            }
        }

        @Override
        public void onPostExecute(String result) {
            // Runs for "0" as well as "1", but only a finished load saves the new version and the
            // version code; after a failed parse the next start fetches it again into wiped tables.
            loadingSplash();
            if (result.equals("1")) PreferenceHelper.saveInteger("jsVersion", version, getApplicationContext());
            PreferenceHelper.saveBoolean("newInstall", true, getApplicationContext());
            // 121 matches the threshold checked in onDataChange, so after a finished load only a
            // higher jver triggers the next download.
            if (result.equals("1")) PreferenceHelper.saveInteger("versioncode", 121, getApplicationContext());
        }
    }

}
