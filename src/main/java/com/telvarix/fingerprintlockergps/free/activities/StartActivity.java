/*
 * Runs the launch screen: onCreate makes the window full-screen, records the display size and
 * makes sure the shared AppSettings exists. Each onResume checks the first-time flag in
 * AppSettings. When it is cleared, the user goes straight to SettingsActivity. When it is set, the
 * user goes through three dialogs in turn: IntroTutorial (email entry), then Tutorial_1, then
 * Tutorial_2. Each dialog's next button opens the following one. A valid email may also start a
 * background send through FingerprintAPI. Only confirming the last dialog clears the flag and
 * leaves for settings.
 */
package com.telvarix.fingerprintlockergps.free.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.telvarix.fingerprintlockergps.free.R;
import com.telvarix.fingerprintlockergps.free.tutorial.IntroTutorial;
import com.telvarix.fingerprintlockergps.free.tutorial.Tutorial_1;
import com.telvarix.fingerprintlockergps.free.tutorial.Tutorial_2;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;
import com.telvarix.fingerprintlockergps.free.utils.FingerprintAPI;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class StartActivity extends Activity {

    /**
     * Display size in pixels, read once in onCreate and passed to Tutorial_1 for its layout.
     */
    private int screenWidth, screenHeight;

    private SimpleDateFormat dateFormat;
    private Calendar calendarB;
    /**
     * Set when the intro dialog opens and never reset, so a later onResume of the same instance
     * does not stack a second intro dialog over the first.
     */
    private boolean tutorialShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so this order has to stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
               WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.start_layout);

        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        // onResume dereferences AppSettings.s directly, so it must be set up before the first
        // resume.
        if (AppSettings.s == null)
            new AppSettings(getApplicationContext());

    }

    @Override
    protected void onResume() {
        super.onResume();


        // This runs on every resume, not just the first, so the first-run check repeats; the
        // tutorial is shown once per screen. The flag is cleared only when the last tutorial
        // dialog is confirmed.
        if (AppSettings.s.getFirstTime()){
            firstTimeTutorial();
        } else{
            Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
            // CLEAR_TOP plus finish() keeps this launch screen out of the back stack, so Back from
            // settings does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }

    private void firstTimeTutorial(){
        // Re-checks the flag as well as the local guard, so the intro opens only while first-run
        // is still pending.
        if (AppSettings.s.getFirstTime() && !tutorialShown){
            tutorialShown = true;
            final IntroTutorial dialog = new IntroTutorial(this);
            dialog.show();
            dialog.getNextButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // checkEmail updates isEmailValid, so it must run before the field is read.
                    dialog.checkEmail();
                    if (dialog.isEmailValid)
                    {
                        // The next tutorial opens before this dialog is dismissed, so no moment
                        // passes with no dialog on screen.
                        firstTutorial();
                        dialog.dismiss();
                        // The email is sent only while the first-time flag is still set and
                        // SettingsActivity.secondtimeTutorial is false.
                        if(AppSettings.s.getFirstTime() && !SettingsActivity.secondtimeTutorial)
                        {
                            // The network call runs in doInBackground on a worker thread. The
                            // toast runs in onPostExecute on the UI thread. The toast ignores any
                            // outcome of sendInfo and appears whenever the background step returns
                            // normally.
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... params) {
                                    new FingerprintAPI().sendInfo(AppSettings.s.getEmail());
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void result) {
                                    Toast.makeText(StartActivity.this, " Info sent. Check your e-mail !", Toast.LENGTH_LONG).show();
                                }
                            }.execute();
                        }
                    }
                    else
                    {
                        // An invalid email leaves the intro dialog open, so the user can correct
                        // it and press next again.
                        Toast.makeText(StartActivity.this, "Please enter a valid email!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Second step of the chain. It receives the screen size recorded in onCreate.
     */
    private void firstTutorial(){
        final Tutorial_1 dialog = new Tutorial_1(this, screenWidth, screenHeight);
        dialog.show();
        dialog.getNextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondTutorial();
                dialog.dismiss();
            }
        });
    }

    private void secondTutorial(){
        final Tutorial_2 dialog = new Tutorial_2(this);
        dialog.show();
        dialog.getNextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before navigating, so every later resume or launch takes the
                // direct route to settings.
                AppSettings.s.setFirstTime(false);
                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
    }

    }
