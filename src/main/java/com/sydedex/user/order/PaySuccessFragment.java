/*
 * Shows a fixed layout for a finished payment with no title; it owns no controller, so addHook
 * binds nothing, and newInstance takes no arguments.
 */
package com.sydedex.user.order;

import android.support.v4.app.Fragment;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;

@HYLayout(R.layout.fragment_pay_success_layout)
public class PaySuccessFragment extends BaseFragment{
    @Override
    public void addHook(IController.Hook hook) {

    }

    @Override
    public String getTitle() {
        return null;
    }

    public static Fragment newInstance() {
        PaySuccessFragment fragment = new PaySuccessFragment();
        return fragment;
    }
}
