/*
 * Walks the theme screens as a user would, from settings or the themes screen through a category
 * to its gallery. It checks what applying a theme stores in AppSettings.s, the toast it shows,
 * which screens finish and what the lock screen then draws. The open helper follows each started
 * intent by hand, so that one screen leads to the next.
 */
package com.telvarix.fingerprintlockergps.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvarix.fingerprintlockergps.free.activities.LockScreenActivity;
import com.telvarix.fingerprintlockergps.free.activities.SettingsActivity;
import com.telvarix.fingerprintlockergps.free.activities.themes.GaleryActivity;
import com.telvarix.fingerprintlockergps.free.activities.themes.SportsActivity;
import com.telvarix.fingerprintlockergps.free.activities.themes.ThemesActivity;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ThemesTest extends PhoneCase {

	/** Taps the view and opens the screen that it started, as the phone does. */
	private static <T extends Activity> T open(Activity from, int view) {
		from.findViewById(view).performClick();
		// The class named by the started intent is loaded and built with that same intent, so the
		// new screen gets the extras the tap put in it.
		Intent intent = next(from);
		try {
			@SuppressWarnings("unchecked")
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			T opened = Robolectric.buildActivity(type, intent).setup().get();
			idle();
			return opened;
		} catch (ClassNotFoundException e) {
			// A class that cannot be loaded fails the test as an assertion error.
			throw new AssertionError(e);
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void gamesThemeAppliedInTheGalleryClosesTheThemeScreens() {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		ThemesActivity themes = open(settings, R.id.themes_button);
		GaleryActivity galery = open(themes, R.id.games_img);
		assertEquals("Games", text(galery, R.id.titel_text));
		assertEquals("Assasin's Creed", text(galery, R.id.theme_name));
		galery.findViewById(R.id.apply_theme).performClick();
		// Games is stored as category 2, and its first theme as type 0.
		assertEquals(2, (int) AppSettings.s.getCategoryID());
		assertEquals(0, (int) AppSettings.s.getThemeType());
		assertEquals("Assasin's Creed  Theme Applied ", toast());
		assertTrue(galery.isFinishing());
		// Applying also finishes the themes screen below the gallery, not only the gallery.
		assertTrue(themes.isFinishing());
	}

	@Test
	public void sportsWithoutThemesAreComingSoon() {
		ThemesActivity themes = Robolectric.setupActivity(ThemesActivity.class);
		SportsActivity sports = open(themes, R.id.sports_img);
		// NBA has no themes: a toast shows and no screen starts, so next gives null.
		sports.findViewById(R.id.nba_img).performClick();
		assertEquals(app.getString(R.string.coming_soon), toast());
		assertNull(next(sports));

		GaleryActivity soccer = open(sports, R.id.soccer_img);
		assertEquals("Soccer", text(soccer, R.id.titel_text));
		soccer.findViewById(R.id.apply_theme).performClick();
		// Soccer is category 15, and the sports screen finishes as the themes screen did in the
		// games case.
		assertEquals(15, (int) AppSettings.s.getCategoryID());
		assertTrue(sports.isFinishing());
	}

	@Test
	public void arrowsPageThroughTheCategoryAndTheLockScreenShowsTheAppliedTheme() {
		ThemesActivity themes = Robolectric.setupActivity(ThemesActivity.class);
		GaleryActivity galery = open(themes, R.id.others_img);
		assertEquals("Default", text(galery, R.id.theme_name));
		// Others has two themes: right moves from Default to Girl and hides the right arrow at the
		// end, and left goes back and hides the left arrow at the start.
		galery.findViewById(R.id.right_btn).performClick();
		assertEquals("Girl", text(galery, R.id.theme_name));
		assertEquals(View.INVISIBLE, galery.findViewById(R.id.right_btn).getVisibility());
		galery.findViewById(R.id.left_btn).performClick();
		assertEquals("Default", text(galery, R.id.theme_name));
		assertEquals(View.INVISIBLE, galery.findViewById(R.id.left_btn).getVisibility());
		galery.findViewById(R.id.right_btn).performClick();
		galery.findViewById(R.id.apply_theme).performClick();
		// Girl, the second theme of the category, is type 1.
		assertEquals(1, (int) AppSettings.s.getThemeType());

		LockScreenActivity lock = Robolectric.setupActivity(LockScreenActivity.class);
		// The lock screen set up after applying draws its background and fingerprint view from the
		// Girl drawables.
		assertEquals(R.drawable.theme_grl_backk,
				shadowOf(lock.findViewById(R.id.main_layout).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.theme_grl_fiction2,
				shadowOf(lock.findViewById(R.id.fingerPrintView).getBackground()).getCreatedFromResId());
	}
}
