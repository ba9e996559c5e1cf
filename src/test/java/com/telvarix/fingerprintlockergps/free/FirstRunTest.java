package com.telvarix.fingerprintlockergps.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.telvarix.fingerprintlockergps.free.activities.SettingsActivity;
import com.telvarix.fingerprintlockergps.free.activities.StartActivity;
import com.telvarix.fingerprintlockergps.free.tutorial.IntroTutorial;
import com.telvarix.fingerprintlockergps.free.tutorial.Tutorial_1;
import com.telvarix.fingerprintlockergps.free.tutorial.Tutorial_2;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FirstRunTest extends PhoneCase {

	private IntroTutorial intro(String email, String confirm) {
		IntroTutorial intro = dialog();
		type(intro, R.id.enterEmail, email);
		type(intro, R.id.confirmEmail, confirm);
		intro.getNextButton().performClick();
		idle();
		return intro;
	}

	@Test
	public void newUserGoesFromIntroThroughBothTutorialsToSettings() throws Exception {
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		intro("a@b.co", "a@b.co");

		assertEquals("a@b.co", AppSettings.s.getEmail());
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
	public void mismatchedOrMalformedEmailKeepsTheIntro() throws Exception {
		Robolectric.setupActivity(StartActivity.class);
		for (String[] pair : new String[][] { { "a@b.co", "a@b.com" }, { "a@b", "a@b" } }) {
			IntroTutorial intro = intro(pair[0], pair[1]);
			assertTrue(intro.isShowing());
			assertEquals("Please enter a valid email!", toast());
		}
		assertEquals("", outbox());
		assertTrue(AppSettings.s.getFirstTime());
	}

	@Test
	public void secondStartGoesStraightToSettings() {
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
		assertTrue(AppSettings.s.getFirstTime());
		Intent start = next(settings);
		assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, start.getFlags());

		Robolectric.setupActivity(StartActivity.class);
		intro("c@d.co", "c@d.co");
		assertTrue(dialog() instanceof Tutorial_1);
		assertFalse(outbox().contains("type: info"));
	}
}
