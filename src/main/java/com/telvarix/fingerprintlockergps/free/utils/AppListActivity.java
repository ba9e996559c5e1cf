/*
 * Shows the app locker layout and reports the screen to EasyTracker between onStart and onStop; it
 * keeps no other state.
 */
package com.telvarix.fingerprintlockergps.free.utils;

import android.app.Activity;
import android.os.Bundle;

import com.telvarix.fingerprintlockergps.free.R;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * App locker screen; the locker itself is not there yet, the layout says so.
 */
public class AppListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_locker_layout);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Must stay paired with activityStop below, so the tracked visit ends when the screen
		// stops.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
