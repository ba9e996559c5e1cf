/*
 * Base for the theme category screens: a subclass's onCreate calls showCategories first, which
 * sets up the full-screen window, the layout and the shared AppSettings, then calls galeryButton
 * once per category view. A click on such a view writes the chosen category to AppSettings.s and
 * starts GaleryActivity, so showCategories must run before any click can happen. onStart and
 * onStop report the screen to EasyTracker.
 */
package com.telvarix.fingerprintlockergps.free.activities.themes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.telvarix.fingerprintlockergps.free.R;
import com.telvarix.fingerprintlockergps.free.activities.themes.utils.ThemeName;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * A full-screen screen of theme categories (ThemesActivity and its sub-category screens), each of
 * whose views opens another screen or the gallery of a category.
 */
public abstract class CategoryActivity extends Activity {

    /* Full screen with no title, like the gallery */
    protected void showCategories(int layoutID){
        // Window features must be requested before setContentView adds content, or Android throws,
        // so these two steps have to stay ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(layoutID);

        // Created on demand, because the click handlers below write to AppSettings.s and a
        // category screen may be the first to need it.
        if (AppSettings.s == null)
            AppSettings.s = new AppSettings(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with activityStop in onStop, so the screen is tracked exactly while it is
        // visible.
        EasyTracker.getInstance(this).activityStart(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    /* The view opens the gallery of the category (ids as in GaleryActivity.setTitleText), or
       says "coming soon" when the category has no theme yet */
    protected void galeryButton(int viewID, final int categoryID){
        findViewById(viewID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A theme at index 0 is the test for whether the category has any theme at all; a
                // null result shows the toast and leaves this screen open.
                if (ThemeName.getObiect(categoryID, 0) == null) {
                    Toast.makeText(CategoryActivity.this, R.string.coming_soon, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The gallery learns the category from AppSettings and not from the Intent, which
                // carries no extras, so this write must happen before startActivity.
                AppSettings.s.setPreCategoryID(categoryID);
                startActivity(new Intent(CategoryActivity.this, GaleryActivity.class));
            }
        });
    }
}
