/*
 * Shows a confirm dialog whose title and button labels are stored by setters and applied in
 * onCreate, so they must be set before the dialog is first shown. Only setContent also updates the
 * title view afterwards. Button clicks go to the DialogInterface listener, or dismiss the dialog
 * when none is set.
 */
package com.sydedex.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sydedex.app.R;

public class TipDialog extends SydedexDialog {

	private String content;
	private String left;
	private String right;
	private DialogInterface dialogInterface;
	private boolean single;
	private TextView tvCancel;
	private TextView tvConfirm;
	private TextView tvTitle;

	public TipDialog(final Context context) {
		super(context, R.style.DialogTheme);
	}

	public TipDialog(Context context, int themeResId) {
		super(context, themeResId);
	}
	
	public void setDialogInterface(DialogInterface dialogInterface) {
		this.dialogInterface = dialogInterface;
	}
	
	public void setContent(String content) {
		this.content = content;
		if (tvTitle != null) {
			tvTitle.setText(content);
		}
	}
	
	public void setLeftRightText(String left, String right) {
		this.left = left;
		this.right = right;
	}
	
	/**
	 * Marks single-button mode, which onCreate applies by hiding the cancel button and divider and
	 * changing the confirm background; any left label is then ignored.
	 */
	public void showSingleRight(String right) {
		single = true;
		this.right = right;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_tip_layout);
		tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
		// Empty or unset values leave the layout's own text in place.
		if (!TextUtils.isEmpty(content)) {
			tvTitle.setText(content);
		}
		tvConfirm = (TextView) findViewById(R.id.tv_dialog_confirm);
		tvCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
		if (single) {
			tvConfirm.setBackgroundResource(R.drawable.dialog_update_bg_bottom_left_right_corner_style);
			findViewById(R.id.view_divider).setVisibility(View.GONE);
			tvCancel.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(left)) {
				tvCancel.setText(left);
			}
		}
		if (!TextUtils.isEmpty(right)) {
			tvConfirm.setText(right);
		}
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a listener set, the dialog stays open, and closing it is left to the
				// listener.
				if (dialogInterface != null) {
					dialogInterface.rightClick();
				} else {
					dismiss();
				}
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogInterface != null) {
					dialogInterface.leftClick();
				} else {
					dismiss();
				}
			}
		});
	}
}
