/*
 * Builds the category screen from two intent extras: the name sets the toolbar title and selects
 * tracks from the playlist table, and Picasso loads the image URL with a placeholder. A banner ad
 * loads at creation and an interstitial at each resume. The up arrow behaves as back.
 */
package com.galtario.wayanggolekasepsunandar889.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemListAdapter;
import app.ads.AdManager;
import app.model.ContentItem;
import app.util.DatabaseHandler;
import app.util.PreferenceHelper;

import com.galtario.wayanggolekasepsunandar889.R;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

/**
 * The tracks of the category named by the ID_CAT_NAME extra, under its image.
 */
public class DetailListCategory extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_list_category);
        AdManager.loadBannerAd(this);

        String name = getIntent().getStringExtra("ID_CAT_NAME");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView image = findViewById(R.id.img_category);
        Picasso.get().load(getIntent().getStringExtra("ID_CAT_IMG")).placeholder(R.drawable.ic_account_circle_black_24dp).into(image);

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tracks arrive in insertion order; shuffle reorders this fresh list in place and leaves
        // the table's order untouched.
        List<ContentItem> items = new DatabaseHandler(this).getAllDataPlaylistType(name);
        // The settings' random-list switch shows the tracks in a new order at each opening.
        if (PreferenceHelper.getBoolean("swrandomlist", this)) {
            Collections.shuffle(items);
        }
        recyclerView.setAdapter(new ItemListAdapter(this, items));
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, not only the first time it is shown.
        AdManager.loadInterstitialAd(this);
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up and back share one path, so both close this screen the same way.
        onBackPressed();
        return true;
    }
}
