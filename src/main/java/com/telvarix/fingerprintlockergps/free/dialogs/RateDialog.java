/*
 * Untitled, non-cancelable dialog with a transparent window that shows the rate layout and returns
 * its two buttons to the caller, which sets their actions.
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
 * RateDialog asks the user to rate the application, with a rate and a later button.
 *
 */
public class RateDialog extends Dialog{
	private final Context context;
	private Button rateButton;
	private Button laterButton;

	public RateDialog(Context context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate_dialog_layout);
		setCancelable(false);
		
		// The rate button is looked up under the id buy within rate_dialog_layout, so that layout
		// must define both buy and later.
		rateButton = (Button) findViewById(R.id.buy);
		laterButton = (Button) findViewById(R.id.later);		
	}
	
	public Button getRateButton(){
		return this.rateButton;
	}
	
	/**
	 * Changes only the stored reference; both getters return null before onCreate.
	 */
	public void setRateButton(Button rateButton){
		this.rateButton = rateButton;
	}
	
	public Button getLaterButton(){
		return laterButton;
	}
	
	public void setLaterButton(Button laterButton){
		this.laterButton = laterButton;
	}
}
