package com.sydedex.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sydedex.utils.TextViewUtils;

/**
 * TextView that can show a text with one coloured part.
 */
public class SydedexTextView extends TextView {

    public SydedexTextView(Context context) {
        super(context);
    }

    public SydedexTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SydedexTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows text with characters start (inclusive) to end (exclusive) in the colour resource
     * colorRes.
     */
    public void setText(String text, int start, int end, int colorRes) {
        setText(text);
        TextViewUtils.setTextViewSpan(this, start, end, colorRes);
    }
}
