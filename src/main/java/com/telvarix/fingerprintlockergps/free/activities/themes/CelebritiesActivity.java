/*
 * Celebrity screen: it loads its layout through showCategories, stores itself in the static
 * handle, and wires the female and male views to gallery categories 21 and 22.
 */
package com.telvarix.fingerprintlockergps.free.activities.themes;

import android.os.Bundle;

import com.telvarix.fingerprintlockergps.free.R;

/**
 * Celebrity sub-categories; each opens the gallery of its category.
 */
public class CelebritiesActivity extends CategoryActivity {

    /**
     * Static handle so GaleryActivity can close this screen once a theme is applied.
     */
    public static CelebritiesActivity CELEBRITIES_ACTIVITY = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCategories(R.layout.themes_celebrities_layout);

        // Each new instance overwrites this, so the handle always points at the most recently
        // created screen.
        CELEBRITIES_ACTIVITY = this;

        galeryButton(R.id.female_img, 21);
        galeryButton(R.id.male_img, 22);
    }
}
