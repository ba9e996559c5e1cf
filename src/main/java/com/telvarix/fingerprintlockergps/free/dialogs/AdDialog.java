/*
 * Loads a fixed web address into a WebView inside an untitled, non-cancelable dialog with a
 * transparent window. A progress bar shows until the page finishes. Then the web view appears and
 * the close button turns visible one second later, or five seconds after creation if that comes
 * first. No click listener is set here, so callers reach the button through getCloseButton.
 */
package com.telvarix.fingerprintlockergps.free.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.telvarix.fingerprintlockergps.free.R;

/**
 * 
 * AdDialog presents the ads from the ads provider.
 *
 */
public class AdDialog extends Dialog {
	private final Context context;
	private Button closeButton;
	private Handler handler;
	//Progres resource
	ProgressBar progresBar;
	//View for AD
	private WebView webAd;

	public AdDialog(Context context) {
		super(context);
		this.context = context;

		// Window features must be requested before any content is set, and content is only set
		// later in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ads_dialog_layout);
		// Back does not dismiss the dialog.
		setCancelable(false);
		handler = new Handler();
		closeButton = (Button) findViewById(R.id.close_button);
		// INVISIBLE rather than GONE keeps the button's place in the layout, and the five-second
		// check tests for exactly this state.
		closeButton.setVisibility(View.INVISIBLE);
		progresBar = (ProgressBar) findViewById(R.id.progressBar);
		
		webAd = (WebView) findViewById(R.id.webView_ad);
         webAd.getSettings().setJavaScriptEnabled(true);
         webAd.setVerticalScrollBarEnabled(false);
         webAd.setWebViewClient(new WebViewClient()
         {
             @Override
             public void onPageFinished(WebView view, String url)
             {
                 findViewById(R.id.progressBar).setVisibility(View.GONE);
                 findViewById(R.id.webView_ad).setVisibility(View.VISIBLE);
                 handler.postDelayed(new Runnable() {
 					
 					@Override
 					public void run() {
 						closeButton.setVisibility(View.VISIBLE);
 					}
 				}, 1000);
             }
             
             @Override
             public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	 // https links open in another app through ACTION_VIEW, and returning true stops
            	 // the WebView from following them. A null URL or any other scheme returns false
            	 // and loads in place.
            	 if (url != null && url.startsWith("https://")) {
            	       view.getContext().startActivity(
            	           new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            	       return true;
            	  } else {
            	       return false;
            	  }
             }
         });
         webAd.loadUrl("https://ads.example/knight");
		
		// Show the close button anyway if the page has not finished loading
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Example: if the page finishes at 2 s, the button shows at 3 s and this check
				// does nothing. If the page never finishes, the button appears here at 5 s.
				if(closeButton.getVisibility() == View.INVISIBLE){
					closeButton.setVisibility(View.VISIBLE);
				}				
			}
		}, 5000);	
	}
	
	/**
	 * Null until onCreate has run.
	 */
	public Button getCloseButton() {
		return closeButton;
	}
	
	public void setCloseButton(Button closeButton) {
		this.closeButton = closeButton;
	}
}
