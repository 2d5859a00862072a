package com.sydedex.widget;

import android.content.Context;

/**
 * DividerItemDecoration that leaves out the first skipCount items (e.g. a header), so dividers
 * are only drawn between the items that follow.
 */
public class NearDividerDecoration extends DividerItemDecoration {

    private final int skipCount;

    public NearDividerDecoration(Context context, int orientation, int dividerSize, int dividerColor, int skipCount) {
        super(context, orientation, dividerSize, dividerColor);
        this.skipCount = skipCount;
    }

    @Override
    protected boolean hasDivider(int position, int itemCount) {
        return position >= skipCount && super.hasDivider(position, itemCount);
    }
}
