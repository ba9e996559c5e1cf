package com.telvarix.fingerprintlockergps.free.activities.themes;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.telvarix.fingerprintlockergps.free.R;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * Sports sub-categories; each opens the gallery of its category.
 */
public class SportsActivity extends Activity {

    /**
     * Static handle so GaleryActivity can close this screen once a theme is applied.
     */
    public static SportsActivity SPORTS_ACTIVITY = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.themes_spots_layout);

        SPORTS_ACTIVITY = this;

        if (AppSettings.s == null)
            AppSettings.s = new AppSettings(this);

        ThemesActivity.galeryButton(this, R.id.nba_img, 11);
        ThemesActivity.galeryButton(this, R.id.american_img, 12);
        ThemesActivity.galeryButton(this, R.id.basebal_img, 13);
        ThemesActivity.galeryButton(this, R.id.hockey_img, 14);
        ThemesActivity.galeryButton(this, R.id.soccer_img, 15);
        ThemesActivity.galeryButton(this, R.id.other_sports_img, 16);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
