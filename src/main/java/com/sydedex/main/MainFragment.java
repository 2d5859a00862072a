/*
 * A fragment with no behaviour of its own: it uses the main layout, passes results and errors
 * straight to the base class, registers no controller hook and returns an empty title.
 */
package com.sydedex.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;

/**
 * 首页
 */
@HYLayout(R.layout.fragment_main_layout)
public class MainFragment extends BaseFragment {

    /**
     * A public constructor with no arguments, which Android needs to recreate the fragment, and
     * which newInstance also uses.
     */
    public MainFragment() {
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Left empty, so this fragment binds no controller ids.
     */
    @Override
    public void addHook(IController.Hook hook) {

    }


    public static Fragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
    }

    @Override
    public String getTitle() {
        return "";
    }
}
