/*
 * Collects feedback text and a contact string and sends them through its own UserManagerControl.
 * launch opens it inside the shared FragmentActivity under id 11. initViews turns the title bar's
 * right-hand text into the submit button. addHook registers for result 28, and onSuccess, on that
 * id, shows a toast and closes the host activity.
 */
package com.sydedex.ui.user;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.common.FragmentActivity;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.protocol.mode.request.RQFeedBack;
import com.sydedex.utils.TextViewUtils;
import com.sydedex.utils.ToastUtils;

@HYLayout(R.layout.fragment_feedback_layout)
public class FeedbackFragment extends BaseFragment {

    @HYView(R.id.tv_title)
    private TextView tvTitle;

    @HYView(R.id.et_content)
    private EditText etContent;

    @HYView(R.id.et_contact)
    private EditText etContact;

    @HYView(R.id.tv_title_right)
    private TextView tvRight;

    /**
     * A separate controller instance held by this fragment. addHook connects its callbacks to this
     * screen.
     */
    private UserManagerControl userController = new UserManagerControl();

    public static void launch(Context context) {
        FragmentActivity.launch(context, 11);
    }

    @Override
    public void initViews(View parentView) {
        super.initViews(parentView);
        tvTitle.setText("反馈");
        tvRight.setText("确定");
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void addHook(IController.Hook hook) {
        // Registers the hook for id 28, the same id that onSuccess handles, so the feedback result
        // comes back here.
        userController.hookIds(hook, 28);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title_right:
                // The request goes out only when checkInput returns false. The contact field is
                // not checked and may be empty, and the platform is always sent as the literal
                // "android".
                if (!checkInput()) {
                    userController.feedback(RQFeedBack.build(etContact.getText().toString(),
                            etContent.getText().toString(), "android"));
                }
                break;
        }
    }

    @Override
    public void onSuccess(int method, Object content) {
        super.onSuccess(method, content);
        switch (method) {
            case 28:
                ToastUtils.showShortToast(getContext(), R.string.feedback_success);
                getActivity().finish();
                break;
        }
    }

    private boolean checkInput() {
        // Hands the empty-content check to TextViewUtils, passing enter_feedback as the message
        // resource.
        return TextViewUtils.checkEmptyTextView(getActivity(), etContent, R.string.enter_feedback);
    }

    public static Fragment newInstance() {
        return new FeedbackFragment();
    }

}
