package com.galtario.wayanggolekasepsunandar889.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import b.b.c.j;
import b.o.c.a_2;
import b.o.c.i0;
import b.o.c.z;

import app.ads.AdManager;
import app.ui.DownloadFragment;
import app.ui.FavoriteFragment;
import app.ui.HistoryFragment;
import app.ui.SettingFragment;

import com.galtario.wayanggolekasepsunandar889.R;

public class ShowFragmentActivity extends j {

    public String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_fragment);
        AdManager.loadBannerAd(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().m(true);
        getSupportActionBar().n(true);

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // The "id" extra must be one of the four navigation strings. Any other value leaves the
        // container empty, and a missing extra makes id null and throws here.
        if (id.equals(getResources().getString(R.string.nav_favorite))) {
            toolbar.setTitle(getResources().getString(R.string.nav_favorite));
            z fragmentManager = getSupportFragmentManager();
            // The fragment is replaced anew on every onCreate, including recreation after
            // rotation.
            i0 fragmentTransaction = new a_2(fragmentManager);
            fragmentTransaction.e(R.id.fg_container, new FavoriteFragment());
            fragmentTransaction.c();
        } else if (id.equals(getResources().getString(R.string.nav_history))) {
            toolbar.setTitle(getResources().getString(R.string.nav_history));
            z fragmentManager = getSupportFragmentManager();
            i0 fragmentTransaction = new a_2(fragmentManager);
            fragmentTransaction.e(R.id.fg_container, new HistoryFragment());
            fragmentTransaction.c();
        } else if (id.equals(getResources().getString(R.string.nav_download))) {
            toolbar.setTitle(getResources().getString(R.string.nav_download));
            z fragmentManager = getSupportFragmentManager();
            i0 fragmentTransaction = new a_2(fragmentManager);
            fragmentTransaction.e(R.id.fg_container, new DownloadFragment());
            fragmentTransaction.c();
        } else if (id.equals(getResources().getString(R.string.nav_settings))) {
            toolbar.setTitle(getResources().getString(R.string.nav_settings));
            z fragmentManager = getSupportFragmentManager();
            i0 fragmentTransaction = new a_2(fragmentManager);
            fragmentTransaction.e(R.id.fg_container, new SettingFragment());
            fragmentTransaction.c();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back, closing this screen and returning to the activity that started it.
        this.onBackPressed();
        return super.onSupportNavigateUp();
    }

}
