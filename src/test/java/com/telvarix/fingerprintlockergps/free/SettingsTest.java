/*
 * Exercises SettingsActivity: the sliders and their labels and which values are stored at once or
 * only on pause, the apply button with its email confirmation, the on-off toggle, the
 * secret-button and info dialogs, the timed ad, the rating prompt, the pro store page and the
 * uninstall flow with its feedback mail. open() returns a settings screen with the ad already
 * dismissed, so any later dialog is the latest one.
 */
package com.telvarix.fingerprintlockergps.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telvarix.fingerprintlockergps.free.activities.LockScreenActivity;
import com.telvarix.fingerprintlockergps.free.activities.SettingsActivity;
import com.telvarix.fingerprintlockergps.free.dialogs.AdDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.AlertDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.FeedbackDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.InfoDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.RateDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.Where_is_SB;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;
import com.telvarix.fingerprintlockergps.free.utils.OnOffButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class SettingsTest extends PhoneCase {

	private static final String STORE = "https://play.google.com/store/apps/details?id=com.telvarix.fingerprintlockergps";

	/**
	 * Setting the progress runs the bar's listener; the method returns the label text that
	 * listener produced.
	 */
	private static String slide(SettingsActivity settings, int seek, int progress, int label) {
		((SeekBar) settings.findViewById(seek)).setProgress(progress);
		return ((TextView) settings.findViewById(label)).getText().toString();
	}

	private static void wait(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * The ad shows 500 ms after setup, so open waits that long and dismisses the ad before the
	 * test goes on.
	 */
	private static SettingsActivity open() {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		wait(500);
		((AdDialog) dialog()).dismiss();
		return settings;
	}

	@Test
	public void slidersShowTheirValuesAndAreStoredOnPause() {
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		SettingsActivity s = controller.get();
		assertEquals("Volume: 9", slide(s, R.id.seekVolume, 9, R.id.textVolume));
		// 760 snaps down to 750, and the bar itself moves to 750.
		assertEquals("Vibration Interval: 750 ms", slide(s, R.id.vibration_interval_seek, 760, R.id.vibration_interval_text));
		assertEquals(750, ((SeekBar) s.findViewById(R.id.vibration_interval_seek)).getProgress());
		// 100 is below the allowed range, so the label falls back to 500 and an AlertDialog warns.
		assertEquals("Vibration Interval: 500 ms", slide(s, R.id.vibration_interval_seek, 100, R.id.vibration_interval_text));
		assertTrue(dialog() instanceof AlertDialog && dialog().isShowing());
		// A vibration count of 0 is refused with a toast and shown as 1.
		assertEquals("Vibration Nr: 1", slide(s, R.id.vibration_seek, 0, R.id.vibration_text));
		assertEquals("Vibration number cannot be 0 ", toast());
		// Index 1 is 30 seconds, 2 is one minute and 3 is five minutes; 2 is the value left set.
		assertEquals("Lock Timeout:  30 seconds", slide(s, R.id.timeout_seek, 1, R.id.timeout_text_));
		assertEquals("Lock Timeout:  5 minutes", slide(s, R.id.timeout_seek, 3, R.id.timeout_text_));
		assertEquals("Lock Timeout:  1 minute", slide(s, R.id.timeout_seek, 2, R.id.timeout_text_));
		assertEquals(" Horizontal Pozition: 120", slide(s, R.id.secret_Button_seek_x, 120, R.id.secret_Button_text_x));
		assertEquals(" Vertical Pozition: 80", slide(s, R.id.secret_Button_seek_y, 80, R.id.secret_Button_text_y));
		// Secret-button positions are stored as soon as the bar moves, while volume stays at 7
		// until pause.
		assertEquals(120, (int) AppSettings.s.getSecretButonX());
		assertEquals(80, (int) AppSettings.s.getSecretButonY());
		assertEquals(7, (int) AppSettings.s.getVolume());

		controller.pause();
		assertEquals(9, (int) AppSettings.s.getVolume());
		assertEquals(500, (int) AppSettings.s.getVibrationInterval());
		assertEquals(1, (int) AppSettings.s.getVibrationNr());
		// Pause stores the last values shown: volume 9, interval 500, count 1 and timeout index 2.
		assertEquals(2, (int) AppSettings.s.getTimeout());
	}

	@Test
	public void applyOpensTheLockScreenAndAsksBeforeChangingTheEmail() {
		AppSettings.s.setEmail("a@b.co");
		SettingsActivity s = Robolectric.setupActivity(SettingsActivity.class);
		s.emailText.setText("c@d.co");
		// The apply click stores timeout index 4 before the email question is answered.
		slide(s, R.id.timeout_seek, 4, R.id.timeout_text_);
		s.findViewById(R.id.button1).performClick();
		android.app.AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to change the email from (a@b.co) to (c@d.co) ?",
				shadowOf(confirm).getMessage().toString());
		assertEquals(4, (int) AppSettings.s.getTimeout());
		// Cancelling keeps the old email and keeps the settings screen open.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("a@b.co", AppSettings.s.getEmail());
		assertFalse(s.isFinishing());

		s.findViewById(R.id.button1).performClick();
		// Confirming stores the new email, opens the lock screen with FLAG_ACTIVITY_CLEAR_TOP and
		// finishes settings.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("c@d.co", AppSettings.s.getEmail());
		Intent lock = next(s);
		assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, lock.getFlags());
		assertTrue(s.isFinishing());
	}

	@Test
	public void backMarksTheSettingsChangedForTheLockScreen() {
		AppSettings.s.setSettingsChanged(false);
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		// Back followed by pause marks the settings as changed, and the lock screen then shows the
		// secret button with the 0x99FF0000 background.
		controller.get().onBackPressed();
		controller.pause();
		LockScreenActivity lock = Robolectric.setupActivity(LockScreenActivity.class);
		assertEquals(0x99FF0000, ((ColorDrawable) lock.trick.getBackground()).getColor());
	}

	@Test
	public void toggleSwitchesTheLockOffAndOn() {
		SettingsActivity s = Robolectric.setupActivity(SettingsActivity.class);
		// The toggle is taken to be the second child of active_layout.
		OnOffButton toggle = (OnOffButton) ((ViewGroup) s.findViewById(R.id.active_layout)).getChildAt(1);
		TextView text = (TextView) s.findViewById(R.id.textActive);
		assertTrue(toggle.isChecked());
		// Each click flips both the stored lock-active flag and the label.
		toggle.performClick();
		assertFalse(AppSettings.s.getLockActive());
		assertFalse(toggle.isChecked());
		assertEquals("Lock Screen is  OFF ", text.getText().toString());
		toggle.performClick();
		assertTrue(AppSettings.s.getLockActive());
		assertEquals("Lock Screen is  ON ", text.getText().toString());
	}

	@Test
	public void whereIsTheSecretButtonAndInfoDialogs() {
		AppSettings.s.setSecretButonX(100);
		AppSettings.s.setSecretButonY(60);
		SettingsActivity s = open();
		s.findViewById(R.id.where_is_SB).performClick();
		Where_is_SB where = dialog();
		View marker = ((ViewGroup) where.findViewById(R.id.trick_layout_w)).getChildAt(0);
		RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) marker.getLayoutParams();
		// Where_is_SB halves the stored 100 and 60 to margins of 50 and 30, and marks the button
		// with the same color the lock screen uses after a settings change.
		assertEquals(50, at.leftMargin);
		assertEquals(30, at.topMargin);
		assertEquals(0x99FF0000, ((ColorDrawable) marker.getBackground()).getColor());
		where.getNextButton().performClick();
		assertFalse(where.isShowing());

		s.findViewById(R.id.info_button).performClick();
		InfoDialog info = dialog();
		assertTrue(info.isShowing());
		info.getInfoButton().performClick();
		assertFalse(info.isShowing());
	}

	@Test
	public void adShowsAfterHalfASecondAndCanBeClosedAtTheLatestAfterFive() {
		Robolectric.setupActivity(SettingsActivity.class);
		// Nothing is shown at setup, because the ad is posted 500 ms later.
		assertNull(dialog());
		wait(500);
		AdDialog ad = dialog();
		assertTrue(ad.isShowing());
		// The close button starts hidden and becomes visible 5000 ms later.
		assertEquals(View.INVISIBLE, ad.getCloseButton().getVisibility());
		wait(5000);
		assertEquals(View.VISIBLE, ad.getCloseButton().getVisibility());
		ad.getCloseButton().performClick();
		assertFalse(ad.isShowing());
	}

	@Test
	public void thirdOpeningAsksForARatingUntilRated() {
		// Two openings, each with its ad dismissed, so the third opening shows the rating dialog
		// at once.
		for (int i = 0; i < 2; i++)
			open();
		SettingsActivity third = Robolectric.setupActivity(SettingsActivity.class);
		RateDialog rate = dialog();
		rate.getLaterButton().performClick();
		assertFalse(rate.isShowing());
		// Later only closes the dialog; nothing is started.
		assertNull(next(third));

		for (int i = 0; i < 2; i++)
			open();
		// Two more openings bring the prompt back on the sixth.
		SettingsActivity sixth = Robolectric.setupActivity(SettingsActivity.class);
		((RateDialog) dialog()).getRateButton().performClick();
		Intent store = next(sixth);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// Rate opens the store page of this free app.
		assertEquals(STORE + ".free", store.getDataString());

		// Once the app is rated, three more openings show no dialog at setup; the ad is not due
		// yet because setupActivity leaves the clock still.
		int shown = ShadowDialog.getShownDialogs().size();
		for (int i = 0; i < 3; i++)
			Robolectric.setupActivity(SettingsActivity.class);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void proTextOpensTheProStorePageOrSaysThereIsNoMarket() {
		SettingsActivity s = open();
		s.findViewById(R.id.addTextView).performClick();
		// The pro text opens the store page of the pro app.
		assertEquals(STORE + "pro", next(s).getDataString());

		// With activity checking on, starting an activity that nothing can handle throws
		// ActivityNotFoundException, which settings turns into this toast.
		shadowOf(app).checkActivities(true);
		s.findViewById(R.id.addTextView).performClick();
		assertEquals(" unable to find market app", toast());
	}

	@Test
	public void uninstallSendsFeedbackRemovesTheAdminThenUninstalls() throws Exception {
		AppSettings.s.setEmail("a@b.co");
		DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(DevicePolicyManager.class);
		ComponentName admin = new ComponentName(app, LockScreenActivity.MyAdmin.class);
		// An active admin lets the test see the uninstall flow remove it.
		shadowOf(dpm).setActiveAdmin(admin);
		SettingsActivity s = open();
		s.findViewById(R.id.info_uninstal).performClick();
		FeedbackDialog feedback = dialog();
		Button reason = feedback.getUninstallButton3();
		// Reason 3 mails feedback with its button text and index, shows a thanks toast and removes
		// the admin at once.
		reason.performClick();
		assertTrue(outbox().contains("To: a@b.co\nSubject: Uninstall feedback\n\nmail: a@b.co\nfeedback: "
				+ reason.getText() + "\nfeedback_index: 3\ntype: feedback\nuser_type: FREE\n"));
		assertEquals("Thanks for your feedback.", shadowOf(app).getShownToasts().size() > 0
				? ((TextView) shadowOf(app).getShownToasts().get(0).getView()).getText() : null);
		assertFalse(dpm.isAdminActive(admin));
		assertNull(next(s));
		// The uninstall Intent starts only 1000 ms later.
		wait(1000);
		Intent uninstall = next(s);
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:com.telvarix.fingerprintlockergps.free", uninstall.getDataString());

		int shown = ShadowDialog.getShownDialogs().size();
		// A second click goes straight to uninstall, with no new dialog and no second feedback
		// mail.
		s.findViewById(R.id.info_uninstal).performClick();
		idle();
		assertEquals(Intent.ACTION_DELETE, next(s).getAction());
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		assertEquals(1, count("type: feedback"));
	}
}
