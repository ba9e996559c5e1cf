/*
 * Base of all tests. Before each test it resets the static state the app keeps between runs,
 * creates fresh settings, and starts a support server on a free loopback port whose address goes
 * into the fingerprint.server property; after each test it stops the server and deletes the outbox
 * file. The helpers read that outbox, the latest dialog and toast, and the next started activity.
 */
package com.telvarix.fingerprintlockergps.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.telvarix.fingerprintlockergps.free.activities.LockScreenActivity;
import com.telvarix.fingerprintlockergps.free.activities.SettingsActivity;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;
import com.telvarix.fingerprintlockergps.free.utils.MyService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import phone.Phone;
import support.SupportServer;

/** Each test gets a fresh app state, the phone's sounds and a support server on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneCase {
	protected Application app;
	protected HttpServer server;
	protected File outbox;

	@Before
	public void setUpPhone() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// mails go out on the calling thread, so a test sees them as soon as the call returns
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Phone.playSounds();
		Phone.framesOnTheClock();
		// Static fields survive from one test to the next in the same process, so each is reset
		// before AppSettings is rebuilt.
		AppSettings.s = null;
		MyService.callState = false;
		LockScreenActivity.isActive = false;
		LockScreenActivity.mInstance = null;
		SettingsActivity.secondtimeTutorial = false;
		ReflectionHelpers.setStaticField(SettingsActivity.class, "traficCount", 0);
		ReflectionHelpers.setStaticField(SettingsActivity.class, "isRated", false);
		// The tests use AppSettings.s right after this, so the constructor must leave it set.
		new AppSettings(app);
		outbox = File.createTempFile("outbox", ".txt");
		// Port 0 lets the system pick a free port, and the real port is read back for the
		// property.
		server = SupportServer.start(0, outbox);
		System.setProperty("fingerprint.server", "127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		server.stop(0);
		outbox.delete();
	}

	protected String outbox() throws Exception {
		return new String(Files.readAllBytes(outbox.toPath()), StandardCharsets.UTF_8);
	}

	/** How many times the text stands in the outbox. */
	protected int count(String text) throws Exception {
		// split with limit -1 keeps trailing empty parts, so there is always one more part than
		// there are matches: x;y; split on ; gives three parts and two matches. text is treated as
		// a regular expression.
		return outbox().split(text, -1).length - 1;
	}

	/** Runs what is due and one frame, as the phone does after each step. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
	}

	protected static <T extends Dialog> T dialog() {
		// Unchecked cast to whatever type the caller assigns; it returns null when no dialog has
		// been shown.
		return (T) ShadowDialog.getLatestDialog();
	}

	protected static void type(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
