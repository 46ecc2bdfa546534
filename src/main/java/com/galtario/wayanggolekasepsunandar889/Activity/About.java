package com.galtario.wayanggolekasepsunandar889.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.ads.AppUtils;
import app.navigation.AboutNavListener;

import com.galtario.wayanggolekasepsunandar889.R;

/**
 * The screen the splash opens: the start button opens the main screen, with the rectangle ad and
 * the developer's other apps.
 */
public class About extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The span banner is the rectangle ad; the ad test expects it to be 250dp tall.
        AdManager.loadBannerSpan(this);
        // The start button leads on to the main screen.
        findViewById(R.id.btn_start).setOnClickListener(new AboutNavListener(this));
        findViewById(R.id.btn_more_app).setOnClickListener(view -> AppUtils.moreApp(this));
    }
}
