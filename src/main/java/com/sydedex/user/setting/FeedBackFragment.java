/*
 * Sends user feedback. The button handler reads the phone and feedback fields and rejects empty
 * feedback text with a toast. It then shows a loading dialog and passes an RQFeedBack, built with
 * the platform tag "android", to ApiClient. The reply does not come through a controller hook,
 * since addHook is left empty. It arrives as an OkEmpty event for the Otto subscriber, which hides
 * the dialog and confirms success.
 */
package com.sydedex.user.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.communication.ApiClient;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.protocol.mode.request.RQFeedBack;
import com.sydedex.protocol.mode.response.OkEmpty;
import com.squareup.otto.Subscribe;

@HYLayout(R.layout.fragment_feed_back_layout)
public class FeedBackFragment extends BaseFragment {
    @HYView(R.id.et_phone)
    EditText et_phone;
    @HYView(R.id.et_feedback)
    EditText et_feedback;
    @HYView(R.id.btn_feedback)
    Button btn_feedback;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();
    }

    @HYOnClick({R.id.btn_feedback})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback:
                String feedback = et_feedback.getText().toString();
                String phone = et_phone.getText().toString();
                // Only the feedback text is required; an empty phone is sent as an empty string.
                if (TextUtils.isEmpty(feedback)) {
                    SydedexToastUtil.showShoreToast(getActivity(), R.string.empty_content);
                    return;
                }
                // Shown before the request is sent; feedback() hides it when the reply arrives.
                showLoadingDialog();
                ApiClient.getInstance().feedBack(RQFeedBack.build(phone, feedback, "android"));
                break;
        }
    }

    @Subscribe
    public void feedback(OkEmpty empty) {
        hideLoadingDialog();
        SydedexToastUtil.showShoreToast(getActivity(), R.string.feedback_success);
    }

    @Override
    public void addHook(IController.Hook hook) {

    }

    public static Fragment newInstance() {
        Fragment fragment = new FeedBackFragment();
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.feedback);
    }

}
