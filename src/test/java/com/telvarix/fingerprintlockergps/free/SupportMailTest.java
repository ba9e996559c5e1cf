/*
 * Checks the support mails the app sends: the settings mail on a long press of the lock screen
 * text, a login mail on each settings resume, and the queue of unsent mails that a connectivity
 * broadcast flushes. Each test reads what reached the test server through outbox and count, and
 * reads the counters and the queue from AppSettings.s.
 */
package com.telvarix.fingerprintlockergps.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telvarix.fingerprintlockergps.free.activities.LockScreenActivity;
import com.telvarix.fingerprintlockergps.free.activities.SettingsActivity;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;
import com.telvarix.fingerprintlockergps.free.utils.FingerprintAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import support.SupportServer;

public class SupportMailTest extends PhoneCase {

	@Test
	public void longPressOnTheLockScreenTextSendsTheSettingsOnce() throws Exception {
		AppSettings.s.setEmail("a@b.co");
		AppSettings.s.setSecretButonX(40);
		AppSettings.s.setSecretButonY(60);
		// The expected body takes max_x and max_y from the activity's own screen size, so the
		// check holds on any screen qualifier.
		LockScreenActivity lock = Robolectric.setupActivity(LockScreenActivity.class);
		lock.info_text.performLongClick();
		assertTrue(outbox().contains("To: a@b.co\nSubject: Your fingerprint lock screen settings\n\nmail: a@b.co\n"
				+ "nr_vibrations: 3\nbtn_x: 40\nbtn_y: 60\nmax_x: " + lock.screenWidth + "\nmax_y: " + lock.screenHeight
				+ "\ntype: settings\nuser_type: FREE\n"));

		// A second long press only toasts: the count stays at 1, so the settings go out once.
		lock.info_text.performLongClick();
		assertEquals("Settings were sent!", toast());
		assertEquals(1, count("type: settings"));
	}

	@Test
	public void eachSettingsResumeSendsTheLoginsAndAnAnswerResetsThem() throws Exception {
		ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
		settings.pause().resume();
		// Setup and the resume each send a mail with logins 1, hence 2, because the answer to each
		// mail sets the counter back to 0.
		assertEquals(2, count("logins: 1\ntype: login\nuser_type: FREE\n"));
		assertEquals(0, (int) AppSettings.s.getLoginsNR());

		// a server that is down does not crash the app, and the logins go on counting
		server.stop(0);
		settings.pause().resume();
		settings.pause().resume();
		// Two resumes with no server leave the counter at 2, one for each.
		assertEquals(2, (int) AppSettings.s.getLoginsNR());
	}

	@Test
	public void mailsThatDoNotReachTheServerWaitForTheNextConnection() throws Exception {
		server.stop(0);
		new FingerprintAPI().sendInfo("a@b.co");
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals(1, AppSettings.s.getUnsendedMessages().length());

		// A new server on port 0 gets a free port, so the property is set again for the next send
		// to reach it.
		server = SupportServer.start(0, outbox);
		System.setProperty("fingerprint.server", "127.0.0.1:" + server.getAddress().getPort());
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals(1, count("To: a@b.co\nSubject: Your fingerprint lock screen: how it works"));
		assertEquals(0, AppSettings.s.getUnsendedMessages().length());
	}

	@Test
	public void offlineMailsWaitForTheNetwork() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// A null active network makes the phone offline; the saved network is put back later.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		new FingerprintAPI().sendInfo("a@b.co");
		Robolectric.setupActivity(LockScreenActivity.class).info_text.performLongClick();
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		// Both mails wait: nothing reached the server, and the queue holds two.
		assertEquals("", outbox());
		assertEquals(2, AppSettings.s.getUnsendedMessages().length());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals(1, count("To: a@b.co\nSubject: Your fingerprint lock screen: how it works"));
		assertEquals(1, count("type: settings"));
		assertEquals(0, AppSettings.s.getUnsendedMessages().length());
		// Only the two mails made while offline were queued; no login mail is sent, since no
		// SettingsActivity started in this test.
		assertFalse(outbox().contains("type: login"));
	}
}
