/*
 * Smoke test that inflates every screen and dialog. Each activity is set up in turn and must have
 * a decor view; then every dialog is shown on the last activity, and its button getters must
 * return views. A layout that lacks an id its code expects fails here before any behaviour test
 * runs.
 */
package com.telvarix.fingerprintlockergps.free;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.telvarix.fingerprintlockergps.free.activities.LockScreenActivity;
import com.telvarix.fingerprintlockergps.free.activities.SettingsActivity;
import com.telvarix.fingerprintlockergps.free.activities.StartActivity;
import com.telvarix.fingerprintlockergps.free.activities.themes.CelebritiesActivity;
import com.telvarix.fingerprintlockergps.free.activities.themes.GaleryActivity;
import com.telvarix.fingerprintlockergps.free.activities.themes.SportsActivity;
import com.telvarix.fingerprintlockergps.free.activities.themes.ThemesActivity;
import com.telvarix.fingerprintlockergps.free.dialogs.AdDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.AlertDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.BuyDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.FeedbackDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.InfoDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.RateDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.UninstallAlertDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.UninstallDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.Where_is_SB;
import com.telvarix.fingerprintlockergps.free.tutorial.IntroTutorial;
import com.telvarix.fingerprintlockergps.free.tutorial.Tutorial_1;
import com.telvarix.fingerprintlockergps.free.tutorial.Tutorial_2;
import com.telvarix.fingerprintlockergps.free.utils.AppListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LayoutsTest extends PhoneCase {

	@Test
	public void everyScreenAndDialogShowsItsViews() {
		Class<?>[] screens = { StartActivity.class, SettingsActivity.class, LockScreenActivity.class, ThemesActivity.class,
				SportsActivity.class, CelebritiesActivity.class, GaleryActivity.class, AppListActivity.class };
		// Declared outside the loop so the dialogs below get the last screen set up,
		// AppListActivity, as their context.
		Activity activity = null;
		for (Class<?> screen : screens) {
			// asSubclass turns the Class<?> into a Class of Activity for setupActivity, and would
			// throw ClassCastException for any entry that is not an activity.
			activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
			assertNotNull(activity.getWindow().getDecorView());
		}
		// The order of this array matters: the casts below pick dialogs by index, so inserting a
		// dialog shifts which getter is checked on which object.
		Dialog[] dialogs = { new AdDialog(activity), new AlertDialog(activity), new BuyDialog(activity),
				new FeedbackDialog(activity), new InfoDialog(activity), new RateDialog(activity),
				new UninstallAlertDialog(activity), new UninstallDialog(activity), new Where_is_SB(activity, 320, 470),
				new IntroTutorial(activity), new Tutorial_1(activity, 320, 470), new Tutorial_2(activity) };
		for (Dialog dialog : dialogs) {
			// Each dialog must show without throwing, and isShowing confirms that the show took
			// effect.
			dialog.show();
			assertTrue(dialog.isShowing());
		}
		// A null from any getter fails the test; Where_is_SB and the three tutorial dialogs are
		// only shown, and none of their getters is checked.
		assertNotNull(((AdDialog) dialogs[0]).getCloseButton());
		assertNotNull(((AlertDialog) dialogs[1]).getAlertButton());
		assertNotNull(((BuyDialog) dialogs[2]).getBuyButton());
		assertNotNull(((BuyDialog) dialogs[2]).getLaterButton());
		assertNotNull(((FeedbackDialog) dialogs[3]).getUninstallButton5());
		assertNotNull(((InfoDialog) dialogs[4]).getInfoButton());
		assertNotNull(((RateDialog) dialogs[5]).getRateButton());
		assertNotNull(((UninstallAlertDialog) dialogs[6]).getOkButton());
		assertNotNull(((UninstallDialog) dialogs[7]).getUninstallButton());
	}
}
