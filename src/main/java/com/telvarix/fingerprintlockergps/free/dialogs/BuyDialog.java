/*
 * Untitled, non-cancelable dialog with a transparent window that shows the buy layout and hands
 * its buy and later buttons to the caller. The caller attaches the actions, since none are set
 * here.
 */
package com.telvarix.fingerprintlockergps.free.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.telvarix.fingerprintlockergps.free.R;

public class BuyDialog extends Dialog {
	private final Context context;
	private Button buyButton;
	private Button laterButton;

	public BuyDialog(Context context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_dialog_layout);
		setCancelable(false);
		
		// Both lookups run only in onCreate, so the getters return null until the dialog has been
		// shown or created.
		buyButton = (Button) findViewById(R.id.buy);
		laterButton = (Button) findViewById(R.id.later);		
	}
	
	public Button getBuyButton(){
		return this.buyButton;
	}
	
	/**
	 * Replaces only the stored reference, not the view in the layout.
	 */
	public void setBuyButton(Button buyButton){
		this.buyButton = buyButton;
	}
	
	public Button getLaterButton(){
		return laterButton;
	}
	
	public void setLaterButton(Button laterButton){
		this.laterButton = laterButton;
	}
}
