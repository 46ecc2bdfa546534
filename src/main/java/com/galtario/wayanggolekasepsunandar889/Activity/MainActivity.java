/*
 * Runs the main screen: a toolbar with a navigation drawer, and a ViewPager of four fragment pages
 * kept in step with four tabs, with ad calls placed around the lifecycle methods. When a network
 * is reported, onCreate attaches a listener under the "serverpromo" key whose callback fills
 * dataID, dataTitle, dataIMG and dataURL and may show a promo through AppUtils. onDestroy detaches
 * that same listener, so mDatabase and mValueEventListener are state shared between the two calls.
 * Drawer items either open ShowFragmentActivity with an "id" extra naming the screen or call an
 * AppUtils helper, and the drawer is then closed.
 */
package com.galtario.wayanggolekasepsunandar889.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.ads.AppUtils;
import app.util.DatabaseHandler;
import app.util.NetworkUtil;
import app.util.PreferenceHelper;
import app.ui.CategoryFragment;
import app.ui.LatestFragment;
import app.ui.PlaylistFragment;
import c.e.d.n.c_2$a;
import c.e.d.n.e_2;
import c.e.d.n.g_2;
import c.e.d.n.i;
import c.e.d.n.p;
import c.e.d.n.t.q0;
import c.e.d.n.v.m;

import com.galtario.wayanggolekasepsunandar889.Fragments.FragmentAppList;
import com.galtario.wayanggolekasepsunandar889.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.Iterator;
import java.util.Objects;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    // Firebase Database reference
    public g_2 mDatabase;
    // Firebase Event Listener
    public p mValueEventListener;

    /**
     * Static, so the last value read is shared by every MainActivity instance and outlives one;
     * onDataChange compares it with the stored "promo" integer.
     */
    public static int dataID;
    /**
     * Null until onDataChange assigns them; TextUtils.isEmpty treats null as empty, so the promo
     * is never shown while any of them is unset.
     */
    public String dataTitle, dataIMG, dataURL;

    private static final String TAG = "MainActivity";
    public SectionsPagerAdapter mSectionsPagerAdapter;

    // getting database handler
    public DatabaseHandler mDatabaseHandler;

    public NavigationView navigationView;
    public TabLayout tabLayout;
    private ViewPager mViewPager;

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the back press for itself; super.onBackPressed is called on neither
        // branch.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // הצג את המודעה של האפליקציה יציאה
            AdManager.showStartAppOnBackPressed(this);

            AppUtils.showDialog(this, getResources().getString(R.string.notif_rate));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // מתחיל פרסומות
        AdManager.loadBannerAd(this);
        AdManager.startAPPAds(this);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // The toggle drives the toolbar's drawer icon; the two string resources are the
        // accessibility descriptions for the open and closed states.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // register the toggle as a drawer listener
        drawer.addDrawerListener(toggle);
        // sync the toggle indicator with the current drawer state
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);


        // Create the adapter that will return a fragment for each of the four
        // tabs of the activity.
        mViewPager = findViewById(R.id.container);
        tabLayout = findViewById(R.id.tabs);

        // Page count is fixed at 4 by getCount, and the tabs below are added by hand rather than
        // read from the adapter, so the two lists must keep the same length and order.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Tab order must match getItem positions 0 to 3, or a tab would open the wrong page.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_text_1)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_text_2)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_text_3)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_text_4)));
        // Syncing runs both ways: a swipe selects the tab through this listener, a tap moves the
        // pager through tabSelectedListener; dropping either one lets them drift apart.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // Without a network, both mDatabase and mDatabaseHandler stay null; onDestroy relies on
        // that null reference, not the network at that time, before touching mDatabase.
        if (NetworkUtil.isNetworkAvailable(this)) {
            mDatabaseHandler = new DatabaseHandler(this);

            // Reference to the promo node in Firebase.
            mDatabase = i.a().b().e("serverpromo");

            //This method is called once with the initial value and again
            //whenever data at this location is updated.
            mValueEventListener = new p() {
                @Override
                public void onDataChange(c.e.d.n.d_2 dataSnapshot) {
                    // Each pass reads the four values by key from dataSnapshot itself rather than
                    // from the entry returned by next(), so any number of passes gives the same
                    // values; when there are no passes the fields keep whatever they held before.
                    Iterator<m> iterator = dataSnapshot.a.iterator();
                    c.e.d.n.c_2 value = new c.e.d.n.c_2(dataSnapshot, iterator);
                    c_2$a iterator1 = new c_2$a(value);

                    while (iterator1.hasNext()) {
                        iterator1.next();

                        // Objects.requireNonNull throws if c() yields null, and parseInt throws
                        // NumberFormatException for text such as "4a"; either one escapes the
                        // callback.
                        dataID = Integer.parseInt(Objects.requireNonNull(dataSnapshot.a("dataID").c()).toString());
                        dataTitle = Objects.requireNonNull(dataSnapshot.a("dataTitle").c()).toString();
                        dataIMG = Objects.requireNonNull(dataSnapshot.a("dataIMG").c()).toString();
                        dataURL = Objects.requireNonNull(dataSnapshot.a("dataURL").c()).toString();
                    }

                    // Shown only for a newer id: with "promo" stored as 3, dataID 4 goes on and
                    // dataID 3 stops here. This callback never writes "promo" itself.
                    if (PreferenceHelper.getInteger("promo", getApplicationContext()) < dataID) {
                        if (!TextUtils.isEmpty(dataTitle) && !TextUtils.isEmpty(dataIMG) && !TextUtils.isEmpty(dataURL)) {
                            if (PreferenceHelper.getBoolean("adStatus", getApplicationContext())) {
                                AppUtils.showPromoAds(MainActivity.this, dataTitle, dataIMG, dataURL);
                            }
                        } else {
                            Log.v("nodata", "No Data Connection");
                        }
                    }
                }

                @Override
                public void onCancelled(e_2 databaseError) {
                    // Failure leaves the promo fields unchanged and shows nothing but the toast.
                    Toast.makeText(getApplicationContext(), "Firebase Database Error", Toast.LENGTH_SHORT).show();
                }
            };
            // The listener object passed here is the one onDestroy removes, so it must not be
            // replaced between the two calls.
            mDatabase.a(new q0(mDatabase.a, mValueEventListener, mDatabase.b()));
        } else {
            Log.v("no_internet", "No Internet Connection");
        }

        // בדוק אם האפליקציה לא מעודכן
        AppUtils.checkUpdateApp(this);
    }

    @Override
    public void onDestroy() {
        // Detaches whenever onCreate created the reference, with or without a network now; when
        // onCreate ran offline there is no reference and nothing to detach.
        if (mDatabase != null) {
            try {
                // Any exception is caught so that onDestroy still releases the player and the ads
                // and reaches super.onDestroy.
                mDatabase.c(mValueEventListener);
            } catch (Exception error) {
                error.printStackTrace();
            }
        } else {
            Log.v("no_internet", "No Internet Connection");
        }
        // Static call, made on every destroy of this activity.
        PlayerActivity.releaseExoPlayer();
        AdManager.adsDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Built for every item; only the four screen items use it, and nav_home does nothing but
        // close the drawer.
        Intent intent = new Intent(getApplicationContext(), ShowFragmentActivity.class);
        switch (id) {
            case R.id.nav_home:
                break;
            case R.id.nav_favorite:
                // ShowFragmentActivity compares this extra against the same string resources to
                // choose its fragment, so each value here must equal one of its four branches.
                intent.putExtra("id", getResources().getString(R.string.nav_favorite));
                startActivity(intent);
                break;
            case R.id.nav_history:
                intent.putExtra("id", getResources().getString(R.string.nav_history));
                startActivity(intent);
                break;
            case R.id.nav_download:
                intent.putExtra("id", getResources().getString(R.string.nav_download));
                startActivity(intent);
                break;
            case R.id.nav_settings:
                intent.putExtra("id", getResources().getString(R.string.nav_settings));
                startActivity(intent);
                break;
            case R.id.nav_rate:
                AppUtils.reviewApp(this);
                break;
            case R.id.nav_share:
                AppUtils.shareApp(this);
                break;
            case R.id.nav_send:
                AppUtils.sendApp(this);
                break;
            case R.id.nav_police:
                AppUtils.dialogPolice(this);
                break;
            default:
                break;
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the NavigationView.
        return true;
    }

    @Override
    public void onPause() {
        // Ads are paused before the framework's own pause, and onResume resumes them before
        // super.onResume.
        AdManager.adsPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        AdManager.adsResume();
        // A fresh interstitial load is requested on every resume, not only the first.
        AdManager.loadInterstitialAd(this);
        super.onResume();
    }

    /*
     * A pager adapter that returns a fragment corresponding to
     * one of the tabs.
     */
    public static class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter keeps the fragments it creates in the given FragmentManager, so
         * getItem runs only for a page whose fragment is not already there.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                case 0:
                    return new PlaylistFragment();
                case 1:
                    return new FragmentAppList();
                case 2:
                    return new CategoryFragment();
                case 3:
                // Position 3 and any out-of-range position fall through to the last page.
                default:
                    return new LatestFragment();
            }
        }

        @Override
        public int getCount() {
            // Must equal the four tabs added in onCreate.
            return 4;
        }
    }

}
