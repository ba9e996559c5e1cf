/*
 * Keeps the app's settings in one private SharedPreferences file, with a typed getter and setter
 * per key. The value setters commit at once, and most getters fall back to a default field when
 * the key was never written. Constructing an instance stores the context in a static field and
 * makes the instance the static singleton s, which the tutorial dialogs and the unsent-message
 * methods here read, so an instance must be built before s is used. Messages that could not be
 * sent are kept as one JSON array string that can be appended to, read back whole or emptied.
 * isNetworkConnected uses the same static context to ask the connectivity service for an active
 * network.
 */
package com.telvarix.fingerprintlockergps.free.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telvarix.fingerprintlockergps.free.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSettings {
	/**
	 * Name of the preferences file; the KEY_ constants below are the entry names inside it.
	 */
	private final String KEY_SETTINGS = "LockScreenSettings";
	private final String KEY_EMAIL = "email";
	private final String KEY_VOLUME = "volume";
	private final String KEY_VIBRATION_NR = "vibration_number";
	private final String KEY_VIBRATION_INTERVAL = "vibration_interval";
	private final String KEY_SECRET_BUTTON_X_POZ = "secret_button_x_poz";
	private final String KEY_SECRET_BUTTON_Y_POZ = "secret_button_y_poz";
	private final String KEY_TIMEOUT = "timeout";
	private final String KEY_IS_SETTINGS_CHANGED = "is_settings_changed";
	private final String KEY_IS_ACTIVE = "is_active";
	private final String KEY_FIRST_TIME = "is_first_time";
	private final String KEY_ALARM_ON = "is_alarm_on"; // is alarm running
	private final String KEY_SHOULD_KILL = "should_kill";
	private final String KEY_FORCE_LOCK = "force_lock";
	private final String KEY_THEME = "theme";
	private final String KEY_PRE_SELECTED_ID = "pre_selected_id";
	private final String KEY_SELECTED_ID = "selected_id";
	private final String KEY_CATEGORY_ID = "category_id";
	private final String KEY_BUG = "bug";
	private final String KEY_LOGINS = "logins";
	private final String KEY_UNSENT_MESSAGES = "unsent_messages";

	/**
	 * The fields from here to isForceLocked are the defaults that getters return when their key
	 * has never been written.
	 */
	private final int loginsNR = 0;
	private final String bug = "1_F1ng3Rprin7_1";

	private final int themeType = 0;
	private final int categoryID = 6;
	private final String themeId = "2131492927";
	private final int default_volume = 7;
	private final int default_vibration_nr = 3;
	private final int default_vibration_interval = 500;
	private final int default_timeout_interval = 0; // default timeout is 0

	private final boolean isSettingsChanged = false;
	private final boolean isLockActive = true;
	private final boolean isFirstTime = true;
	private final boolean isAlarmOn = false;
	private final boolean isKilled = false;
	private final boolean isForceLocked = false;

	public static final String user_type = "FREE";

	/**
	 * Most recently constructed instance, reassigned by every constructor call.
	 */
	public static AppSettings s;
	/**
	 * Static, so the last context passed to a constructor serves every instance, getEmail's
	 * default and isNetworkConnected.
	 */
	private static Context context;
	private SharedPreferences prefs;

	public AppSettings(Context context) {
		AppSettings.context = context;
		init();
	}

	/**
	 * Init shared preference
	 * 
	 */
	private void init() {
		// Set before prefs are opened, so a new instance replaces the previous singleton even if
		// the next step throws.
		s = this;
		// A freshly built instance has no prefs yet, so this opens the private
		// "LockScreenSettings" file.
		if (s.getPrefs() == null)
			s.setPrefs(context.getSharedPreferences(KEY_SETTINGS, Context.MODE_PRIVATE));
	}

	public SharedPreferences getPrefs() {
		return prefs;
	}

	public void setPrefs(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	/*
	 * Email
	 */
	public void setEmail(String email) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(KEY_EMAIL, email);
		// commit writes the file synchronously on the calling thread before returning, as in the
		// setters below.
		edit.commit();
	}

	public String getEmail() {
		// With nothing stored, the default text comes from a string resource through the static
		// context.
		return prefs.getString(KEY_EMAIL, context.getResources().getString(R.string.email));
	}

	/*
	 * Volume
	 */
	public void setVolume(int volume) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(KEY_VOLUME, volume);
		edit.commit();
	}

	public Integer getVolume() {
		return prefs.getInt(KEY_VOLUME, default_volume);
	}

	/*
	 * Vibration Nr
	 */
	public void setVibrationNr(int vibration_nr) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(KEY_VIBRATION_NR, vibration_nr);
		edit.commit();
	}

	public Integer getVibrationNr() {
		return prefs.getInt(KEY_VIBRATION_NR, default_vibration_nr);
	}

	/*
	 * Vibration Interval
	 */
	public void setVibrationInterval(int vibration_interval) {

		// Zero stores the 500 default instead: setVibrationInterval(0) saves 500, while 250 saves
		// 250; negative values are kept as given.
		if (vibration_interval == 0) {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putInt(KEY_VIBRATION_INTERVAL, default_vibration_interval);
			edit.commit();
		} else {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putInt(KEY_VIBRATION_INTERVAL, vibration_interval);
			edit.commit();
		}
	}

	public Integer getVibrationInterval() {
		return prefs.getInt(KEY_VIBRATION_INTERVAL, default_vibration_interval);
	}

	/*
	 * Secret button X position
	 */
	public void setSecretButonX(int secretX) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(KEY_SECRET_BUTTON_X_POZ, secretX);
		edit.commit();
	}

	public Integer getSecretButonX() {
		// Defaults to 0, so a button never moved starts at the top-left of the preview.
		return prefs.getInt(KEY_SECRET_BUTTON_X_POZ, 0);
	}

	/*
	 * Secret button Y position
	 */
	public void setSecretButonY(int secretY) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(KEY_SECRET_BUTTON_Y_POZ, secretY);
		edit.commit();
	}

	public Integer getSecretButonY() {
		return prefs.getInt(KEY_SECRET_BUTTON_Y_POZ, 0);
	}

	/*
	 * Timeout interval
	 */
	public void setTimeout(int timeout) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(KEY_TIMEOUT, timeout);
		edit.commit();
	}

	public Integer getTimeout() {
		return prefs.getInt(KEY_TIMEOUT, default_timeout_interval);
	}

	/*
	 * Is settings changed
	 */
	public void setSettingsChanged(boolean settings) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(KEY_IS_SETTINGS_CHANGED, settings);
		edit.commit();
	}

	public Boolean getSettingsChanged() {
		return prefs.getBoolean(KEY_IS_SETTINGS_CHANGED, isSettingsChanged);
	}

	/*
	 * Is Lock Active
	 */
	public void setLockActive(boolean isLockActive) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(KEY_IS_ACTIVE, isLockActive);
		edit.commit();
	}

	public Boolean getLockActive() {
		return prefs.getBoolean(KEY_IS_ACTIVE, isLockActive);
	}

	/*
	 * Is first time
	 */
	public void setFirstTime(boolean isFirstTime) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(KEY_FIRST_TIME, isFirstTime);
		edit.commit();
	}

	public Boolean getFirstTime() {
		return prefs.getBoolean(KEY_FIRST_TIME, this.isFirstTime);
	}

	/*
	 * Is alarm On
	 */
	public void setAlarm(boolean alrm) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(KEY_ALARM_ON, alrm);
		edit.commit();
	}

	public Boolean getAlarm() {
		return prefs.getBoolean(KEY_ALARM_ON, this.isAlarmOn);
	}

	/*
	 * Should kill
	 */
	public void setShouldKill(boolean kill) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(KEY_SHOULD_KILL, kill);
		edit.commit();
	}

	public Boolean getShouldKill() {
		return prefs.getBoolean(KEY_SHOULD_KILL, this.isKilled);
	}

	/*
	 * Force the device to lock
	 */
	public void setForceLock(boolean lock) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(KEY_FORCE_LOCK, lock);
		edit.commit();
	}

	public Boolean getForceLock() {
		return prefs.getBoolean(KEY_FORCE_LOCK, this.isForceLocked);
	}

	/*
	 * Theme type
	 */
	public void setThemeType(int theme) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(KEY_THEME, theme);
		edit.commit();
	}

	public Integer getThemeType() {
		return prefs.getInt(KEY_THEME, this.themeType);
	}

	/*
	 * Selected theme id
	 */
	public void setSelectedThemeId(String theme_id) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(KEY_SELECTED_ID, theme_id);
		edit.commit();
	}

	public String getSelectedThemeId() {
		return prefs.getString(KEY_SELECTED_ID, this.themeId);
	}

	/**
	 * Uses its own key, pre_selected_id, but shares the default 6 with getCategoryID.
	 */
	public void setPreCategoryID(int id) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(KEY_PRE_SELECTED_ID, id);
		edit.commit();
	}

	public Integer getPreCategoryID() {
		return prefs.getInt(KEY_PRE_SELECTED_ID, this.categoryID);
	}

	public void setCategoryID(int id) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(KEY_CATEGORY_ID, id);
		edit.commit();
	}

	public Integer getCategoryID() {
		return prefs.getInt(KEY_CATEGORY_ID, this.categoryID);
	}

	public void setBug(String bug) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(KEY_BUG, bug);
		edit.commit();
	}

	public String getBug() {
		return prefs.getString(KEY_BUG, this.bug);
	}

	/*
	 * Nr logins
	 */
	public void setLoginsNR(int logins) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(KEY_LOGINS, logins);
		edit.commit();
	}

	public Integer getLoginsNR() {
		return prefs.getInt(KEY_LOGINS, this.loginsNR);
	}

	/**
	 * Keep in an array the messages not sent yet
	 * 
	 * @param message
	 */
	public void addUnsendedMessage(JSONObject message) {
		// Reads through the singleton's prefs, defaulting to an empty array "[]" when nothing is
		// stored; adding a message to a stored array of two gives three entries, written back as
		// one string.
		String messages = s.prefs.getString(KEY_UNSENT_MESSAGES, new JSONArray().toString());

		try {
			JSONArray array = new JSONArray(messages);
			array.put(message);

			SharedPreferences.Editor edit = s.prefs.edit();
			edit.putString(KEY_UNSENT_MESSAGES, array.toString());
			edit.commit();

		} catch (JSONException e) {
			// If the stored text is not a JSON array, the new message is dropped and the stored
			// value stays as it was.
			e.printStackTrace();
		}
	}

	public JSONArray getUnsendedMessages() {
		JSONArray array = null;
		try {
			// Rebuilds the singleton from the static context when it is missing; a null context
			// makes that throw, and the NullPointerException branch turns this into an empty
			// array.
			if (AppSettings.s == null) {
				AppSettings.s = new AppSettings(AppSettings.context);
			}

			// A stored value that fails to parse as a JSON array leaves array null, and null is
			// returned.
			array = new JSONArray(s.prefs.getString(KEY_UNSENT_MESSAGES, new JSONArray().toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException n) {
			array = new JSONArray();
		}
		return array;
	}

	public void clearUnsendedMails() {
		// Writes "[]" through the singleton, so later reads return an empty array.
		SharedPreferences.Editor edit = s.prefs.edit();
		edit.putString(KEY_UNSENT_MESSAGES, new JSONArray().toString()); // empty json array
		edit.commit();
	}

	/**
	 * Needs a constructed instance to supply the static context; without one, the
	 * NullPointerException is caught and false is returned. True means only that an active network
	 * object exists.
	 */
	public static boolean isNetworkConnected() {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			return (ni != null);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return false;
	}
}
