package com.sydedex.utils;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * Price with the currency sign in front, e.g. "301.0" gives "¥301.0".
     */
    public static String getFormatPrice(Context context, String price) {
        return "¥" + price;
    }

    /**
     * True when the field holds nothing but blanks.
     */
    public static boolean isEmpty(TextView textView) {
        return TextUtils.isEmpty(textView.getText().toString().trim());
    }

    /**
     * True when the field is empty; then the tip string is also shown as a toast.
     */
    public static boolean checkEmpty(TextView textView, int tipRes) {
        return checkEmptyTextView(textView.getContext(), textView, tipRes);
    }

    public static boolean checkEmptyTextView(Context context, TextView textView, int tipRes) {
        if (isEmpty(textView)) {
            ToastUtils.showShortToast(context, tipRes);
            return true;
        }
        return false;
    }

    public static void addUnderLine(TextView textView) {
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }

    /**
     * Colours characters start (inclusive) to end (exclusive) of the current text with the colour
     * resource colorRes.
     */
    public static void setTextViewSpan(TextView textView, int start, int end, int colorRes) {
        SpannableString span = new SpannableString(textView.getText());
        int color = textView.getResources().getColor(colorRes);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
