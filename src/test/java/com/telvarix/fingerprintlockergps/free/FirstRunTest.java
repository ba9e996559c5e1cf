/*
 * Walks the first run of StartActivity. The intro dialog takes an email and its confirmation; a
 * valid pair is stored and mailed to the loopback support server, and then Tutorial_1 and
 * Tutorial_2 lead on to SettingsActivity. Other tests cover a refused pair, a second start that
 * skips the intro, the seek bars of Tutorial_1, and a tutorial rerun from settings that sends no
 * info mail.
 */
package com.telvarix.fingerprintlockergps.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.telvarix.fingerprintlockergps.free.activities.SettingsActivity;
import com.telvarix.fingerprintlockergps.free.activities.StartActivity;
import com.telvarix.fingerprintlockergps.free.tutorial.IntroTutorial;
import com.telvarix.fingerprintlockergps.free.tutorial.Tutorial_1;
import com.telvarix.fingerprintlockergps.free.tutorial.Tutorial_2;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class FirstRunTest extends PhoneCase {

	/**
	 * Fills both fields of the latest dialog, presses next and runs the main looper once, so any
	 * toast, mail or following dialog already exists when it returns; the intro is returned even
	 * if it stays open.
	 */
	private IntroTutorial intro(String email, String confirm) {
		IntroTutorial intro = dialog();
		type(intro, R.id.enterEmail, email);
		type(intro, R.id.confirmEmail, confirm);
		intro.getNextButton().performClick();
		idle();
		return intro;
	}

	/**
	 * The secret button is taken to be the first child of trick_layout_t; its margins show where
	 * the tutorial draws it.
	 */
	private static RelativeLayout.LayoutParams secretButton(Tutorial_1 tutorial) {
		return (RelativeLayout.LayoutParams) ((ViewGroup) tutorial.findViewById(R.id.trick_layout_t)).getChildAt(0).getLayoutParams();
	}

	@Test
	public void newUserGoesFromIntroThroughBothTutorialsToSettings() throws Exception {
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		intro("a@b.co", "a@b.co");

		assertEquals("a@b.co", AppSettings.s.getEmail());
		// The outbox holds what the support server received; the info mail must be addressed to
		// the email just entered.
		assertTrue(outbox().contains("To: a@b.co\nSubject: Your fingerprint lock screen: how it works"));
		assertTrue(outbox().contains("type: info\nuser_type: FREE\n"));
		assertTrue(toast().contains("Info sent"));

		Dialog first = dialog();
		assertTrue(first instanceof Tutorial_1);
		first.findViewById(R.id.next_button).performClick();
		Dialog second = dialog();
		assertTrue(second instanceof Tutorial_2);
		second.findViewById(R.id.next_button).performClick();

		assertFalse(AppSettings.s.getFirstTime());
		assertEquals(SettingsActivity.class.getName(), next(start).getComponent().getClassName());
		assertTrue(start.isFinishing());
	}

	@Test
	public void comingBackToTheFirstRunShowsOneIntro() {
		// Pausing, stopping, restarting and resuming during the first run must not show the intro
		// again: exactly one dialog may ever have been shown.
		Robolectric.buildActivity(StartActivity.class).setup().pause().stop().restart().resume();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void firstTutorialShowsAndMovesTheStoredSecretButton() {
		AppSettings.s.setSecretButonX(150);
		AppSettings.s.setSecretButonY(300);
		Robolectric.setupActivity(StartActivity.class);
		intro("a@b.co", "a@b.co");
		Tutorial_1 first = dialog();
		SeekBar x = (SeekBar) first.findViewById(R.id.secret_Button_seek_x_t);
		SeekBar y = (SeekBar) first.findViewById(R.id.secret_Button_seek_y_t);
		// The seek bars open at the stored position of 150 and 300.
		assertEquals(150, x.getProgress());
		assertEquals(300, y.getProgress());

		x.setProgress(120);
		// The tutorial draws the button at half the seek value: 120 gives a left margin of 60, and
		// 200 gives a top margin of 100.
		assertEquals(60, secretButton(first).leftMargin);
		y.setProgress(200);
		assertEquals(100, secretButton(first).topMargin);
	}

	@Test
	public void mismatchedOrMalformedEmailKeepsTheIntro() throws Exception {
		Robolectric.setupActivity(StartActivity.class);
		// The first pair differs only at its end, and the second pair matches but has no dot after
		// the at sign; both must be refused.
		for (String[] pair : new String[][] { { "a@b.co", "a@b.com" }, { "a@b", "a@b" } }) {
			IntroTutorial intro = intro(pair[0], pair[1]);
			assertTrue(intro.isShowing());
			assertEquals("Please enter a valid email!", toast());
		}
		// Nothing reached the server and first-time is still set, so a refused pair leaves no
		// trace.
		assertEquals("", outbox());
		assertTrue(AppSettings.s.getFirstTime());
	}

	@Test
	public void secondStartGoesStraightToSettings() {
		// With first-time cleared, StartActivity must go straight to settings and finish without
		// showing the intro.
		AppSettings.s.setFirstTime(false);
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		Intent next = next(start);
		assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(start.isFinishing());
	}

	@Test
	public void tutorialFromSettingsSendsNoInfoMail() throws Exception {
		AppSettings.s.setFirstTime(false);
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		settings.findViewById(R.id.tutorial_button).performClick();
		// The tutorial button sets first-time again and restarts StartActivity with
		// FLAG_ACTIVITY_CLEAR_TOP as its only flag.
		assertTrue(AppSettings.s.getFirstTime());
		Intent start = next(settings);
		assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, start.getFlags());

		Robolectric.setupActivity(StartActivity.class);
		intro("c@d.co", "c@d.co");
		assertTrue(dialog() instanceof Tutorial_1);
		// The rerun still shows the tutorials but must not send the info mail a second time.
		assertFalse(outbox().contains("type: info"));
	}
}
