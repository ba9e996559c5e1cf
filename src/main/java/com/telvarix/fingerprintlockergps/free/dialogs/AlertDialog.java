/*
 * Untitled, non-cancelable dialog with a transparent window that inflates the alert layout and
 * hands its single button, with no listener set, to the caller.
 */
package com.telvarix.fingerprintlockergps.free.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.telvarix.fingerprintlockergps.free.R;

public class AlertDialog extends Dialog{
	
	private final Context context;
	private Button alertButton;

	public AlertDialog(Context context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog_layout);
		setCancelable(false);
		
		// Found only when the dialog is created, so getAlertButton returns null before show or
		// create.
		alertButton = (Button) findViewById(R.id.alert_button); 
	}
	
	public Button getAlertButton(){
		return  alertButton;
	}
	
	/**
	 * Only swaps the field; the button already in the layout is unaffected.
	 */
	public void setAlertButton(Button alertButton){
		 this.alertButton = alertButton;
	}
}
