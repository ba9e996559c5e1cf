/*
 * Full-screen, translucent, untitled dialog that shows the info layout and hands its OK button,
 * with no listener set, to the caller. Back does not dismiss it.
 */
package com.telvarix.fingerprintlockergps.free.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.telvarix.fingerprintlockergps.free.R;

/**
 * 
 * InfoDialog shows an information layout with an OK button.
 *
 */
public class InfoDialog extends Dialog {
	private final Context context;
	private Button infoButton;

	public InfoDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;
		init();
	}

	/**
	 * The theme argument is ignored; both constructors use the same translucent full-screen theme.
	 */
	public InfoDialog(Context context, int theme) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;
		init();
	}

	private void init() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_dialog_layout);
		// Repeats the non-cancelable setting from init, so the dialog stays non-cancelable after
		// creation.
		setCancelable(false);
		
		infoButton = (Button) findViewById(R.id.ok_button);	
	}
	
	public Button getInfoButton(){
		return infoButton;
	}
	
	public void setInfoButton(Button infoButton){
		this.infoButton = infoButton;
	}

}
