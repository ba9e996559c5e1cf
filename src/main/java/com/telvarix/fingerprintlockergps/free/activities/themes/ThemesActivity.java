/*
 * Top theme screen: four views open gallery categories 2, 3, 4 and 6 directly through
 * galeryButton, and two open the sports and celebrity screens through screenButton. The static
 * handle is set again on every onCreate.
 */
package com.telvarix.fingerprintlockergps.free.activities.themes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telvarix.fingerprintlockergps.free.R;

/**
 * Theme categories. Games, movies, cars and others open the gallery at once; sports and
 * celebrities open their sub-category screens first.
 */
public class ThemesActivity extends CategoryActivity {

    /**
     * Static handle so GaleryActivity can close this screen once a theme is applied.
     */
    public static ThemesActivity THEMES_ACTIVITY = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCategories(R.layout.theme_layout);

        THEMES_ACTIVITY = this;

        galeryButton(R.id.games_img, 2);
        galeryButton(R.id.movies_img, 3);
        galeryButton(R.id.cars_img, 4);
        galeryButton(R.id.others_img, 6);
        // These two views lead to sub-category screens instead of the gallery, so no category id
        // is stored when they are clicked.
        screenButton(R.id.sports_img, SportsActivity.class);
        screenButton(R.id.celebrities_img, CelebritiesActivity.class);
    }

    /**
     * Starts the given screen with a plain Intent; unlike galeryButton, it writes no AppSettings
     * value and makes no coming-soon check.
     */
    private void screenButton(int viewID, final Class<? extends Activity> screen){
        findViewById(viewID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ThemesActivity.this, screen));
            }
        });
    }
}
