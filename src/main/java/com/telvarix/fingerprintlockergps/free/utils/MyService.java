/*
 * Background service that, once created, registers LockScreenReceiver for screen on and off and
 * keeps callState current from TelephonyManager call-state changes. onDestroy undoes both
 * registrations in the same order.
 */
package com.telvarix.fingerprintlockergps.free.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import reciver.LockScreenReceiver;

/**
 * Keeps the lock screen trigger alive: SCREEN_ON and SCREEN_OFF reach only a receiver registered
 * in code, and one receiver instance has to see both so that it can measure the timeout.
 * callState is true while a call rings or is active.
 */
public class MyService extends Service {

	/**
	 * Public and static, so other classes can read it without a reference to the service; the
	 * tests also set it directly.
	 */
	public static boolean callState = false;

	private LockScreenReceiver receiver;
	private TelephonyManager telephony;

	private final PhoneStateListener callListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// Ringing and off-hook both give true; only CALL_STATE_IDLE clears the flag.
			callState = state != TelephonyManager.CALL_STATE_IDLE;
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new LockScreenReceiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(receiver, filter);

		telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephony.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it kills it, and recreating
		// it registers the receiver again in onCreate.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not offered; the service only runs as a started service.
		return null;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		telephony.listen(callListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}
}
