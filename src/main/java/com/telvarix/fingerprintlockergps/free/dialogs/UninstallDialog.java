/*
 * Full-screen, translucent, untitled dialog that shows the uninstall layout and exposes its single
 * button through getUninstallButton, with no listener set here.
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
 * UninstallDialog shows information about uninstalling the application.
 *
 */
public class UninstallDialog extends Dialog {
	private final Context context;
	private Button uninstalButton;

	public UninstallDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;
		init();
	}

	/**
	 * The theme argument is not used; the fixed translucent full-screen theme applies either way.
	 */
	public UninstallDialog(Context context, int theme) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;
		init();
	}

	private void init() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// onCreate later sets cancelable to true, so once the dialog is created, back can dismiss
		// it.
		this.setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uninstal_dialog_layout);
		setCancelable(true);
		
		// Null until onCreate runs; the setter only replaces this field.
		uninstalButton = (Button) findViewById(R.id.uninstal_button);		
	}
	
	public Button getUninstallButton(){
		return uninstalButton;
	}
	
	public void setUninstallButton(Button uninstallButton){
		this.uninstalButton = uninstallButton;
	}

}
