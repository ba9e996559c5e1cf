/*
 * Sports screen: after showCategories loads its layout and the static handle is set, six views are
 * wired one each to gallery categories 11 to 16.
 */
package com.telvarix.fingerprintlockergps.free.activities.themes;

import android.os.Bundle;

import com.telvarix.fingerprintlockergps.free.R;

/**
 * Sports sub-categories; each opens the gallery of its category.
 */
public class SportsActivity extends CategoryActivity {

    /**
     * Static handle so GaleryActivity can close this screen once a theme is applied.
     */
    public static SportsActivity SPORTS_ACTIVITY = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCategories(R.layout.themes_spots_layout);

        // Each new instance replaces the previous one here, so only the latest instance can be
        // reached.
        SPORTS_ACTIVITY = this;

        // A category id that has no theme at index 0 only shows the coming-soon toast, so these
        // ids have to match categories the gallery can fill.
        galeryButton(R.id.nba_img, 11);
        galeryButton(R.id.american_img, 12);
        galeryButton(R.id.basebal_img, 13);
        galeryButton(R.id.hockey_img, 14);
        galeryButton(R.id.soccer_img, 15);
        galeryButton(R.id.other_sports_img, 16);
    }
}
