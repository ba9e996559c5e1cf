package com.telvarix.fingerprintlockergps.free.activities.themes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.telvarix.fingerprintlockergps.free.R;
import com.telvarix.fingerprintlockergps.free.activities.themes.utils.ThemeName;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * Theme categories. Games, movies, cars and others open the gallery at once; sports and
 * celebrities open their sub-category screens first.
 */
public class ThemesActivity extends Activity {

    /**
     * Static handle so GaleryActivity can close this screen once a theme is applied.
     */
    public static ThemesActivity THEMES_ACTIVITY = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.theme_layout);

        THEMES_ACTIVITY = this;

        if (AppSettings.s == null)
            AppSettings.s = new AppSettings(this);

        galeryButton(this, R.id.games_img, 2);
        galeryButton(this, R.id.movies_img, 3);
        galeryButton(this, R.id.cars_img, 4);
        galeryButton(this, R.id.others_img, 6);
        screenButton(R.id.sports_img, SportsActivity.class);
        screenButton(R.id.celebrities_img, CelebritiesActivity.class);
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

    /* The view opens the gallery of the category (ids as in GaleryActivity.setTitleText), or
       says "coming soon" when the category has no theme yet */
    static void galeryButton(final Activity activity, int viewID, final int categoryID){
        activity.findViewById(viewID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ThemeName.getObiect(categoryID, 0) == null) {
                    Toast.makeText(activity, R.string.coming_soon, Toast.LENGTH_SHORT).show();
                    return;
                }
                AppSettings.s.setPreCategoryID(categoryID);
                activity.startActivity(new Intent(activity, GaleryActivity.class));
            }
        });
    }

    private void screenButton(int viewID, final Class<? extends Activity> screen){
        findViewById(viewID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ThemesActivity.this, screen));
            }
        });
    }
}
