package com.sydedex.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sydedex.widget.RoundedImageView;

/**
 * Older name of the round avatar view; it draws the same as RoundedImageView.
 */
public class SydedexRoundedImageView extends RoundedImageView {

    public SydedexRoundedImageView(Context context) {
        super(context);
    }

    public SydedexRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SydedexRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
