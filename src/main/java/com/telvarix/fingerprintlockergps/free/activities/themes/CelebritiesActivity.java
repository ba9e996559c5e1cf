package com.telvarix.fingerprintlockergps.free.activities.themes;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.telvarix.fingerprintlockergps.free.R;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * Celebrity sub-categories; each opens the gallery of its category.
 */
public class CelebritiesActivity extends Activity {

    /**
     * Static handle so GaleryActivity can close this screen once a theme is applied.
     */
    public static CelebritiesActivity CELEBRITIES_ACTIVITY = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.themes_celebrities_layout);

        CELEBRITIES_ACTIVITY = this;

        if (AppSettings.s == null)
            AppSettings.s = new AppSettings(this);

        ThemesActivity.galeryButton(this, R.id.female_img, 21);
        ThemesActivity.galeryButton(this, R.id.male_img, 22);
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
