/*
 * Subclasses TextView without adding or overriding anything. Its three constructors forward to
 * TextView's, so layouts can inflate it with or without a style attribute.
 */
package com.xh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The student count label of a class row ("N人"). Callers use only the TextView API, and nothing
 * in the app turns a red tip on, so it draws exactly like a TextView.
 */
public class RedTipTextView extends TextView {

    public RedTipTextView(Context context) {
        super(context);
    }

    public RedTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedTipTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
