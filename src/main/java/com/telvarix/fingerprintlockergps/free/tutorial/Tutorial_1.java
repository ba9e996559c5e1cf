/*
 * Lets the user place a hidden button with two seek bars, and draws a red 50 by 50 preview of it
 * at the chosen spot. onCreate loads the saved coordinates from AppSettings.s, which must already
 * exist, sets up both bars with them, then draws the first preview. Each bar move stores the new
 * coordinate at once and rebuilds the preview from the stored values, so the preview reflects what
 * was saved. The screen size comes only from the three-argument constructor; the other leaves
 * screenX and screenY at 0.
 */
package com.telvarix.fingerprintlockergps.free.tutorial;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telvarix.fingerprintlockergps.free.R;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;

public class Tutorial_1 extends Dialog {

	private RelativeLayout trickLayout;
	private SeekBar seekXPoz, seekYPoz;
	private TextView textSeekXPoz, textSeekYPoz;
	private ImageButton trick;
	private ScrollView scrolView;
	/**
	 * Screen width and height as given by the caller; they set both bar maxima and the border
	 * size.
	 */
	public int screenX, screenY;
	private Button nextButton;

	/**
	 * Current bar positions, in the same units as the stored secret button coordinates.
	 */
	private int xPozition, yPozition;

	private final Context context;

	public Tutorial_1(Context context, int x, int y) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;
		screenX = x;
		screenY = y;

		init();
	}

	public Tutorial_1(Context context, int themeLight) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;

		init();
	}

	private void init() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial_1_layout);
		setCancelable(false);

		/* Move to next (or skip) */
		nextButton = (Button) findViewById(R.id.next_button);

		// Loaded before the bars are built, because they become the bars' starting progress and
		// label values.
		xPozition = AppSettings.s.getSecretButonX();
		yPozition = AppSettings.s.getSecretButonY();

		secretButtonPosition(screenX, screenY);

		secretButton(screenX, screenY);

	}

	public Button getNextButton() {
		return nextButton;
	}

	public void setNextButton(Button nextButton) {
		this.nextButton = nextButton;
	}

	/*
	 * we create secret button and also its position on screen
	 */
	private void secretButtonPosition(int screenWidth, int screenHeight) {
		xPozition(screenWidth);
		yPozition(screenHeight);
	}

	private void xPozition(int screenWidth) {
		textSeekXPoz = (TextView) findViewById(R.id.secret_Button_text_x_t);
		textSeekXPoz.setText("       Horizontal Pozition: " + xPozition);

		seekXPoz = (SeekBar) findViewById(R.id.secret_Button_seek_x_t);
		// Range runs from 0 to the width minus 100, e.g. 0 to 980 for a width of 1080.
		seekXPoz.setMax(screenWidth - 100);
		seekXPoz.setProgress(xPozition);
		// The listener is attached after setProgress, so applying the saved value neither resaves
		// it nor redraws; by the first user move, the secretButton call in onCreate has already
		// assigned trickLayout.
		seekXPoz.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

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
				textSeekXPoz.setText("      Horizontal Pozition: " + xPozition);
				// The old preview is removed before secretButton adds a new one; otherwise each
				// step would stack another button in the layout.
				trickLayout.removeAllViews();
				trick = null;

				/* save secret button x pozition */
				AppSettings.s.setSecretButonX(xPozition);

				secretButton(screenX, screenY);

			}
		});
	}

	private void yPozition(int screenHeight) {
		textSeekYPoz = (TextView) findViewById(R.id.secret_Button_text_y_t);
		textSeekYPoz.setText("    Vertical Pozition: " + yPozition);

		seekYPoz = (SeekBar) findViewById(R.id.secret_Button_seek_y_t);
		seekYPoz.setMax(screenHeight - 100);
		seekYPoz.setProgress(yPozition);
		seekYPoz.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				Toast.makeText(context, "stop", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				Toast.makeText(context, "start!!!!", Toast.LENGTH_SHORT).show();

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				yPozition = progress;
				textSeekYPoz.setText("    Vertical Pozition: " + yPozition);
				// Same clear, save and redraw sequence as the horizontal bar.
				trickLayout.removeAllViews();
				trick = null;

				/* save secret button y pozition */
				AppSettings.s.setSecretButonY(yPozition);

				secretButton(screenX, screenY);
			}
		});
	}

	/*
	 * create secret button
	 */
	private void secretButton(int screenWidth, int screenHeight) {
		// screen border
		RelativeLayout.LayoutParams border = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		try {
			// The border is half the screen in each direction and centred, e.g. 540 by 960 for a
			// 1080 by 1920 screen.
			border.width = screenWidth / 2;
			border.height = screenHeight / 2;
			border.addRule(RelativeLayout.CENTER_HORIZONTAL);
			border.addRule(RelativeLayout.CENTER_VERTICAL);

		} catch (NullPointerException e) {
			border.width = screenWidth / 2;
			border.height = screenHeight / 2;
		}

		RelativeLayout borderLayout = (RelativeLayout) findViewById(R.id.border);
		borderLayout.setLayoutParams(border);

		// secret button
		RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		try {

			rel_btn.width = 50;
			rel_btn.height = 50;

			// Margins are half the stored coordinates, matching the half-size border: a stored X
			// of 980 places the square 490 from the left edge of its layout.
			rel_btn.leftMargin = AppSettings.s.getSecretButonX() / 2;
			rel_btn.topMargin = AppSettings.s.getSecretButonY() / 2;

		} catch (NullPointerException e) {
			// If the settings object is missing, the preview falls back to the top-left corner.
			rel_btn.leftMargin = 0;
			rel_btn.topMargin = 0;
			rel_btn.width = 50;
			rel_btn.height = 50;
		}

		trick = new ImageButton(getContext());

		trick.setBackgroundColor(Color.RED);
		trick.setLayoutParams(rel_btn);

		trickLayout = (RelativeLayout) findViewById(R.id.trick_layout_t);
		// Brought to front so the preview is drawn above its sibling views.
		trickLayout.bringToFront();
		trickLayout.addView(trick);

	}

}
