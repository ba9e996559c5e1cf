/*
 * Shows a full-screen dialog that cannot be cancelled, where the user types an email address
 * twice, and saves the address to the shared AppSettings once both entries agree and match an
 * address pattern. onCreate binds the two fields, creates AppSettings.s if needed and prefills
 * both fields from the stored email. checkEmail reads those fields directly, so it only works
 * after onCreate, and it leaves its verdict in isEmailValid.
 */
package com.telvarix.fingerprintlockergps.free.tutorial;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.telvarix.fingerprintlockergps.free.R;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IntroTutorial extends Dialog {
	/**
	 * Verdict of the latest checkEmail call; false until such a call has run and passed.
	 */
	public boolean isEmailValid = false;

	private EditText enterEmail, confirmEmail;
	private String email, confirm;
	private String finalEmail;
	private final Context context;

	private Button nextButton;

	public IntroTutorial(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;
		init();
	}

	public IntroTutorial(Context context, int themeLight) {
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
		setContentView(R.layout.tutorial_info_layout);
		setCancelable(false);

		// getEmail below dereferences the singleton, so it is created here when no instance exists
		// yet.
		if (AppSettings.s == null)
			AppSettings.s = new AppSettings(context);

		/* Move to next (or skip) */
		nextButton = (Button) findViewById(R.id.next_button);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		enterEmail = (EditText) findViewById(R.id.enterEmail);
		confirmEmail = (EditText) findViewById(R.id.confirmEmail);

		// Only a stored value containing "@" is copied into both fields; otherwise they keep their
		// layout text.
		if (AppSettings.s.getEmail().contains("@")) {
			enterEmail.setText(AppSettings.s.getEmail());
			confirmEmail.setText(AppSettings.s.getEmail());
		}

		email = enterEmail.getText().toString();
		confirm = confirmEmail.getText().toString();

	}

	public Button getNextButton() {
		return nextButton;
	}

	public void setNextButton(Button nextButton) {
		this.nextButton = nextButton;
	}

	/*
	 * check if the email is in correct form and matches the confirmation
	 */
	public void checkEmail() {
		email = enterEmail.getText().toString();
		confirm = confirmEmail.getText().toString();

		String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(email);
		// A failed check leaves the saved email as it was.
		if ((matcher.matches()) && (email.equals(confirm))) {
			isEmailValid = true;
			AppSettings.s.setEmail(confirm);
		}
		else
			isEmailValid = false;

	}

}
