/*
 * Drives the lock screen through MyService, the screen and boot broadcasts, and
 * LockScreenActivity. The tests cover which events start the lock screen, how the secret button
 * plus a timed fingerprint hold or the volume key sequence unlocks it, what happens when it is
 * left while locked, and how the stored theme and vibration interval shape what it shows. Time
 * moves only through the paused main looper, so wait and idle decide when delayed steps such as
 * finishing or locking run.
 */
package com.telvarix.fingerprintlockergps.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvarix.fingerprintlockergps.free.activities.LockScreenActivity;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;
import com.telvarix.fingerprintlockergps.free.utils.MyService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

public class LockScreenTest extends PhoneCase {

	/**
	 * Advances the main looper's clock by ms and runs every task that falls due, so delays inside
	 * the activity pass at once.
	 */
	private static void wait(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
	}

	/** Holds the fingerprint for ms and returns the text shown on release. */
	private static String hold(LockScreenActivity lock, int ms) {
		View finger = lock.findViewById(R.id.fingerPrintView);
		touch(finger, MotionEvent.ACTION_DOWN);
		wait(ms);
		touch(finger, MotionEvent.ACTION_UP);
		// info_text is read right after ACTION_UP, before any delayed message can change it.
		return lock.info_text.getText().toString();
	}

	private String text(int id) {
		return app.getString(id);
	}

	private Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Clears isActive and the recorded starts, as if the lock screen had closed, so later checks
	 * see only new starts.
	 */
	private void stopped() {
		LockScreenActivity.isActive = false;
		shadowOf(app).clearNextStartedActivities();
	}

	@Test
	public void screenOffStartsTheLockScreenUnlessACallIsOn() {
		// Creating the service is enough to register the receiver; no start command is sent.
		Robolectric.buildService(MyService.class).create();
		TelephonyManager phone = (TelephonyManager) app.getSystemService(TelephonyManager.class);
		// The shadow calls the service's listener right away, so callState flips with no looper
		// step.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertTrue(MyService.callState);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		// While a call rings, screen off starts nothing.
		assertNull(nextStarted());

		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(MyService.callState);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		Intent lock = nextStarted();
		assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
		// NEW_TASK is the only flag, because the start comes from a receiver and not from an
		// activity.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, lock.getFlags());
	}

	@Test
	public void screenOnAfterTheTimeoutLocksAndSoonerDismisses() {
		// Timeout index 1 is the 30-second setting, as the settings slider labels it.
		AppSettings.s.setTimeout(1);
		Robolectric.buildService(MyService.class).create();
		LockScreenActivity lock = Robolectric.setupActivity(LockScreenActivity.class);
		stopped();

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		// Discards the start caused by screen off, so the next check sees only what screen on
		// does.
		nextStarted();
		// A 10 s gap is shorter than 30 s, so screen on starts nothing, sets shouldKill and
		// finishes the open lock screen.
		wait(10000);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		assertNull(nextStarted());
		assertTrue(AppSettings.s.getShouldKill());
		assertTrue(lock.isFinishing());

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		nextStarted();
		// A 30 s gap reaches the timeout, so screen on starts the lock screen again.
		wait(30000);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		assertEquals(LockScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void forcedLockStartsTheLockScreenEvenBeforeTheTimeout() {
		// Index 3 is five minutes and no time passes, so only the force-lock flag can account for
		// the start below.
		AppSettings.s.setTimeout(3);
		Robolectric.buildService(MyService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		nextStarted();
		AppSettings.s.setForceLock(true);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		assertEquals(LockScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
		// The start consumes force-lock and leaves shouldKill false.
		assertFalse(AppSettings.s.getForceLock());
		assertFalse(AppSettings.s.getShouldKill());
	}

	@Test
	public void bootStartsTheLockScreenUnlessSwitchedOff() {
		// Boot alone starts the lock screen; no service has been created at this point.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		Intent lock = nextStarted();
		assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());

		// With the lock switched off, neither boot nor a later screen off starts anything, even
		// while the service runs.
		AppSettings.s.setLockActive(false);
		Robolectric.buildService(MyService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertNull(nextStarted());
	}

	@Test
	public void secretButtonThenTimedHoldUnlocks() {
		// The lock screen uses the stored 40 and 60 as exact margins, whereas the tutorial and
		// Where_is_SB halve the stored values.
		AppSettings.s.setSecretButonX(40);
		AppSettings.s.setSecretButonY(60);
		LockScreenActivity lock = Robolectric.setupActivity(LockScreenActivity.class);
		// Opening the lock screen also starts MyService.
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		View trick = ((ViewGroup) lock.findViewById(R.id.trick_layout)).getChildAt(0);
		RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) trick.getLayoutParams();
		assertEquals(40, at.leftMargin);
		assertEquals(60, at.topMargin);

		// The click arms the scan. The finger-down that follows shows the scanning text, plays
		// scan2 for the default 500 ms interval, vibrates with the pattern 0, 100, 500 and shows
		// the bar.
		trick.performClick();
		touch(lock.findViewById(R.id.fingerPrintView), MotionEvent.ACTION_DOWN);
		assertEquals(text(R.string.info_text_scaning), lock.info_text.getText().toString());
		assertEquals(R.raw.scan2, shadowOf(lock.scan).getSourceResId());
		assertTrue(lock.scan.isPlaying());
		Vibrator vibrator = (Vibrator) app.getSystemService(Vibrator.class);
		assertArrayEquals(new long[] { 0, 100, 500 }, shadowOf(vibrator).getPattern());
		assertEquals(View.VISIBLE, lock.bar.getVisibility());
		// 1500 ms falls inside the accepted window, so release shows the pass text, but the screen
		// finishes only 500 ms later.
		wait(1500);
		touch(lock.findViewById(R.id.fingerPrintView), MotionEvent.ACTION_UP);
		assertEquals(text(R.string.info_text_pass), lock.info_text.getText().toString());
		assertFalse(lock.isFinishing());
		wait(500);
		assertTrue(lock.isFinishing());
	}

	@Test
	public void wrongHoldIsDeniedThenRescanned() {
		LockScreenActivity lock = Robolectric.setupActivity(LockScreenActivity.class);
		// 3 vibrations of 500 ms: the window is longer than 1300 ms and shorter than 2050 ms
		for (int ms : new int[] { 1300, 2050 }) {
			// Both edges are refused even after the secret button, since 1300 is too short and
			// 2050 too long; each denial becomes the rescan text 1000 ms later.
			lock.trick.performClick();
			assertEquals(text(R.string.info_text_denied), hold(lock, ms));
			wait(1000);
			assertEquals(text(R.string.info_text_rescan), lock.info_text.getText().toString());
		}
		// The 1500 ms length is right, but with no secret-button click first the hold is still
		// denied.
		assertEquals(text(R.string.info_text_denied), hold(lock, 1500));
		MediaPlayer scanned = lock.scan;
		lock.trick.performClick();
		// A 400 ms hold after the click ends with the plain scan prompt and not with a denial.
		assertEquals(text(R.string.info_text_scan), hold(lock, 400));
		// each scan frees the sound player of the one before
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(scanned).getState());
		assertFalse(lock.isFinishing());
	}

	@Test
	public void scanSoundFollowsTheVibrationInterval() {
		// Pairs of vibration interval and expected sound; a new activity is set up for each pair
		// and picks its sound at finger-down.
		int[][] sounds = { { 250, R.raw.scan3 }, { 500, R.raw.scan2 }, { 750, R.raw.scan1 }, { 1000, R.raw.scan } };
		for (int[] sound : sounds) {
			AppSettings.s.setVibrationInterval(sound[0]);
			LockScreenActivity lock = Robolectric.setupActivity(LockScreenActivity.class);
			touch(lock.findViewById(R.id.fingerPrintView), MotionEvent.ACTION_DOWN);
			assertEquals(sound[1], shadowOf(lock.scan).getSourceResId());
		}
	}

	/**
	 * Sends a full down and up pair per press, as a physical key would.
	 */
	private static void press(LockScreenActivity lock, int key, int times) {
		for (int i = 0; i < times; i++) {
			lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
	}

	@Test
	public void sixVolumeUpThenSixDownIsTheEmergencyUnlock() {
		LockScreenActivity lock = Robolectric.setupActivity(LockScreenActivity.class);
		press(lock, KeyEvent.KEYCODE_VOLUME_UP, 6);
		// A 3000 ms pause between the two halves breaks the sequence, so nothing unlocks.
		wait(3000);
		press(lock, KeyEvent.KEYCODE_VOLUME_DOWN, 6);
		assertFalse(lock.isFinishing());

		// The second try waits 3000 ms first and then sends all twelve presses without a pause,
		// which unlocks the screen and sets shouldKill.
		wait(3000);
		press(lock, KeyEvent.KEYCODE_VOLUME_UP, 6);
		press(lock, KeyEvent.KEYCODE_VOLUME_DOWN, 6);
		assertTrue(lock.isFinishing());
		assertTrue(AppSettings.s.getShouldKill());
	}

	@Test
	public void aSecondLockScreenClosesItselfAndTheFirstOneIsUnlocked() {
		ActivityController<LockScreenActivity> first = Robolectric.buildActivity(LockScreenActivity.class).setup();
		// A faked running task with the first lock screen as its base and two activities; with
		// this task in place, the second instance finishes inside onCreate.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = first.get().getComponentName();
		task.numActivities = 2;
		shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setTasks(List.of(task));
		assertTrue(Robolectric.buildActivity(LockScreenActivity.class).create().get().isFinishing());
		// After a pause and resume, the first instance still accepts the emergency sequence, so it
		// was not closed along with the second.
		first.pause().resume();
		press(first.get(), KeyEvent.KEYCODE_VOLUME_UP, 6);
		press(first.get(), KeyEvent.KEYCODE_VOLUME_DOWN, 6);
		assertTrue(first.get().isFinishing());
	}

	@Test
	public void leavingWithoutUnlockAsksForAdminOrLocksThePhone() {
		ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class).setup();
		// Stopping without an unlock and without an active admin asks the user to add the device
		// admin.
		controller.pause().stop();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, nextStarted().getAction());

		DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(DevicePolicyManager.class);
		// Once mAdminName is active, leaving shows the warning toast, vibrates with a 33-entry
		// pattern and sets force-lock.
		shadowOf(dpm).setActiveAdmin(LockScreenActivity.mAdminName);
		controller.restart().resume().pause().stop();
		assertTrue(toast().contains("Unauthorized entry"));
		assertEquals(33, shadowOf((Vibrator) app.getSystemService(Vibrator.class)).getPattern().length);
		assertTrue(AppSettings.s.getForceLock());
		KeyguardManager keyguard = (KeyguardManager) app.getSystemService(KeyguardManager.class);
		// The phone is still unlocked at 1900 ms after the stop and locked by 2000 ms.
		wait(1900);
		assertFalse(keyguard.isDeviceLocked());
		wait(100);
		assertTrue(keyguard.isDeviceLocked());
	}

	@Test
	public void alarmRingingOrCallLeavesItAlone() {
		DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(DevicePolicyManager.class);
		shadowOf(dpm).setActiveAdmin(new android.content.ComponentName(app, LockScreenActivity.MyAdmin.class));
		// Builds the next-alarm text in weekday plus hour:minute form for the current minute, so
		// the lock screen treats an alarm as due now.
		String now = new SimpleDateFormat("EE").format(new Date()) + " " + new SimpleDateFormat("H:mm").format(new Date());
		Settings.System.putString(app.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, now);
		Robolectric.buildActivity(LockScreenActivity.class).setup().pause().stop();
		assertTrue(AppSettings.s.getAlarm());

		Settings.System.putString(app.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "");
		// With no alarm but a call on, stopping neither forces a lock nor shows a toast.
		MyService.callState = true;
		Robolectric.buildActivity(LockScreenActivity.class).setup().pause().stop();
		assertFalse(AppSettings.s.getForceLock());
		assertNull(toast());
	}

	@Test
	public void deviceAdminReceiverSaysEnabledAndWarnsOnDisable() {
		// Sent straight to MyAdmin, which toasts the status string filled with the enabled word.
		Intent enabled = new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED)
				.setClass(app, LockScreenActivity.MyAdmin.class);
		app.sendBroadcast(enabled);
		idle();
		assertEquals(app.getString(R.string.admin_receiver_status, text(R.string.admin_receiver_status_enabled)), toast());
		// onDisableRequested returns the warning text that is shown before the admin can be
		// removed.
		assertEquals(text(R.string.admin_receiver_status_disable_warning),
				new LockScreenActivity.MyAdmin().onDisableRequested(app, new Intent()));
	}

	@Test
	public void storedThemeIsShownOnResume() {
		// Each row holds the category, the theme type, and then the expected backgrounds for the
		// main layout, hover, fingerprint and scanner bar views, in the order of views.
		int[][] themes = {
				{ 6, 0, R.drawable.backk, R.drawable.hover, R.drawable.fiction2, R.drawable.bar },
				{ 2, 0, R.drawable.theme_asc_backk, R.drawable.theme_asc_hover, R.drawable.theme_asc_fiction2, R.drawable.theme_asc_bar },
				{ 15, 0, R.drawable.theme_juv_backk, R.drawable.theme_juv_hover, R.drawable.theme_juv_fiction2, R.drawable.theme_juv_bar } };
		int[] views = { R.id.main_layout, R.id.hover, R.id.fingerPrintView, R.id.scaner_bar };
		for (int[] theme : themes) {
			AppSettings.s.setCategoryID(theme[0]);
			AppSettings.s.setThemeType(theme[1]);
			LockScreenActivity lock = Robolectric.setupActivity(LockScreenActivity.class);
			// getCreatedFromResId names the drawable resource that a background was loaded from.
			for (int i = 0; i < views.length; i++)
				assertEquals(theme[i + 2], shadowOf(lock.findViewById(views[i]).getBackground()).getCreatedFromResId());
		}
	}
}
