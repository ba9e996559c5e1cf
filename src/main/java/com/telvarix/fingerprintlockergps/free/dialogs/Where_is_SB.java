/*
 * Full-screen translucent dialog that keeps the screen on and marks where the secret button sits.
 * It centres a border box half the size of the given screen dimensions. It then places a 50 by 50
 * semi-transparent red button at half the stored secret button coordinates, so both box and
 * position are at half scale. The next button is handed to the caller.
 */
package com.telvarix.fingerprintlockergps.free.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.telvarix.fingerprintlockergps.free.R;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;

/**
 * 
 * Where_is_SB shows where the secret button is placed.
 * 
 */
public class Where_is_SB extends Dialog {
	
	private final Context context;
	private Button nextButton;

	private ImageButton trick;
	private RelativeLayout trickLayout;

	public  int screenX;
	public  int screenY;

	public Where_is_SB(Context context,int X,int Y) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;
		screenX = X;
		screenY = Y;
		init();
	}	

	/**
	 * This constructor ignores theme and leaves screenX and screenY at 0, so the border box gets
	 * zero width and height.
	 */
	public Where_is_SB(Context context,int theme) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;
		init();
	}

	private void init() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.where_is_sb_layout);
		// Overrides the false set in init, so back can dismiss the shown dialog.
		setCancelable(true);

		nextButton = (Button) findViewById(R.id.next_button);		
		secretButton(screenX ,screenY);
	}

	public Button getNextButton(){
		return nextButton;
	}

	public void setNextButton(Button nextButton){
		this.nextButton = nextButton;
	}

	/**
	 * 
	 * Method that simulated 'secret' button for test.
	 * 
	 * @param  screenWidth  is layout scaled by screen width
	 * @param  screenHeight is layout scaled by screen height
	 */
	private void secretButton(int screenWidth,int screenHeight){
		RelativeLayout.LayoutParams border = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		try{
			// Example: a 1080 by 1920 screen gives a 540 by 960 box centred in its parent.
			border.width = screenWidth/2;
			border.height = screenHeight/2;

			border.addRule(RelativeLayout.CENTER_HORIZONTAL);
			border.addRule(RelativeLayout.CENTER_VERTICAL);

		}catch(NullPointerException npex){			
			border.width = screenWidth/2;
			border.height = screenHeight/2;
		}

		RelativeLayout borderLayout = (RelativeLayout) findViewById(R.id.border_w);

		borderLayout.setLayoutParams(border);

		RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		try{
			rel_btn.width = 50;
			rel_btn.height = 50;
			// Halving matches the half-size box: a stored position of 400, 800 gives margins of
			// 200, 400. If AppSettings.s is null, the catch below puts the button at margins 0, 0.
			rel_btn.leftMargin = AppSettings.s.getSecretButonX() / 2; 
			rel_btn.topMargin = AppSettings.s.getSecretButonY() / 2;

		}catch(NullPointerException npex){
			rel_btn.leftMargin = 0; 
			rel_btn.topMargin = 0;
			rel_btn.width = 50; 
			rel_btn.height = 50;
		}

		trick = new ImageButton(getContext());
		trick.setBackgroundColor(0x99FF0000);
		trick.setLayoutParams(rel_btn);

		trickLayout = (RelativeLayout) findViewById(R.id.trick_layout_w);			
		// Raised above its siblings so the added marker is drawn on top.
		trickLayout.bringToFront();
		trickLayout.addView(trick);
	}

}
