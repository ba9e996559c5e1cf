/*
 * Provides the lock's settings screen: sliders for volume, vibration count and interval, secret
 * button position and lock timeout, a lock on/off toggle, buttons that open other screens or store
 * pages, and an uninstall flow. onCreate loads every value from the shared AppSettings.s into
 * fields, then the set-up methods bind each view to a listener that updates its field and label.
 * onPause writes the fields back to AppSettings.s. The apply button writes them too, then either
 * opens the lock screen or ends the process. Static fields carry the rating counter and a few
 * flags across instances within one process, so ending the process resets them.
 */
package com.telvarix.fingerprintlockergps.free.activities;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telvarix.fingerprintlockergps.free.R;
import com.telvarix.fingerprintlockergps.free.activities.themes.ThemesActivity;
import com.telvarix.fingerprintlockergps.free.dialogs.AdDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.AlertDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.FeedbackDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.InfoDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.RateDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.UninstallAlertDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.UninstallDialog;
import com.telvarix.fingerprintlockergps.free.dialogs.Where_is_SB;
import com.telvarix.fingerprintlockergps.free.utils.AppListActivity;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;
import com.telvarix.fingerprintlockergps.free.utils.FingerprintAPI;
import com.telvarix.fingerprintlockergps.free.utils.OnOffButton;
import com.google.analytics.tracking.android.EasyTracker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Keeps a working copy of each setting in public int fields while the screen is open. Listeners
 * change only these fields, except the secret button position, which is also written to
 * AppSettings.s at once.
 */
public class SettingsActivity extends Activity {

	/**
	 * Starts true and is cleared by uninstall once removal of device admin has been requested.
	 */
	public boolean isDeviceAdminActive = true;

	/**
	 * Working copies of the settings. timeout is a slider step from 0 to 5, not a duration;
	 * lockTimeout turns it into the displayed time.
	 */
	public int xPozition, yPozition, timeout, volume, vibNr,
			vibration_interval;

	private TextView  textSeekXPoz,
			textSeekYPoz, textVolume, textVib, textVibInterval, textTimeout,
			textActive;

	private SeekBar seekXPoz, seekYPoz, seekVolume, seekVib,
			seekVibInterval, seekTimeout;

	private Calendar calendarB;
	private SimpleDateFormat dateFormat;
	public UninstallDialog dialog;

	/**
	 * Main-thread handler created in onCreate; it delays the offer dialog and drives the uninstall
	 * retry loop.
	 */
	private Handler handler;

	public boolean isSettingsChanged;

	public EditText emailText;
	/**
	 * Static flag set to true on every apply click, even while the email confirmation is still
	 * open or after the user answers No.
	 */
	public static boolean show = false;
	/**
	 * Number shown in the timeout label. Its unit depends on timeout: seconds for steps 0 and 1,
	 * minutes from step 2.
	 */
	private long time;
	public static boolean active = false;
	/**
	 * Static; set after the tutorial button starts StartActivity.
	 */
	public static boolean secondtimeTutorial = false;
	/**
	 * Screen size in pixels, read in onCreate and used for the slider ranges and the Where_is_SB
	 * dialog. feedbackIndex holds 1 to 5 for the reason chosen in the feedback dialog.
	 */
	public int screenWidth, screenHeight, feedbackIndex, rating;

	/**
	 * Label text of the chosen feedback button, sent with feedbackIndex by uninstall.
	 */
	public String feedbackText;

	/**
	 * Static, so it and traficCount survive activity recreation within one process. traficCount
	 * counts onCreate calls until the rate dialog opens at 3. isRated stops the counting once the
	 * user has chosen to rate.
	 */
	private static boolean isRated=false;
	private static int traficCount=0;
	/**
	 * Becomes true once the uninstall intent has started. Later clicks on the uninstall button
	 * skip the feedback dialog and the one second delay.
	 */
	private boolean uninstallButtonClicked=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title must be removed before setContentView, which is called below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.settings_layout);	

		handler=new Handler();
		// Counts this creation toward the rate prompt; rateDialog, called further down, checks the
		// count.
		if(!isRated)
			traficCount++;

		// Initialize Internals Settings in order to avoid crash
		if(AppSettings.s==null){
			new AppSettings(getApplicationContext());			
		}		
		//************************* Get Screen Size **************************//
		
		Display display = getWindowManager().getDefaultDisplay();
		// getWidth and getHeight give the display size in pixels. The secret button sliders use
		// each value minus 100 as their maximum.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		
		//************************* Hide Keyboard **************************//

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Filled from AppSettings.s in onResume and compared with the saved email on apply.
		emailText = (EditText) findViewById(R.id.email);


		//************************* Initialize Variables and Settings **************************//

		volume = AppSettings.s.getVolume();
		vibNr = AppSettings.s.getVibrationNr();
		vibration_interval = AppSettings.s.getVibrationInterval();
		xPozition = AppSettings.s.getSecretButonX();
		yPozition = AppSettings.s.getSecretButonY();
		timeout = AppSettings.s.getTimeout();
		// Written back by onPause and set to true by apply or Back.
		isSettingsChanged = AppSettings.s.getSettingsChanged();

		//***********************Update Rate counter*********************************
		rateDialog();
		
		//************************* Buy Dialog **************************//
		buyDialog();
		
		//*************************** AddView ********************************************//
		proAdd();

		//************************* Lock Active Button **************************//

		lockActiveButton();

		//************************* Theme Options Button **************************//

		themeButton();
		
		//************************* App Lock Options Button **************************//

		appSelecterButton();

		//************************* Info Dialog and Button **************************//

		infoDialog();

		//************************* Volume Adjustment Button **************************//

		volumeAdjustment();

		//************************* Vibration Adjustment Button **************************//

		vibrationAdjusment();

		//************************* Secret Button Position **************************//

		secretButtonPosition();

		//************************* Where is Secret Button? **************************//

		whereIsSB();

		//************************* Lock timeout **************************//

		lockTimeout();

		//************************* Tutorial Button **************************//

		tutorial();

		//************************* Apply Settings **************************//

		applySettings();


	}


	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop for the analytics library.
		EasyTracker.getInstance(this).activityStart(this);
	}


	@Override
	protected void onResume() {
		super.onResume();		

		// User email settings

		emailText.setText(AppSettings.s.getEmail());

		// Get Fingerprint Settings from AppSettings
		volume = AppSettings.s.getVolume();
		vibNr = AppSettings.s.getVibrationNr();
		vibration_interval = AppSettings.s.getVibrationInterval();
		xPozition = AppSettings.s.getSecretButonX();
		yPozition = AppSettings.s.getSecretButonY();
		timeout = AppSettings.s.getTimeout();
		AppSettings.s.getSettingsChanged();

		// Each resume adds one to the login count. The new count is then passed to FingerprintAPI
		// on a background thread, which keeps that call off the main thread.
		AppSettings.s.setLoginsNR(AppSettings.s.getLoginsNR()+1);

		new AsyncTask<Void,Void,Void>(){
			@Override
			protected Void doInBackground(Void... params) {
				new FingerprintAPI().sendLoginsNR();
				return null;
			}

		}.execute(); 


		// Update User Interface 
		seekVibInterval.setProgress(vibration_interval);
		seekXPoz.setProgress(xPozition);
		seekYPoz.setProgress(yPozition);


		//************************* Info Uninstall **************************//

		infoUninstall();		
	}

	@Override
	public void onBackPressed() {
		// Back marks the settings as changed. When the lock is off, the process is killed before
		// super.onBackPressed, which also resets all static fields such as isRated and
		// traficCount. The field is set too, since onPause stores it.
		isSettingsChanged = true;
		AppSettings.s.setSettingsChanged(isSettingsChanged);
		if (!AppSettings.s.getLockActive()) {
			int pid = android.os.Process.myPid();
			android.os.Process.killProcess(pid);
		}
		// Reached only when the lock is on; otherwise killProcess ends the process first.
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		// Save Settings to AppSettings
		AppSettings.s.setVolume(volume);
		AppSettings.s.setVibrationNr(vibNr);
		AppSettings.s.setVibrationInterval(vibration_interval);
		AppSettings.s.setSecretButonX(xPozition);
		AppSettings.s.setSecretButonY(yPozition);
		AppSettings.s.setTimeout(timeout);
		AppSettings.s.setSettingsChanged(isSettingsChanged);


		super.onPause();		
	}


	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	//************************************** Volume Adjustement method **********************************************
	
	private void volumeAdjustment() {		

		textVolume = (TextView) findViewById(R.id.textVolume);
		textVolume.setText("Volume: " + volume);
		seekVolume = (SeekBar) findViewById(R.id.seekVolume);
		seekVolume.setProgress(volume);

		seekVolume
		.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {	
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// Volume takes any value the slider allows, including 0.
				volume = progress; 
				textVolume.setText("Volume: " + volume);

			}
		});

	}

	//************************************** Vibration Adjustement method **********************************************

	private void vibrationAdjusment() {
		

		vibrationNumber();
		vibrationInterval();

	}
	
	public void vibrationNumber() {

		textVib = (TextView) findViewById(R.id.vibration_text);
		textVib.setText("Vibration Nr: " + vibNr);
		seekVib = (SeekBar) findViewById(R.id.vibration_seek);
		seekVib.setProgress(vibNr);
		seekVib
		.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			// One Toast is made per listener and reused. It is shown again only if it is not
			// already on screen.
			final Toast toast = Toast.makeText(SettingsActivity.this,
					"Vibration number cannot be 0 ",
					Toast.LENGTH_SHORT);

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				vibNr = progress;
				// Setting progress to 1 calls onProgressChanged again with 1 before this call goes
				// on, so the final value is 1. Example: dragging to 0 gives vibNr 1 and one toast.
				if (vibNr == 0) {
					seekVib.setProgress(1);
					vibNr = 1;
					if (!toast.getView().isShown())
						toast.show();
				}
				textVib.setText("Vibration Nr: " + vibNr);

			}
		});
	}

	private void vibrationInterval() {

		textVibInterval = (TextView) findViewById(R.id.vibration_interval_text);
		textVibInterval.setText("Vibration Interval: " + vibration_interval
				+ " ms");
		seekVibInterval = (SeekBar) findViewById(R.id.vibration_interval_seek);
		seekVibInterval.incrementProgressBy(250);
		seekVibInterval.setProgress(vibration_interval);
		seekVibInterval.setMax(1000);
		seekVibInterval
		.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// Created once with the listener and reused; it is shown only when it is not already
			// showing.
			final AlertDialog dialog = new AlertDialog(SettingsActivity.this);

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				vibration_interval = progress;
				// Snap the bar to steps of 250 ms
				int i = progress / 250 * 250;
				seekVibInterval.setProgress(i);

				// Progress under 250 snaps to 0 in the nested call, which shows the alert and
				// moves the bar to 500. For example, 100 ends as 500 ms, and zero is not kept.
				if (vibration_interval == 0) {
					if (!dialog.isShowing()) {
						dialog.show();
						dialog.getAlertButton().setOnClickListener(
								new OnClickListener() {

									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
					}
					seekVibInterval.setProgress(500);
					vibration_interval = 500;
				}

				textVibInterval.setText("Vibration Interval: "
						+ vibration_interval + " ms");
			}
		});
	}
	
	//************************************** Secret Button Position **********************************************

	private void secretButtonPosition() {
		xPozition();
		yPozition();
	}

	private void xPozition() {

		textSeekXPoz = (TextView) findViewById(R.id.secret_Button_text_x);
		textSeekXPoz.setText(" Horizontal Pozition: " + xPozition);
		seekXPoz = (SeekBar) findViewById(R.id.secret_Button_seek_x);
		seekXPoz.setProgress(xPozition);
		// The upper bound is the screen width minus 100, for example 980 on a display 1080 pixels
		// wide.
		seekXPoz.setMax(screenWidth - 100);
		seekXPoz
		.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				xPozition = progress;
				textSeekXPoz
				.setText(" Horizontal Pozition: " + xPozition);
				// Unlike the other sliders, this one writes the position to AppSettings.s on every
				// change, not only in onPause or on apply.
				AppSettings.s.setSecretButonX(xPozition);
			}

		});

	}

	private void yPozition() {

		textSeekYPoz = (TextView) findViewById(R.id.secret_Button_text_y);
		textSeekYPoz.setText(" Vertical Pozition: " + yPozition);
		seekYPoz = (SeekBar) findViewById(R.id.secret_Button_seek_y);
		seekYPoz.setProgress(yPozition);
		// Same rule as the horizontal slider, using screenHeight.
		seekYPoz.setMax(screenHeight - 100);

		seekYPoz
		.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				yPozition = progress;
				textSeekYPoz
				.setText(" Vertical Pozition: " + yPozition);
				AppSettings.s.setSecretButonY(yPozition);

			}
		});
	}
	
	//**************************** Where is SB ************************************//
	private void whereIsSB() {
		(findViewById(R.id.where_is_SB)).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// A new dialog is built on each click and given the screen size.
						final Where_is_SB dialog = new Where_is_SB(SettingsActivity.this,screenWidth,screenHeight);
						// Show Help
						dialog.show();
						dialog.getNextButton().setOnClickListener(
								new OnClickListener() {

									@Override
									public void onClick(View v) {
										dialog.dismiss();

									}
								});

					}
				});
	}
	
	//**************************** Lock Timeout ************************************//

	private void lockTimeout() {

		// Maps the slider step to the displayed amount: 0 gives 0 seconds, 1 gives 30 seconds, 2
		// gives 1 minute, and 3, 4 and 5 give 5, 10 and 15 minutes. A step outside 0 to 5 leaves
		// time at 0.
		time = 0;
		if (timeout == 0) {
			time = 0;
		} else {
			if (timeout == 1) {
				time = 30;
			} else {
				if (timeout == 2) {
					time = 1;
				} else {
					if (timeout == 3) {
						time = 5;
					} else {
						if (timeout == 4) {
							time = 10;
						} else {
							if (timeout == 5) {
								time = 15;
							}
						}
					}
				}
			}
		}

		textTimeout = (TextView) findViewById(R.id.timeout_text_);

		// Step 2 is the only singular label. Steps above 2 use minutes, and steps 0 and 1 use
		// seconds.
		if (timeout == 2) {
			textTimeout.setText("Lock Timeout:  " + time + " minute");
		} else {
			if (timeout > 2) {
				textTimeout.setText("Lock Timeout:  " + time + " minutes");
			} else
				textTimeout.setText("Lock Timeout:  " + time + " seconds");
		}
		seekTimeout = (SeekBar) findViewById(R.id.timeout_seek);
		seekTimeout.setProgress(timeout);
		// Six steps, 0 to 5, matching the cases above. setProgress runs first while the maximum is
		// still the default, which already covers 0 to 5.
		seekTimeout.setMax(5);

		seekTimeout
		.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// Repeats the mapping above for the new step so the label follows the slider. Only
				// timeout is stored; time is only for display.
				timeout = progress;
				if (timeout == 0) {
					time = 0;
				} else {
					if (timeout == 1) {
						time = 30;
					} else {
						if (timeout == 2) {
							time = 1;
						} else {
							if (timeout == 3) {
								time = 5;
							} else {
								if (timeout == 4) {
									time = 10;
								} else {
									if (timeout == 5) {
										time = 15;
									}
								}
							}
						}
					}
				}

				if (timeout == 2) {
					textTimeout.setText("Lock Timeout:  " + time + " minute");
				} else {
					if (timeout > 2) {
						textTimeout.setText("Lock Timeout:  " + time
								+ " minutes");
					} else
						textTimeout.setText("Lock Timeout:  " + time
								+ " seconds");
				}

			}
		});

	}

	//**************************** Lock Active Settings ************************************//

	private void lockActiveButton() {

		textActive = (TextView) findViewById(R.id.textActive);

		if (AppSettings.s.getLockActive()) {
			textActive.setText("Lock Screen is  ON ");
		} else {
			textActive.setText("Lock Screen is  OFF ");
		}

		final RelativeLayout active_layout = (RelativeLayout) findViewById(R.id.active_layout);
		// The toggle is built in code and placed at the right edge of active_layout, centred
		// vertically and 15 pixels from the right.
		final OnOffButton toggle = new OnOffButton(this);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params2.addRule(RelativeLayout.CENTER_VERTICAL);
		params2.setMargins(0, 0, 15, 0);
		toggle.setChecked(AppSettings.s.getLockActive());
		toggle.setLayoutParams(params2);
		active_layout.addView(toggle);

		toggle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// is the toggle on?
				if (toggle.isChecked()) {
					AppSettings.s.setLockActive(false);
					textActive.setText("Lock Screen is  OFF ");
					toggle.setChecked(false);
				} else {
					AppSettings.s.setLockActive(true);
					textActive.setText("Lock Screen is  ON ");
					toggle.setChecked(true);
				}

			}
		});
	}

	//**************************** Theme Settings ************************************//

	private void themeButton() {
		(findViewById(R.id.themes_button))
		.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent themeIntent = new Intent(getApplicationContext(),
						ThemesActivity.class);
				startActivity(themeIntent);

			}

		});
	}
	//**************************** App Lock Settings ************************************//

	private void appSelecterButton() {
		(findViewById(R.id.app_lock_button))
		.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent appListIntent = new Intent(getApplicationContext(),
						AppListActivity.class);
				startActivity(appListIntent);

			}

		});
	}

	//**************************** Info Button ************************************//

	private void infoDialog() {
		(findViewById(R.id.info_button))
		.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// A new InfoDialog is built per click; its button only closes it.
				final InfoDialog dialog = new InfoDialog(SettingsActivity.this);
				dialog.show();
				dialog.getInfoButton().setOnClickListener(
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();

							}
						});

			}

		});
	}

	//**************************** Tutorial Button ************************************//

	private void tutorial() {

		(findViewById(R.id.tutorial_button))
		.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The first-time flag is set before the start screen opens.
				// FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing StartActivity
				// in the task.
				AppSettings.s.setFirstTime(true);
				Intent start = new Intent(getApplicationContext(),
						StartActivity.class);
				start.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(start);
				secondtimeTutorial = true;

			}

		});
	}
	
	//**************************** Buy pro welcome window *********************************//


	private void buyDialog(){
		// Runs on each onCreate. The dialog is built now and shown 500 ms later by the handler on
		// the main thread; its close button only dismisses it.
		final AdDialog adDialog=new AdDialog(this);
		
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				adDialog.show();
				adDialog.getCloseButton().setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						adDialog.dismiss();
					}
				});
				
			}
		}, 500);

	}
	
	
	//***************************************Rate Dialog ***************************************//

	private void rateDialog(){
		// Opens on the third counted creation and resets the count, so unless the user rates, it
		// returns on every third creation. Example: creations 1 and 2 raise the count, and the
		// third makes it 3, which opens the dialog and sets the count back to 0.
		if(traficCount==3&&!isRated){
			traficCount=0;
		final RateDialog dialog=new RateDialog(this);
		dialog.show();
		dialog.getRateButton().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			 	// Rating stops both the counting in onCreate and this dialog for the rest of the
			 	// process. Later only closes the dialog, and counting goes on.
			 	isRated=true;
				launchAppPage();
				dialog.dismiss();
			}
		});
		dialog.getLaterButton().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				dialog.dismiss();
			}
		});
		}

	}
	
	
	//**************************** Info uninstall ************************************//

	private void infoUninstall() {
		Button unInstall = (Button) findViewById(R.id.info_uninstal);
		unInstall.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// On first use a feedback dialog offers five reason buttons. Each button records
				// its label text and its number from 1 to 5, then calls uninstall, which sends
				// them.
				if(!uninstallButtonClicked){
					final FeedbackDialog feedbackDialog = new FeedbackDialog(
							SettingsActivity.this);

					feedbackDialog.show();

					feedbackDialog.getUninstallButton1().setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									feedbackText = (String) feedbackDialog.getUninstallButton1()
											.getText();
									feedbackIndex = 1;
									uninstall();

								}
							});

					feedbackDialog.getUninstallButton2().setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									feedbackText = (String) feedbackDialog.getUninstallButton2()
											.getText();
									feedbackIndex = 2;
									uninstall();

								}
							});

					feedbackDialog.getUninstallButton3().setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									feedbackText = (String) feedbackDialog.getUninstallButton3()
											.getText();
									feedbackIndex = 3;
									uninstall();

								}
							});

					feedbackDialog.getUninstallButton4().setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									feedbackText = (String) feedbackDialog.getUninstallButton4()
											.getText();
									feedbackIndex = 4;
									uninstall();

								}
							});

					feedbackDialog.getUninstallButton5().setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									feedbackText = (String) feedbackDialog.getUninstallButton5()
											.getText();
									feedbackIndex = 5;
									uninstall();

								}
							});
				} else {
					uninstall();
				}


				
			}
		});

	}




	private void uninstall() {

		// The receiver whose device admin is removed before the uninstall prompt opens.
		final ComponentName devAdminReceiver = new ComponentName(this,
				LockScreenActivity.MyAdmin.class);
		final DevicePolicyManager mDPM = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
		// On first use the feedback is sent in the background, and the retry loop below starts
		// after 1000 ms. On later uses the loop starts at once and no feedback is sent.
		int delay = 1000;
		if(!uninstallButtonClicked){
			new AsyncTask<Void,Void,Void>(){
				@Override
				protected Void doInBackground(Void... params) {
					new FingerprintAPI().sendFeedback(AppSettings.s.getEmail(),feedbackText,feedbackIndex+"");
					return null;
				}

			}.execute(); 

			Toast.makeText(getApplicationContext(), "Thanks for your feedback.", Toast.LENGTH_SHORT).show();
		}
		else
			delay = 0;


		try {

			if (mDPM.isAdminActive(devAdminReceiver)) {
				mDPM.removeActiveAdmin(devAdminReceiver);
				isDeviceAdminActive = false;
				Toast.makeText(getApplicationContext(),
						"Deactivating Devie Administration...", Toast.LENGTH_SHORT).show();
			} else {
				/*
				 * Update User Interface for Device Administration to false
				 */

				mDPM.removeActiveAdmin(devAdminReceiver);
				isDeviceAdminActive = false;
				Toast.makeText(getApplicationContext(),
						"Deactivating Devie Administration...", Toast.LENGTH_SHORT).show();
			}

		} catch (ActivityNotFoundException e) {
			// If an ActivityNotFoundException arises, an alert dialog is shown instead of the
			// toast. The retry loop below is still scheduled.
			e.printStackTrace();
			/*
			 * Update interface
			 */
			final UninstallAlertDialog UAlert = new UninstallAlertDialog(
					SettingsActivity.this);
			UAlert.show();
			UAlert.getOkButton().setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					UAlert.dismiss();
				}
			});
		}
		// The runnable reposts itself every 100 ms while the admin is still active. Example: if
		// removal takes effect after two checks, the uninstall prompt opens about delay plus 200
		// ms later.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				// Keep retrying until device admin is gone, then ask to uninstall
				if (mDPM.isAdminActive(devAdminReceiver)) {
					mDPM.removeActiveAdmin(devAdminReceiver);
					handler.postDelayed(this, 100);

				} else {
					// ACTION_DELETE with a package: URI asks the system to uninstall this app; the
					// user confirms on the system screen.
					Uri packageUri = Uri.parse("package:"
							+ getApplicationContext().getPackageName());
					Intent uninstallIntent = new Intent(
							Intent.ACTION_DELETE, packageUri);
					startActivity(uninstallIntent);
					uninstallButtonClicked=true;
				}
			}
		}, delay);
	}
	
	//******************************* Add View Pro Button *******************************************************//
	
	private void proAdd() {
		TextView add_text = (TextView) findViewById(R.id.addTextView);
		add_text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// Tapping the banner text opens the store listing given in launchProApp.
		add_text.setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						launchProApp();

					}
				});
	}
	
	/**
	 * Uses ACTION_VIEW on a store web address. If no app can handle it, ActivityNotFoundException
	 * is caught and a toast is shown instead.
	 */
	private void launchProApp() {

		Uri uri = Uri
				.parse("https://play.google.com/store/apps/details?id=com.telvarix.fingerprintlockergpspro");
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG)
			.show();
		}

	}
	
	/**
	 * Same as launchProApp but for this app's own listing; it is called from the rate dialog.
	 */
	private void launchAppPage() {

		Uri uri = Uri
				.parse("https://play.google.com/store/apps/details?id=com.telvarix.fingerprintlockergps.free");
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG)
			.show();
		}

	}

	//******************************* Apply Button *******************************************************//

	private void applySettings() {

		Button apply = (Button) findViewById(R.id.button1);
		apply.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Stores all working values and marks the settings as changed, the same writes
				// onPause makes, before leaving the screen.
				AppSettings.s.setVolume(volume);
				AppSettings.s.setVibrationNr(vibNr);
				AppSettings.s.setVibrationInterval(vibration_interval);
				AppSettings.s.setSecretButonX(xPozition);
				AppSettings.s.setSecretButonY(yPozition);
				AppSettings.s.setTimeout(timeout);
				isSettingsChanged = true;
				AppSettings.s.setSettingsChanged(isSettingsChanged);
				// An unchanged email leaves at once; a different one needs confirmation first.
				// With the lock on, LockScreenActivity opens with FLAG_ACTIVITY_CLEAR_TOP. With it
				// off the process is killed, so finish is reached only in the first case.
				if (emailText.getText().toString()
						.equals(AppSettings.s.getEmail())) {

					if (AppSettings.s.getLockActive()) {
						Intent lockIntent = new Intent(
								getApplicationContext(),
								LockScreenActivity.class);
						lockIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(lockIntent);
					} else
						android.os.Process.killProcess(android.os.Process
								.myPid());

					finish();

				} else {

					android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(
							SettingsActivity.this);
					builder1.setMessage("Are you sure you want to change"
							+ " the email" + " from (" + AppSettings.s.getEmail()
							+ ") to (" + emailText.getText().toString() + ")" + " ?");
					builder1.setCancelable(true);
					builder1.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									// Yes stores the new email and then leaves exactly as in the
									// unchanged case. No only closes the dialog and keeps the
									// screen open with the typed email.
									AppSettings.s.setEmail(emailText.getText()
											.toString());

									if (AppSettings.s.getLockActive()) {
										Intent lockIntent = new Intent(
												getApplicationContext(),
												LockScreenActivity.class);
										lockIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(lockIntent);
									} else
										android.os.Process
										.killProcess(android.os.Process
												.myPid());

									dialog.cancel();
									finish();
								}
							});

					builder1.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});

					android.app.AlertDialog alert11 = builder1.create();
					alert11.show();

				}
				show = true;

			}
		});

	}


}
