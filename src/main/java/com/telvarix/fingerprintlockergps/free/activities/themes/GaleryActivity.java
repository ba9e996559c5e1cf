/*
 * Shows one theme category as a swipeable gallery of background images. The category ID comes from
 * AppSettings' pre-category. The screen also has a title, the current theme's name, left and right
 * arrows, an apply button and a back button. The static GALERY_ACTIVITY is set in onCreate and
 * cleared in onDestroy; it lets GaleryAdapter close this screen after running out of memory.
 * Applying copies the pre-category into the category ID, stores the page index as the theme type,
 * and then finishes this screen along with the theme screens that led to it.
 */
package com.telvarix.fingerprintlockergps.free.activities.themes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.telvarix.fingerprintlockergps.free.R;
import com.telvarix.fingerprintlockergps.free.activities.themes.utils.GaleryAdapter;
import com.telvarix.fingerprintlockergps.free.activities.themes.utils.ThemeName;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;
import com.google.analytics.tracking.android.EasyTracker;

public class GaleryActivity extends Activity {

    private Button apply_theme;
    private ImageButton left, right, back;
    private GaleryAdapter mGaleryAdapter;
    private ViewPager mViewPager;
    /**
     * Mirrors the selected page. It starts at 0 and only onPageSelected changes it; the arrow
     * handlers read it to decide moves and visibility.
     */
    private	int pozition;
    private TextView titelText, theme_name;

    private Context context;

    /**
     * Static handle to the live gallery, read by GaleryAdapter's delayed close; it is null
     * whenever no gallery exists.
     */
    public static GaleryActivity GALERY_ACTIVITY = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.themes_galery_layout);

        context = this;

        GALERY_ACTIVITY = this;

        if (AppSettings.s == null)
            AppSettings.s = new AppSettings(context);

        titelText = (TextView)findViewById(R.id.titel_text);
        theme_name = (TextView)findViewById(R.id.theme_name);

        // Only the IDs listed in setTitleText change the title; any other ID keeps the layout's
        // own text.
        setTitleText(AppSettings.s.getPreCategoryID());

        mGaleryAdapter = new GaleryAdapter(context, AppSettings.s.getPreCategoryID());

        mViewPager = (ViewPager)findViewById(R.id.myPageView);
        mViewPager.setAdapter(mGaleryAdapter);

        // Every (category, page) pair the pager can show needs a ThemeName entry, because
        // getObiect returns null when no entry matches.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                pozition = position;
                theme_name.setText(ThemeName.getObiect(AppSettings.s.getPreCategoryID(),position).getStringObiect());
                // Selecting any page shows both arrows again, even the first or last one; only the
                // arrow click handlers hide them.
                findViewById(R.id.right_btn).setVisibility(View.VISIBLE);
                findViewById(R.id.left_btn).setVisibility(View.VISIBLE);
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}
            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks read pozition, which onPageSelected rewrites when the pager moves;
                // the left arrow is hidden once pozition is 0.
                if(pozition>0){
                    findViewById(R.id.right_btn).setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(pozition-1);
                }
                if(pozition==0){
                    findViewById(R.id.left_btn).setVisibility(View.INVISIBLE);
                }
            }
        });
        findViewById(R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pozition<mGaleryAdapter.getCount()){
                    findViewById(R.id.left_btn).setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(pozition+1);
                }
                // Worked example with 2 pages: the arrow hides when pozition is 1, because 1 + 2 >
                // 2. At pozition 0 the check is 0 + 2 > 2, which is false, so it stays visible.
                if(pozition + 2 > mGaleryAdapter.getCount()){
                    findViewById(R.id.right_btn).setVisibility(View.INVISIBLE);
                }
            }
        });

        applyTheme();
        backButton();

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

    @Override
    protected void onResume() {
        // The name is refreshed from the pager's current item rather than from pozition, so it
        // matches the page actually on screen after a resume.
        theme_name.setText(ThemeName.getObiect(AppSettings.s.getPreCategoryID(),mViewPager.getCurrentItem()).getStringObiect());
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        System.out.println("onDestroy  in Galery Activity");
        // Releases the pager's image views and drops the references so their bitmaps, and this
        // screen, can be reclaimed.
        mViewPager.removeAllViews();
        mViewPager.destroyDrawingCache();
        mViewPager = null;
        mGaleryAdapter = null;
        // Clearing the static handle makes GaleryAdapter's delayed close skip this screen once it
        // has been destroyed.
        GALERY_ACTIVITY = null;
        super.onDestroy();
    }

    /* Apply Theme Button Function*/
    private void applyTheme(){
        apply_theme = (Button)findViewById(R.id.apply_theme);
        apply_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: in category 6 on page 1, the category becomes 6, the theme type becomes
                // 1, and the toast reads "Girl  Theme Applied ".
                AppSettings.s.setCategoryID(AppSettings.s.getPreCategoryID());
                AppSettings.s.setThemeType(mViewPager.getCurrentItem());
                Toast.makeText(context, ThemeName.getObiect(AppSettings.s.getCategoryID(),mViewPager.getCurrentItem()).getStringObiect() + " "+
                        " Theme Applied ", Toast.LENGTH_SHORT).show();
                GaleryActivity.this.finish();
                // The Sports and Celebrities screens are finished only when their static handles
                // are set; the themes screen is finished unconditionally.
                if ( SportsActivity.SPORTS_ACTIVITY != null )
                    SportsActivity.SPORTS_ACTIVITY.finish();
                if ( CelebritiesActivity.CELEBRITIES_ACTIVITY != null )
                    CelebritiesActivity.CELEBRITIES_ACTIVITY.finish();
                ThemesActivity.THEMES_ACTIVITY.finish();
            }
        });
    }

    /* Set title text Function */
    private void setTitleText(int categoryID){
        // IDs 1–6 are top-level categories, 11–16 are sports sub-categories, and 21–22 are
        // celebrity sub-categories; the same IDs select lists in GaleryAdapter.
        switch (categoryID) {
            case 1:
                titelText.setText("Sports");
                break;
            case 2:
                titelText.setText("Games");
                break;
            case 3:
                titelText.setText("Movies");
                break;
            case 4:
                titelText.setText("Cars");
                break;
            case 5:
                titelText.setText("Celebrities");
                break;
            case 6:
                titelText.setText("Others");
                break;
            case 11:
                titelText.setText("NBA");
                break;
            case 12:
                titelText.setText("American Football");
                break;
            case 13:
                titelText.setText("Baseball");
                break;
            case 14:
                titelText.setText("Hockey");
                break;
            case 15:
                titelText.setText("Soccer");
                break;
            case 16:
                titelText.setText("Others");
                break;
            case 21:
                titelText.setText("Female");
                break;
            case 22:
                titelText.setText("Male");
                break;
            default:
                break;
        }
    }

    /* Back button Function*/
    private void backButton(){
        back = (ImageButton)findViewById(R.id.back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed only calls super, so this button simply closes the gallery.
                onBackPressed();
            }
        });
    }

    }
