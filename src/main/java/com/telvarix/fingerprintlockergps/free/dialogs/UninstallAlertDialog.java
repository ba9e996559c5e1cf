/*
 * Untitled dialog with a transparent window that shows the uninstall alert layout and exposes its
 * single button as the OK button, with no listener set here.
 */
package com.telvarix.fingerprintlockergps.free.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.telvarix.fingerprintlockergps.free.R;

/**
 * 
 * UninstallAlertDialog shows an alert about uninstalling the application.
 * 
 */
public class UninstallAlertDialog extends Dialog {

	
	private final Context context;
	private Button uninstalAlertButton;

	public UninstallAlertDialog(Context context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uninstal_alert_dialog_layout);
		// Cancelable, so the back key can close the dialog without the button ever being pressed.
		setCancelable(true);
		
		uninstalAlertButton = (Button) findViewById(R.id.uninstal_alert_button); 
	}
	
	/**
	 * Returns the uninstal_alert_button view, or null before onCreate has run.
	 */
	public Button getOkButton(){
		return uninstalAlertButton;
	}
	
	public void setOkButton(Button okButton){
		 this.uninstalAlertButton = okButton;
	}
}
