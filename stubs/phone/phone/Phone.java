package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Service;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Phone stand-in: runs the app under Robolectric as a phone would. It starts the launcher
 * activity, takes one command a line from standard input (tap X Y, hold X Y MS,
 * key back|home|volume_up|volume_down, screen off|on, wait MS, type ID TEXT, launch, boot,
 * network off|on, call on|off, quit), and after each step prints the screen as text, once laid
 * out, and writes it as a PNG. It plays the system's part for what the app asks: it starts the
 * app's activities and services, answers a device-admin request as a user who taps Activate, and
 * prints intents for other apps, lockNow and toasts. It gives the app the events of a phone: a tap
 * on the app's icon, a restart, the network lost and back, a call ringing and ended.
 * The support server's address is the system property fingerprint.server (127.0.0.1:8080 unless
 * given). Start: mvn -B -q test-compile && mvn -B -q exec:java
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

	private Application app;
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
	private int toastsSeen, step, startId;
	private NetworkInfo network;
	private final File shots = new File("target/phone");

	public static void main(String[] args) {
		if (System.getProperty("fingerprint.server") == null)
			System.setProperty("fingerprint.server", "127.0.0.1:8080");
		Result result = new JUnitCore().run(Phone.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Robolectric's MediaPlayer plays only a source it knows: each of the app's sounds is a short tone. */
	public static void playSounds() {
		// Every source gets a 500 ms duration here, where a real MediaPlayer reads the duration
		// from the file.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/**
	 * Frames are drawn as the clock reaches them; Robolectric's default moves the clock on by a
	 * frame whenever one is asked for, so a hold would last longer than its time.
	 */
	public static void framesOnTheClock() {
		ShadowChoreographer.setPaused(true);
	}

	@Test
	public void run() throws Exception {
		app = RuntimeEnvironment.getApplication();
		playSounds();
		framesOnTheClock();
		// background work (the mails) runs at once, so each screen shows what it led to
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		shots.mkdirs();
		// no alarm is set
		Settings.System.putString(app.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "");
		ShadowLog.stream = System.out;
		network = connectivity().getActiveNetworkInfo();
		launch();
		settle();
		show("start");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+", 3);
			if (w[0].isEmpty())
				continue;
			if (w[0].equals("quit"))
				break;
			try {
				command(w);
			} catch (RuntimeException e) {
				System.out.println("phone: " + e);
			}
			settle();
			show(line.trim());
		}
	}

	private void command(String[] w) {
		switch (w[0]) {
		case "tap":
			touch(Integer.parseInt(w[1]), Integer.parseInt(w[2]), 0);
			break;
		case "hold":
			String[] rest = w[2].split("\\s+");
			touch(Integer.parseInt(w[1]), Integer.parseInt(rest[0]), Long.parseLong(rest[1]));
			break;
		case "key":
			int code = Map.of("back", KeyEvent.KEYCODE_BACK, "volume_up", KeyEvent.KEYCODE_VOLUME_UP,
					"volume_down", KeyEvent.KEYCODE_VOLUME_DOWN, "home", KeyEvent.KEYCODE_HOME).get(w[1]);
			if (code == KeyEvent.KEYCODE_HOME) {
				goHome();
				break;
			}
			Window window = topWindow();
			window.getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			window.getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			break;
		case "screen":
			// Only the broadcast is sent here, and the top activity stays resumed; on a phone,
			// turning the screen off also pauses and stops it.
			app.sendBroadcast(new Intent(w[1].equals("off") ? Intent.ACTION_SCREEN_OFF : Intent.ACTION_SCREEN_ON));
			break;
		case "wait":
			idleFor(Long.parseLong(w[1]));
			break;
		case "type":
			View root = topWindow().getDecorView();
			EditText field = root.findViewById(app.getResources().getIdentifier(w[1], "id", app.getPackageName()));
			field.setText(w.length > 2 ? w[2] : "");
			break;
		case "launch":
			launch();
			break;
		case "boot":
			boot();
			break;
		case "network":
			shadowOf(connectivity()).setActiveNetworkInfo(w[1].equals("off") ? null : network);
			app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			break;
		case "call":
			TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
			shadowOf(telephony).setCallState(w[1].equals("on") ? TelephonyManager.CALL_STATE_RINGING : TelephonyManager.CALL_STATE_IDLE);
			break;
		default:
			System.out.println("phone: unknown command " + w[0]);
		}
	}

	/** The user taps the app's icon on the home screen: the launcher activity starts in a new task. */
	private void launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo icon = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
		app.startActivity(launcher.setClassName(app, icon.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** The phone restarts: the app's activities and services end, its settings stay, and the boot is broadcast. */
	private void boot() {
		// The JVM goes on, so static fields such as AppSettings.s keep their values, whereas a
		// real restart starts a new process in which they are set up again.
		goHome();
		while (!stack.isEmpty())
			close(stack.size() - 1);
		for (ServiceController<? extends Service> service : services.values())
			service.destroy();
		services.clear();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
	}

	private ConnectivityManager connectivity() {
		return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/** Lets ms pass a frame at a time, so that each frame is drawn as its time comes. */
	private void idleFor(long ms) {
		long frame = ShadowChoreographer.getFrameDelay().toMillis();
		for (long left = ms; left > 0; left -= frame)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(frame, left)));
	}

	/** Finger down at X Y of the top window, MS of time, finger up. */
	private void touch(int x, int y, long ms) {
		View root = topWindow().getDecorView();
		int[] at = new int[2];
		root.getLocationOnScreen(at);
		long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0));
		idleFor(ms);
		root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - at[0], y - at[1], 0));
	}

	/** The showing dialog on top of the top activity: a dialog shows above its own activity only. */
	private Dialog topDialog() {
		if (home || top() == null)
			return null;
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i).isShowing() && shown.get(i).getWindow().getAttributes().token == top().getWindow().getAttributes().token)
				return shown.get(i);
		return null;
	}

	private Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	private Window topWindow() {
		Dialog dialog = topDialog();
		if (dialog != null)
			return dialog.getWindow();
		if (home || top() == null)
			throw new IllegalStateException("the home screen shows, not the app");
		return top().getWindow();
	}

	private void goHome() {
		if (top() != null && !home) {
			stack.get(stack.size() - 1).pause().userLeaving().stop();
			home = true;
		}
	}

	private boolean home;

	/** Plays the system's part, a frame at a time, until the app asks for nothing more and its top window is laid out. */
	private void settle() {
		for (boolean busy = true; busy;) {
			idleFor(ShadowChoreographer.getFrameDelay().toMillis());
			busy = !laidOut();
			for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; busy = true)
				startActivity(intent);
			for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; busy = true)
				startService(intent);
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).get().isFinishing()) {
					close(i);
					busy = true;
				}
			}
		}
		KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
		// A locked device is unlocked at once here, where a phone keeps showing its keyguard until
		// the user unlocks it.
		if (keyguard.isDeviceLocked()) {
			System.out.println("system: device locked");
			shadowOf(keyguard).setIsDeviceLocked(false);
			shadowOf(keyguard).setKeyguardLocked(false);
		}
		List<Toast> toasts = shadowOf(app).getShownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++)
			System.out.println("toast: " + ((TextView) toasts.get(toastsSeen).getView()).getText());
	}

	private boolean laidOut() {
		if (home || top() == null)
			return true;
		View root = topWindow().getDecorView();
		return root.isLaidOut() && !root.isLayoutRequested();
	}

	private void startActivity(Intent intent) {
		ComponentName component = intent.getComponent();
		// Activities of other apps are only printed here; a phone would open them.
		if (component == null || !component.getPackageName().equals(app.getPackageName())) {
			System.out.println("system: " + intent.getAction() + " " + (intent.getData() == null ? "" : intent.getData()));
			if (DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN.equals(intent.getAction()))
				activateAdmin((ComponentName) intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
			return;
		}
		Class<? extends Activity> type = load(component.getClassName());
		// Of the launch flags, only FLAG_ACTIVITY_CLEAR_TOP is honored here, so every other start
		// adds a new instance; Android also acts on flags such as FLAG_ACTIVITY_SINGLE_TOP and on
		// the manifest's launch modes.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (int i = 0; i < stack.size(); i++) {
				if (stack.get(i).get().getClass() == type) {
					while (stack.size() > i)
						close(stack.size() - 1);
					break;
				}
			}
		}
		ActivityController<? extends Activity> below = home || stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (below != null)
			below.pause();
		ActivityController<? extends Activity> started = Robolectric.buildActivity(type, intent);
		stack.add(started);
		tasks();
		if (started.create().get().isFinishing()) {
			// finished in onCreate: destroyed at once, and its task shows what it showed before
			stack.remove(started);
			started.destroy();
			if (stack.isEmpty())
				return;
			tasks();
			if (below != null)
				below.resume();
			else if (home)
				stack.get(stack.size() - 1).restart().resume();
			home = false;
			return;
		}
		started.start().postCreate(null).resume().visible();
		if (below != null)
			below.stop();
		home = false;
	}

	/** The app's task as ActivityManager tells it: the activities from the first started on. */
	private void tasks() {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = stack.get(0).get().getComponentName();
		task.topActivity = stack.get(stack.size() - 1).get().getComponentName();
		task.numActivities = stack.size();
		ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setTasks(List.of(task));
	}

	/** The user taps Activate: the admin is active and its receiver is told. */
	private void activateAdmin(ComponentName admin) {
		DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
		// The admin is made active at once here, where Android shows a confirmation screen and
		// activates the admin only if the user agrees.
		if (dpm.isAdminActive(admin))
			return;
		shadowOf(dpm).setActiveAdmin(admin);
		app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
		System.out.println("system: device admin " + admin.getShortClassName() + " activated");
	}

	/** Finishes the activity at index i, and shows the one below when it was on top. */
	private void close(int i) {
		ActivityController<? extends Activity> closing = stack.remove(i);
		boolean wasTop = i == stack.size() && !home;
		closing.pause();
		if (wasTop && !stack.isEmpty())
			stack.get(stack.size() - 1).restart().resume();
		closing.stop().destroy();
		if (stack.isEmpty())
			home = true;
		else
			tasks();
	}

	private void startService(Intent intent) {
		String name = intent.getComponent().getClassName();
		ServiceController<? extends Service> service = services.get(name);
		if (service == null) {
			service = Robolectric.buildService(load(name), intent).create();
			services.put(name, service);
		}
		// startId counts across all services here, while Android numbers the starts of each
		// service on its own.
		service.withIntent(intent).startCommand(0, ++startId);
	}

	@SuppressWarnings("unchecked")
	private <T> Class<T> load(String name) {
		try {
			return (Class<T>) Class.forName(name, true, Phone.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Prints the top window's visible views and writes the screen as a PNG. */
	private void show(String what) throws Exception {
		step++;
		if (home || top() == null) {
			System.out.println("== " + step + " " + what + ": home screen (the app is in the background)");
			return;
		}
		Dialog dialog = topDialog();
		System.out.println("== " + step + " " + what + ": " + top().getClass().getSimpleName()
				+ (dialog == null ? "" : " + " + dialog.getClass().getSimpleName()));
		print(topWindow().getDecorView(), "  ");
		View screen = top().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		if (dialog != null) {
			View window = dialog.getWindow().getDecorView();
			int[] at = new int[2];
			window.getLocationOnScreen(at);
			canvas.translate(at[0], at[1]);
			window.draw(canvas);
		}
		File png = new File(shots, "screen-" + step + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  png: " + png.getAbsolutePath());
	}

	private void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? app.getResources().getResourceEntryName(view.getId()) : "";
		if (!id.isEmpty() || view instanceof TextView)
			System.out.println(indent + (id.isEmpty() ? "-" : id) + " " + view.getClass().getSimpleName()
					+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
					+ " [" + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + "]");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
	}
}
