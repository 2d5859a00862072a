/*
 * Acts as a menu screen with two rows. A click on either row adds the matching notification
 * screen, orders or inquiry replies, into the main_content container through BaseFragment.add. It
 * binds no controller hooks.
 */
package com.sydedex.user.notification;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;

@HYLayout(R.layout.fragment_message_center_layout)
public class MessageCenterFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showNavigationIcon();

    }

    /**
     * Only the two listed ids are wired to this method, so the switch needs no default branch.
     */
    @HYOnClick({R.id.rl_order_help, R.id.rl_inquiry})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.rl_order_help:
                add(getFragmentManager(), R.id.main_content, MessageOrderFragment.newInstance());
                break;

            case R.id.rl_inquiry:
                add(getFragmentManager(), R.id.main_content, MessageInquiryFragment.newInstance());
                break;
        }
    }

    @Override
    public void addHook(IController.Hook hook) {

    }

    public static Fragment newInstance() {
        Fragment fragment = new MessageCenterFragment();
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.message_center);
    }
}
