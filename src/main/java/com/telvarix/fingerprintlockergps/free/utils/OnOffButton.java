/*
 * Toggle view that draws one of two bitmaps depending on a checked flag. It has no touch handling
 * of its own, so its owner changes the state through setChecked, which triggers a redraw.
 */
package com.telvarix.fingerprintlockergps.free.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.telvarix.fingerprintlockergps.free.R;

public class OnOffButton extends View {

	/**
	 * Decoded in field initializers, which run after the View constructor has finished, so
	 * getResources is usable here; every instance decodes its own copies.
	 */
	private Bitmap bmpOff = BitmapFactory.decodeResource(getResources(),
			R.drawable.btn_of);
	private Bitmap bmpOn = BitmapFactory.decodeResource(getResources(),
			R.drawable.btn_on);
	private boolean checked;

	public OnOffButton(Context context) {
		super(context);

	}

	public OnOffButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnOffButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored: the view is always exactly the size of the on bitmap, and
		// the off bitmap is drawn within that same area.
		setMeasuredDimension(bmpOn.getWidth(), bmpOn.getHeight());
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		canvas.drawBitmap(!checked ? bmpOff : bmpOn, 0, 0, null);
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}
}
