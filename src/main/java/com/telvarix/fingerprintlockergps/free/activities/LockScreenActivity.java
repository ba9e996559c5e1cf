/*
 * Shows a full-screen fake fingerprint scanner over the keyguard that only lets the user through
 * with a hidden gesture. To unlock, the user taps an invisible button placed at a saved position,
 * then holds the print image until the vibration has pulsed the saved number of times. The touch
 * handlers share the unlocked, timer and startTimeCounting fields: the button sets the first, and
 * a press starts vibration, sound and a timer that the release reads. If the screen is left
 * without passing, onStop can lock the device through the device admin. Six volume-up then six
 * volume-down presses close it as an emergency exit.
 */
package com.telvarix.fingerprintlockergps.free.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvarix.fingerprintlockergps.free.R;
import com.telvarix.fingerprintlockergps.free.activities.themes.utils.BackgroundsLists;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;
import com.telvarix.fingerprintlockergps.free.utils.FingerprintAPI;
import com.telvarix.fingerprintlockergps.free.utils.MyService;
import com.google.analytics.tracking.android.EasyTracker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LockScreenActivity extends Activity {
	//---------------------VARIABLES------------------------//

	public DevicePolicyManager mDPM; 
	/**
	 * Static so the nested admin receiver and every instance name the same component; it is
	 * rebuilt in each onCreate.
	 */
	public static ComponentName mAdminName;   
	public static int REQUEST_ENABLE; 
	/**
	 * Points at the lock screen in front; the emergency unlock finishes this instance rather than
	 * whichever activity got the key event.
	 */
	public static LockScreenActivity mInstance;

	public TextView info_text, call;
	public ImageView fingerprint, bar, home, phone;
	public ImageButton trick;
	private RelativeLayout trickLayout;
	public Context context;
	public MediaPlayer scan;
	private Runnable scanTimer;
    /**
     * unlocked is set by the hidden button and cleared after a judged scan; passed marks a granted
     * scan so onStop does not lock the device after the activity finishes.
     */
    public boolean      unlocked     = false,
    					passed 		 = false,
    					isPowerOff 	 = false;
	/**
	 * Becomes true once a press has lasted one vibration interval; a release before that is not
	 * judged at all.
	 */
	public boolean timer = false;
    private boolean emergencyUnlock 	 = false;
	private boolean mailSent 	 = false;
	/**
	 * Counts denied scans; at 3 it only logs and starts again from 0.
	 */
	public int nr_greseli = 0;
	public int delay = 1000;
	/**
	 * Volume key counters for the emergency unlock; each press schedules a reset of both 3 s
	 * later.
	 */
	private int upPress = 0;
	private int downPress = 0;
	public static boolean isActive=false;

	public int screenWidth, screenHeight;

	private Vibrator vibrator;

	public float volume;
 
	public DateFormat dateFormat;
	public Calendar calendarB;
	public static DateFormat dateFormatA;
	public static Calendar calendarA;
	static String dateTime;

	public Handler handler;

	private BackgroundsLists backgroundsList;

	private static String nextAlarm;
	
	/**
	 * Wall-clock time of the last ACTION_DOWN on the print image, read by actionUP to measure the
	 * hold.
	 */
	private long startTimeCounting;

	//no title bar and app in fullscreen
	@SuppressLint({ "NewApi", "SimpleDateFormat" })
	@Override
	public void onCreate(Bundle savedInstanceState) {

		Log.w("onCreate", "create");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Show-when-locked with dismiss-keyguard puts this screen above the system lock screen,
		// and fullscreen hides the status bar.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN 
			    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
			    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		setContentView(R.layout.main);
		findViewById(R.id.main_layout).setBackgroundResource(R.drawable.backk);
		findViewById(R.id.hover).setBackgroundResource(R.drawable.hover);
		findViewById(R.id.fingerPrintView).setBackgroundResource(R.drawable.fiction2);
		findViewById(R.id.scaner_bar).setBackgroundResource(R.drawable.bar);

		mInstance = this;
		// Captured once per creation; isAlarmOn compares the current day and time against this
		// string.
		nextAlarm = Settings.System.getString(this.getContentResolver(),Settings.System.NEXT_ALARM_FORMATTED );

		// May call finish(), but onCreate still runs to the end, so the views and listeners below
		// are always set up.
		killMultipleActivities();
		// Later code reads AppSettings.s without null checks, so it must exist before setVolume
		// and secretButton run.
		if (AppSettings.s == null) {
			new AppSettings(this.getApplicationContext());
		}

		context = this;
		handler = new Handler();
		backgroundsList = new BackgroundsLists();

		mDPM = (DevicePolicyManager)getSystemService(Context.DEVICE_POLICY_SERVICE);
		mAdminName = new ComponentName(this, MyAdmin.class);

		Display display = getWindowManager().getDefaultDisplay();
		// 		screen width
		screenWidth = display.getWidth()-100;
		// 		screen height
		screenHeight = display.getHeight()-100;

		//vibrator service
		vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);


		fingerprint = (ImageView)findViewById(R.id.fingerPrintView);
		bar 		= (ImageView)findViewById(R.id.scaner_bar);


		// Order matters: infoText must assign info_text before helpEmail puts a long-click
		// listener on it.
		setVolume();
		infoText();
		secretButton();
		fingerPrintControler();
		startService();
		helpEmail();
	}
	protected void onStart(){
		Log.w("onStart", "startTimeCounting");
		super.onStart();
		isActive = true;

		EasyTracker.getInstance(this).activityStart(this);

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if (REQUEST_ENABLE == requestCode)
		{

		}
		super.onActivityResult(requestCode, resultCode, data); 
	}
	//reload some variable
	protected void onResume(){
		Log.w("onResume", "resumed");
		super.onResume();
		// the lock screen in front is the one to close, not a second one that closed itself in onCreate
		mInstance = this;

		// Only setTheme uses a result here; the other two reads return values that are discarded.
		AppSettings.s.getSettingsChanged();
		AppSettings.s.getThemeType();
		setTheme();
		AppSettings.s.getVolume();

		// Clears any kill request each time the screen comes back to the front, so the next onStop
		// guards again unless the emergency unlock runs once more.
		AppSettings.s.setShouldKill(false);
	}
	//back press
	public void onBackPressed(){
		Log.w("onBackPressed","back");
		try {
			startService(new Intent(this, MyService.class));
		} catch (Exception e) {
		}
	}
	protected void onPause(){
		Log.w("onPause", "paused");
		super.onPause();
	}
	protected void onStop(){
		Log.w("onStop", "stoped");
		// If admin rights are missing, the request screen is opened on every stop, because lockNow
		// needs them.
		if(!mDPM.isAdminActive(mAdminName)){ 
			Intent intent = new Intent( DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN); 
			intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mAdminName); 
			startActivityForResult(intent,REQUEST_ENABLE); 
		}

		// When the current minute matches the next alarm, the screen is allowed to go to the
		// background so the alarm can show.
		if(isAlarmOn()){
			Log.d("Alarm","Alarm is ON");
		}
		else {
			Log.d("Alarm","Alarm is OFF");
			// A call in progress, per MyService.callState, and an emergency unlock (shouldKill)
			// both skip the forced lock.
			if(!MyService.callState) {
				System.out.println("Home press : " + !AppSettings.s.getShouldKill());
				if (!AppSettings.s.getShouldKill()){
					homePress();
				}
			}
		}
		isActive = false;
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();

	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// a press comes as key down and key up: the volume keys count it once, on key down
		if (event.getAction() == KeyEvent.ACTION_UP && (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP))
			return true;
		// Power and Home are consumed so they never reach the default handling of this window.
		switch(event.getKeyCode()){
			case KeyEvent.KEYCODE_POWER :
				return true;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				downPress++;
				System.out.println("down : " + downPress);
				// Only checked on a volume-down press, so up must reach exactly 6 first: six ups
				// then six downs trigger it, but a seventh up or a down before the sixth up does
				// not.
				if (upPress == 6 && downPress == 6) {
					emergencyUnlock = true;
					AppSettings.s.setShouldKill(true);
					System.out.println("KILLLLLL");
					try{
						vibrator.vibrate(50);
						upPress = 0;
						downPress = 0;
						// shouldKill is set before finish() so the onStop that follows skips
						// homePress.
						mInstance.finish();
					}catch(NullPointerException e){
					}
				}
				
				// Every press posts its own reset, so the one from the first press fires 3 s after
				// it and clears both counters; all twelve presses must fall inside that window.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (!emergencyUnlock)
							if (upPress > 0 || downPress > 0) {
								upPress = 0;
								downPress = 0;
								System.out.println("reseted");
							}

					}
				}, 3000);
				return true;
			case KeyEvent.KEYCODE_VOLUME_UP:
				upPress++;
				System.out.println("up : " + upPress);
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (!emergencyUnlock)
							if (upPress > 0 || downPress > 0) {
								upPress = 0;
								downPress = 0;
								System.out.println("reseted");
							}

					}
				}, 3000);
				return true;
			case KeyEvent.KEYCODE_HOME :
				return true;
		}
		return super.dispatchKeyEvent(event);
	}

	//kill multiple activities
	private void killMultipleActivities(){
		ActivityManager am = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
		for (ActivityManager.RunningTaskInfo info: taskInfo) {
			if(info.baseActivity.getClassName().equals("com.telvarix.fingerprintlockergps.free.activities.LockScreenActivity") && info.numActivities > 1) {
				finish();
			}
		}

	}

	private void setVolume(){
		if( AppSettings.s != null){
			// Maps the saved level v to a gain of 1 - ln(40 - v) / ln(40): v = 0 gives 0, v = 20
			// gives about 0.19, v = 39 gives 1, so the gain rises steeply near the top; v must
			// stay below 40.
			volume = 1 - (float) (Math.log(40-AppSettings.s.getVolume())/Math.log(40));
		}
		else volume = 0.5f;
	}

	//scan text
	private void infoText(){
		info_text = (TextView)findViewById(R.id.info_text);
		info_text.setTextColor(Color.WHITE);
		info_text.setText(R.string.info_text_scan);
	}
	//send settings on long press
	private void helpEmail(){
		// Long-press on the status text sends the unlock settings from a background task. mailSent
		// throttles it: the first press sends, and a later press only shows a toast and schedules
		// a reset 30 s later, after which the next long press sends again.
		info_text.setOnLongClickListener(new View.OnLongClickListener() {

			public boolean onLongClick(View v) {
				if (mailSent) {
					Toast.makeText(getApplicationContext(), "Settings were sent!", Toast.LENGTH_SHORT).show();
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							mailSent = false;

						}
					}, 30000);
				}
				if (!mailSent) {
					vibrator.vibrate(100);
					new AsyncTask<Void, Void, Void>() {
						protected Void doInBackground(Void... arg) {
							FingerprintAPI fAPI = new FingerprintAPI();
							// Runs off the UI thread in an AsyncTask; screenWidth and screenHeight
							// carry the 100-pixel reduction made in onCreate.
							fAPI.sendSettings(AppSettings.s.getEmail(),
									AppSettings.s.getVibrationNr().toString(),
									AppSettings.s.getSecretButonX().toString(),
									AppSettings.s.getSecretButonY().toString(),
									String.valueOf(screenWidth),
									String.valueOf(screenHeight));
							return null;
						}
					}.execute();
					mailSent = true;
				}
				return true;
			}
		});
	}
	//secret unlock button
	private void secretButton() {
		// A 100x100 button placed with left and top margins equal to the saved X and Y, or at 0,0
		// if the settings getters throw a NullPointerException.
		RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams
				(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		try{
			rel_btn.leftMargin = AppSettings.s.getSecretButonX();
			rel_btn.topMargin = AppSettings.s.getSecretButonY();
			rel_btn.width = 100;
			rel_btn.height = 100;
		}catch(NullPointerException e){
			rel_btn.leftMargin = 0;
			rel_btn.topMargin = 0;
			rel_btn.width = 100;
			rel_btn.height = 100;
		}
		trick = new ImageButton(getApplicationContext());
		// The settings-changed flag toggles on each creation: when set, the button shows as
		// translucent red and the flag is cleared, otherwise it is fully transparent and the flag
		// is set.
		if (AppSettings.s.getSettingsChanged()) {
			trick.setBackgroundColor(0x99FF0000);
			AppSettings.s.setSettingsChanged(false);
		}
		else {
			trick.setBackgroundColor(0x00FFFFFF);
			AppSettings.s.setSettingsChanged(true);
		}
		trick.setLayoutParams(rel_btn);
		trick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.w("Unlock","true");
				// Arms the next scan only; the scan itself still has to last the right time to
				// grant access.
				unlocked = true;
			}
		});
		trickLayout = (RelativeLayout)findViewById(R.id.trick_layout);
		trickLayout.bringToFront();
		trickLayout.addView(trick);
	}
	//screen touch controller
	private void fingerPrintControler(){
		fingerprint.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					actionDown();
					break;
				case MotionEvent.ACTION_UP: 
					actionUP();
					break;
				}
				// Returning true consumes the gesture so ACTION_UP is delivered after ACTION_DOWN.
				return true;
			}});

	}

	private void actionDown(){
		Log.w("ACTION_DOWN","true");				
		try{

			startTimeCounting = System.currentTimeMillis();

			// Pattern {0, 100, interval} repeated from index 0 gives a 100 ms buzz every interval
			// + 100 ms until actionUP cancels it; the user counts these buzzes.
			long [] pattern = new long[3];
			pattern[1] = 100;
			pattern[2] = AppSettings.s.getVibrationInterval();

			scannerAnimation(true);
			vibrator.vibrate(pattern, 0);

			info_text.setTextColor(Color.YELLOW);
			info_text.setText(R.string.info_text_scaning);
			int scan_sound = R.raw.scan;
			// Each of the four known intervals gets its own looping sound; any other value keeps
			// the default scan sound.
			if (AppSettings.s.getVibrationInterval() == 1000) {
				scan_sound = R.raw.scan;
			} else if (AppSettings.s.getVibrationInterval() == 750) {
				scan_sound = R.raw.scan1;
			} else if (AppSettings.s.getVibrationInterval() == 500) {
				scan_sound = R.raw.scan2;
			} else if (AppSettings.s.getVibrationInterval() == 250) {
				scan_sound = R.raw.scan3;
			}

			System.gc();	
			// Releases the player from the previous press before a new one is created, so each
			// press has only one live scan player.
			if (scan != null) scan.release();
			scan = MediaPlayer.create(this.getBaseContext(),scan_sound);
			scan.setLooping(true);
			scan.setVolume(volume, volume);
			scan.start();

			timer = false;

			// After one interval, timer marks the press as long enough to be judged; scan.start()
			// here acts on the player that is already looping.
			scanTimer = new Runnable() {
				public void run() {
					timer = true;
					System.gc();
					scan.start();
				}
			};
			handler.postDelayed(scanTimer, AppSettings.s.getVibrationInterval());
		}catch(NullPointerException e){
			e.printStackTrace();
			Toast.makeText(context, "/t Not enough memory! ", Toast.LENGTH_SHORT).show();
		}
	}
	private void actionUP(){
		Log.w("ACTION_UP","true");
		try {
			boolean correctPassword;
			long endtimecounting = System.currentTimeMillis();
			long passedTime = endtimecounting - startTimeCounting;
			Log.w("time", String.valueOf(passedTime));
			vibrator.cancel();
			// Stopping the vibration and removing the pending timer first means a quick release
			// leaves timer false.
			handler.removeCallbacks(scanTimer);
			System.gc();
			bar.setVisibility(View.INVISIBLE);
			bar.clearAnimation();
			scan.stop();
			System.gc();

			if ( timer ) {
				// The hold must lie in (N*100 + N*I - I, N*100 + N*I + I/2) for N pulses of
				// interval I. For N = 3, I = 1000 that is 2300 to 3800 ms: the lower bound is when
				// the third buzz ends, the upper bound is half an interval after the fourth buzz
				// starts.
				correctPassword = unlocked 

				& (passedTime > ((AppSettings.s.getVibrationNr() * 100) + (AppSettings.s.getVibrationNr()*AppSettings.s.getVibrationInterval()) - AppSettings.s.getVibrationInterval())) 
				& (passedTime < ((AppSettings.s.getVibrationNr() * 100) + (AppSettings.s.getVibrationNr()*AppSettings.s.getVibrationInterval()) + (AppSettings.s.getVibrationInterval() /2)));

				if(correctPassword) {

					unlocked   = false;
					this.overridePendingTransition(0, 0);

					info_text.setTextColor(Color.GREEN);
					info_text.setText(R.string.info_text_pass);

					System.gc();	
					MediaPlayer pass = MediaPlayer.create(getApplicationContext(), R.raw.granted);
					pass.setOnCompletionListener(MediaPlayer::release);
					pass.setVolume(volume, volume);
					pass.start();
					// passed is set in the same runnable as finish(), before onStop runs, so
					// homePress sees the pass and does not lock.
					handler.postDelayed(new Runnable() {
						public void run() {
							Log.d("ACTION_UP","unloked");
							AppSettings.s.setSettingsChanged(false);
							finish();
							passed = true;
						}
					}, 500);
				}
				else {
					Log.w("ACTION_UP","acces denied");
					unlocked   = false;
					info_text.setTextColor(Color.RED);
					info_text.setText(R.string.info_text_denied);
					System.gc();	
					MediaPlayer denied = MediaPlayer.create(getApplicationContext(), R.raw.denied);
					denied.setOnCompletionListener(MediaPlayer::release);
					denied.setVolume(volume, volume);
					denied.start();
					handler.postDelayed(new Runnable(){
						public void run() {

							info_text.setTextColor(Color.YELLOW);
							info_text.setText(R.string.info_text_rescan);
							nr_greseli++;
							if(nr_greseli == 3){
								Log.w("ACTION_UP","3 GRESELI :TRIMITE MAIL");
								nr_greseli = 0;
							}
						}
					}, 1000);
				}
				// The else branch below runs for releases shorter than one interval; it resets
				// only the text and leaves unlocked as it was, so the hidden tap still counts for
				// the next press.
				timer = false;
			}
			else 
			{
				scan.stop();
				System.gc();
				info_text.setTextColor(Color.YELLOW);


				info_text.setText(R.string.info_text_scan);
			}
		}catch(NullPointerException e){
			e.printStackTrace();
			Toast.makeText(context, "/t Not enough memory! ", Toast.LENGTH_SHORT).show();
		}


	}

	/**
	 * Moves the bar 300 px up once per vibration interval, forever, until actionUP clears the
	 * animation. fillAfter keeps the end position between repeats.
	 */
	private void scannerAnimation(boolean push){
		// scanner animation
		Animation barAnimUpDown = new TranslateAnimation(0,0,0,-300);
		barAnimUpDown.setZAdjustment(Animation.ZORDER_BOTTOM);
		barAnimUpDown.setDuration(AppSettings.s.getVibrationInterval());
		barAnimUpDown.setInterpolator(new LinearInterpolator());
		barAnimUpDown.setFillBefore(false);
		barAnimUpDown.setFillAfter(true);
		barAnimUpDown.setRepeatCount(Animation.INFINITE);
		bar.setVisibility(View.VISIBLE);
		bar.startAnimation(barAnimUpDown);
		System.gc();	
	}

	//finish if asked to by the "kill" extra, then start the service
	private void startService(){
		// An intent carrying kill = 1 closes the new screen at once; MyService is started in every
		// case.
		if (getIntent() != null) {
			if(getIntent().hasExtra("kill")) {
				Bundle bundle = getIntent().getExtras();
				int result = bundle.getInt("kill");
				if (result == 1) {
					this.finish();
				}
			}
		}
		try{
			startService(new Intent(this, MyService.class));
		}catch(Exception e){
		}
	}
	/**
	 * Runs from onStop when the screen goes to the background without a pass. Without admin rights
	 * it can only ask for them; with them it warns, vibrates, sets the force-lock flag and locks
	 * the device 2 s later.
	 */
	private void homePress() {

		if(!passed){

			if(!mDPM.isAdminActive(mAdminName)){ 
				Intent intent = new Intent( DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN); 
				intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mAdminName); 
				intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "Lock the Screen"); 
				startActivityForResult(intent,REQUEST_ENABLE); 
			} 
			else{ 
				Log.d("Home","Home button presed");
				Toast.makeText(this, " Unauthorized entry " +"\n" + "Phone will be locked!!! ",
						Toast.LENGTH_LONG).show();
				vibration();
				AppSettings.s.setForceLock(true);
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {

						mDPM.lockNow(); 
						Log.d("mDPM","Restart LockScreen");
					}
				}, 2000);

			} 
		}
	}

	private void vibration() {
		Log.d("vibration","vibrating");
		int strong_vibration = 1, interval = 500, dot = 100, short_gap = 10;
		// Index 0 = 0 ms wait, then 1 ms on, 500 ms off, then 15 pairs of 100 ms on and 10 ms off,
		// played once (repeat -1), about 2.15 s, close to the 2 s delay before lockNow.
		long pattern[] = new long[33];
		pattern[1] = strong_vibration;
		pattern[2] = interval;
		pattern[3] = dot;
		pattern[4] = short_gap;
		pattern[5] = dot;
		pattern[6] = short_gap;
		pattern[7] = dot;
		pattern[8] = short_gap;
		pattern[9] = dot;
		pattern[10] = short_gap;
		pattern[11] = dot;
		pattern[12] = short_gap;
		pattern[13] = dot;
		pattern[14] = short_gap;
		pattern[15] = dot;
		pattern[16] = short_gap;
		pattern[17] = dot;
		pattern[18] = short_gap;
		pattern[19] = dot;
		pattern[20] = short_gap;
		pattern[21] = dot;
		pattern[22] = short_gap;
		pattern[23] = dot;
		pattern[24] = short_gap;
		pattern[25] = dot;
		pattern[26] = short_gap;
		pattern[27] = dot;
		pattern[28] = short_gap;
		pattern[29] = dot;
		pattern[30] = short_gap;
		pattern[31] = dot;
		pattern[32] = short_gap;
		vibrator.vibrate(pattern, -1);
	}


	@SuppressLint("SimpleDateFormat")
	//check if phone has alarm set on
	public static boolean isAlarmOn(){
		boolean setOn;
		try{
			SimpleDateFormat sdf = new SimpleDateFormat("EE");
			Date d = new Date();
			String dayOfTheWeek = sdf.format(d);
			System.out.println(dayOfTheWeek); 
			dateFormatA = new SimpleDateFormat("H:mm");
			calendarA = Calendar.getInstance();
			System.out.println(dateFormatA.format(calendarA.getTime()));
			System.out.println(nextAlarm);
			System.out.println(dayOfTheWeek+ " "+ dateFormatA.format(calendarA.getTime())+ ".." +"egal"+ ".."+ nextAlarm);
			System.out.println( (dayOfTheWeek+ " "+ dateFormatA.format(calendarA.getTime())).equals(nextAlarm));
			dateTime= dayOfTheWeek + " " + dateFormatA.format(calendarA.getTime());
			System.out.println(dateTime);
			// With no alarm set, nextAlarm is null and this line throws after dateTime is
			// assigned; the exception is caught and the comparison below reports off.
			System.out.println(dateTime.equals(nextAlarm.toString()));
		}catch(NullPointerException e){
			e.printStackTrace();

		}
		// dateTime is static, so if the try block throws before assigning it, a value from an
		// earlier call is compared instead.
		if (dateTime != null && dateTime.equals(nextAlarm)){
			System.out.println("Alarm is ON");
			AppSettings.s.setAlarm(true);
			setOn = true;
		}
		else
		{
			System.out.println("Alarm is OFF");
			AppSettings.s.setAlarm(false);
			setOn = false;
		}
		return setOn;
	}
	//enable admin on device manager
	public static class MyAdmin extends DeviceAdminReceiver{
		void showToast(Context context, String msg) { 
			String status = context.getString(R.string.admin_receiver_status, msg);
			Toast.makeText(context, status, Toast.LENGTH_SHORT).show(); 
		}
		@Override public void onEnabled(Context context, Intent intent) {
			showToast(context, context.getString(R.string.admin_receiver_status_enabled));
		}
		@Override
		public CharSequence onDisableRequested(Context context, Intent intent) {
			return context.getString(R.string.admin_receiver_status_disable_warning);
		}
		@Override
		public void onDisabled(Context context, Intent intent) {
		} 
	}



	private void setTheme() {
		// Picks drawables by category and indexes that category's background list with the theme
		// type; category 6 handles only types 0 and 1, and unknown categories keep the drawables
		// set in onCreate.
		switch (AppSettings.s.getCategoryID()) {
		case 2:
			themeName(backgroundsList.gamesList().get(AppSettings.s.getThemeType()),R.drawable.theme_asc_hover,  R.drawable.theme_asc_fiction2, R.drawable.theme_asc_bar);
			break;
		case 3:
			themeName(backgroundsList.moviesList().get(AppSettings.s.getThemeType()),R.drawable.theme_min_hover,  R.drawable.theme_min_fiction2, R.drawable.theme_min_bar);
			break;
		case 6:
			if (AppSettings.s.getThemeType() == 0) {
				themeName(backgroundsList.othersList().get(AppSettings.s.getThemeType()),R.drawable.hover, R.drawable.fiction2, R.drawable.bar);
			}
			else if (AppSettings.s.getThemeType() == 1) {
				themeName(backgroundsList.othersList().get(AppSettings.s.getThemeType()),R.drawable.theme_grl_hover,  R.drawable.theme_grl_fiction2, R.drawable.theme_grl_bar);
			}
			break;
		case 15:
			themeName(backgroundsList.soccerList().get(AppSettings.s.getThemeType()),R.drawable.theme_juv_hover,  R.drawable.theme_juv_fiction2, R.drawable.theme_juv_bar);
			break;

		default:
			break;
		}
	}

	/**
	 * Replaces the background, hover, print and bar drawables, the same four views onCreate sets
	 * by default.
	 */
	private void themeName(int backk, int hover, int fingerprint, int bar) {
		findViewById(R.id.main_layout).setBackgroundResource(backk);
		findViewById(R.id.hover).setBackgroundResource(hover);
		findViewById(R.id.fingerPrintView).setBackgroundResource(fingerprint);
		findViewById(R.id.scaner_bar).setBackgroundResource(bar);
		System.gc();
	}
}
