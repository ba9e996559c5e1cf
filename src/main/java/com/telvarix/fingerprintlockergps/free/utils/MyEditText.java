/*
 * EditText that treats its starting text as a placeholder. Touching it while that text is shown
 * empties the field, and leaving the field empty when focus is lost puts the starting text back.
 */
package com.telvarix.fingerprintlockergps.free.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class MyEditText extends EditText implements View.OnFocusChangeListener, View.OnTouchListener {


    private String defValue;

    public MyEditText(Context context) {
        super(context);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Captured once at construction, so for an inflated view it is the XML text; text set
        // later by code does not become the default.
        defValue = getText().toString();
        setTextColor(0xff98afff);
        setOnFocusChangeListener(this);
        setOnTouchListener(this);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // matches("") is true only for an empty string.
            if (getText().toString().matches("")){
                setText(defValue);
            }
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getText().toString().equals(defValue)) {
                this.setText("");
            }
        }

        // Returning false passes the touch on to the normal EditText handling, so focus and the
        // cursor still work.
        return false;
    }
}
