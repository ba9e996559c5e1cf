/*
 * Shows the feedback layout in an untitled dialog with a transparent window and exposes its five
 * answer buttons through numbered getter and setter pairs, one pair per button. It never calls
 * setCancelable, so it keeps whatever the Dialog default is. Callers attach all click handling,
 * because none is set here.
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
 * Feedback dialog with five answer buttons.
 *
 */
public class FeedbackDialog extends Dialog {
	private final Context context;
	/**
	 * The fields map to the layout ids uninst1 through uninst5 in the same order, and all of them
	 * are null until onCreate runs.
	 */
	private Button uninstalButton1;
	private Button uninstalButton2;
	private Button uninstalButton3;
	private Button uninstalButton4;
	private Button uninstalButton5;

	public FeedbackDialog(Context context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_dialog_layout);
		// The buttons are not built in code, so each id must exist in feedback_dialog_layout or
		// findViewById yields null for it.
		uninstalButton1 = (Button) findViewById(R.id.uninst1);		
		uninstalButton2 = (Button) findViewById(R.id.uninst2);		
		uninstalButton3 = (Button) findViewById(R.id.uninst3);		
		uninstalButton4 = (Button) findViewById(R.id.uninst4);		
		uninstalButton5 = (Button) findViewById(R.id.uninst5);		
	}
	
	public Button getUninstallButton1(){
		return this.uninstalButton1;
	}
	
	/**
	 * Each setter replaces only its stored field; the layout keeps its own button.
	 */
	public void setUninstallButton1(Button uninstallButton){
		this.uninstalButton1 = uninstallButton;
	}
	
	public Button getUninstallButton2(){
		return this.uninstalButton2;
	}
	
	public void setUninstallButton2(Button uninstallButton){
		this.uninstalButton2 = uninstallButton;
	}
	
	public Button getUninstallButton3(){
		return this.uninstalButton3;
	}
	
	public void setUninstallButton3(Button uninstallButton){
		this.uninstalButton3 = uninstallButton;
	}
	
	public Button getUninstallButton4(){
		return this.uninstalButton4;
	}
	
	public void setUninstallButton4(Button uninstallButton){
		this.uninstalButton4 = uninstallButton;
	}
	
	public Button getUninstallButton5(){
		return this.uninstalButton5;
	}
	
	public void setUninstallButton5(Button uninstallButton){
		this.uninstalButton5 = uninstallButton;
	}
	
}
