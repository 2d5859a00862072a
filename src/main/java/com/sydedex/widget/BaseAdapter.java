/*
 * Adds nothing of its own beyond getLayout, which passes its arguments straight to the parent
 * adapter's inflateLayout.
 */
package com.sydedex.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Older name of com.sydedex.adapter.BaseAdapter, with getLayout for inflateLayout.
 */
public abstract class BaseAdapter<T> extends com.sydedex.adapter.BaseAdapter<T> {

    public BaseAdapter(Context context) {
        super(context);
    }

    public View getLayout(int layoutId, ViewGroup parent) {
        return inflateLayout(layoutId, parent);
    }
}
