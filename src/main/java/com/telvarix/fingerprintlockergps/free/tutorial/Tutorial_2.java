/*
 * Lets the user choose the vibration count with a seek bar and saves each change to AppSettings.s,
 * which must exist before onCreate runs. onCreate loads the stored count, and vibrationNumber
 * builds the label and the bar from it. Zero is never kept, since the listener turns it into 1 and
 * shows a warning.
 */
package com.telvarix.fingerprintlockergps.free.tutorial;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telvarix.fingerprintlockergps.free.R;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;

public class Tutorial_2 extends Dialog {

	private SeekBar seekVib;
	private TextView textVib;
	private int vibNr;
	private Button nextButton;
	private final Context context;

	public Tutorial_2(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;
		init();
	}

	public Tutorial_2(Context context, int themeLight) {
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
		setContentView(R.layout.tutorial_2_layout);
		setCancelable(false);

		/* Move to next (or skip) */
		nextButton = (Button) findViewById(R.id.next_button);

		// Read first because vibrationNumber uses it for the label and the starting position.
		vibNr = AppSettings.s.getVibrationNr();
		vibrationNumber();

	}

	public Button getNextButton() {
		return nextButton;
	}

	public void setNextButton(Button nextButton) {
		this.nextButton = nextButton;
	}

	public void vibrationNumber() {
		textVib = (TextView) findViewById(R.id.vibration_text_t);
		textVib.setText("Vibration Nr: " + vibNr);

		seekVib = (SeekBar) findViewById(R.id.vibration_seek_t);
		seekVib.setProgress(vibNr);
		seekVib.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// One toast per listener lets the isShown check skip showing it again while it is
			// still on screen.
			final Toast toast = Toast.makeText(context, "Vibration number cannot be 0 ", Toast.LENGTH_SHORT);

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				vibNr = progress;

				// Moving to 0 stores and shows 1, and pushes the bar back to 1 as well.
				if (vibNr == 0) {
					vibNr = 1;
					seekVib.setProgress(vibNr);
					if (!toast.getView().isShown())
						toast.show();
				}
				textVib.setText("Vibration Nr: " + vibNr);
				// Saved on every change, so the stored count follows the bar while it is dragged.
				AppSettings.s.setVibrationNr(vibNr);
			}
		});
	}

}
