/*
 * Shows one of four screens, chosen by the "id" string extra that MainActivity's drawer sets,
 * under a toolbar with an up arrow. onCreate matches that extra against the nav_favorite,
 * nav_history, nav_download and nav_settings strings and puts the matching fragment into
 * fg_container. An extra that matches none of them leaves the container empty and the title
 * unchanged.
 */
package com.galtario.wayanggolekasepsunandar889.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.ui.DownloadFragment;
import app.ui.FavoriteFragment;
import app.ui.HistoryFragment;
import app.ui.SettingFragment;

import com.galtario.wayanggolekasepsunandar889.R;

public class ShowFragmentActivity extends AppCompatActivity {

    public String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_fragment);
        AdManager.loadBannerAd(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and id.equals below would then
        // throw a NullPointerException.
        id = intent.getStringExtra("id");
        if (id.equals(getResources().getString(R.string.nav_favorite))) {
            setTitle(getResources().getString(R.string.nav_favorite));
            // replace drops whatever fg_container held, so a second onCreate after recreation
            // still shows exactly one fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.fg_container, new FavoriteFragment()).commit();
        } else if (id.equals(getResources().getString(R.string.nav_history))) {
            setTitle(getResources().getString(R.string.nav_history));
            getSupportFragmentManager().beginTransaction().replace(R.id.fg_container, new HistoryFragment()).commit();
        } else if (id.equals(getResources().getString(R.string.nav_download))) {
            setTitle(getResources().getString(R.string.nav_download));
            getSupportFragmentManager().beginTransaction().replace(R.id.fg_container, new DownloadFragment()).commit();
        } else if (id.equals(getResources().getString(R.string.nav_settings))) {
            setTitle(getResources().getString(R.string.nav_settings));
            getSupportFragmentManager().beginTransaction().replace(R.id.fg_container, new SettingFragment()).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like the back button.
        this.onBackPressed();
        return super.onSupportNavigateUp();
    }

}
