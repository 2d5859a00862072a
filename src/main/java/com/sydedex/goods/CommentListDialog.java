/*
 * Dialog subclass whose constructor only hands the context to Dialog and sets no content view
 * itself.
 */
package com.sydedex.goods;

import android.app.Dialog;
import android.content.Context;

import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;

/**
 * 评论列表的dialog
 */
@HYLayout(R.layout.fragment_comment_list_layout)
public class CommentListDialog extends Dialog {
    public CommentListDialog(Context context) {
        super(context);
    }
}
