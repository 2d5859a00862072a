/*
 * Shows one guide page: an image picked by resource id and, if asked, a button that leaves the
 * guide. newInstance puts both values into the arguments, and initViews reads them back and sets
 * up the views. A click on the button stores a flag through UserManagerControl, opens MainActivity
 * and closes the host activity.
 */
package com.sydedex.ui.splash;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.ui.main.MainActivity;

@HYLayout(R.layout.fragment_guide_layout)
public class GuideFragment extends BaseFragment {

    @HYView(R.id.tv_go_main)
    private TextView tvGoMain;

    @HYView(R.id.imageView)
    private ImageView imageView;

    private boolean showBnt;

    private int resId;

    @Override
    public void addHook(IController.Hook hook) {

    }

    @Override
    public void initViews(View parentView) {
        super.initViews(parentView);
        Bundle args = getArguments();
        if (args != null) {
            // If there are no arguments, resId and showBnt keep the values newInstance wrote to
            // the fields, or 0 and false. A missing key also reads as 0 or false.
            resId = args.getInt("resId");
            showBnt = args.getBoolean("showBnt");
        }
        if (showBnt) {
            tvGoMain.setVisibility(View.VISIBLE);
            tvGoMain.setOnClickListener(this);
        } else {
            // INVISIBLE, unlike GONE, keeps the button's space in the layout.
            tvGoMain.setVisibility(View.INVISIBLE);
        }
        imageView.setImageResource(resId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_go_main:
                // Stores false through UserManagerControl before MainActivity opens. finish then
                // takes the guide's host activity off the back stack.
                UserManagerControl.storeUse(false);
                MainActivity.launch(getActivity());
                getActivity().finish();
                break;
        }
    }

    /**
     * The values are kept in the arguments so they survive re-creation. initViews reads them, so
     * they must be set before the view is built.
     */
    public static GuideFragment newInstance(int resId, boolean showBnt) {
        GuideFragment guideFragment = new GuideFragment();
        guideFragment.resId = resId;
        guideFragment.showBnt = showBnt;
        Bundle args = new Bundle();
        args.putInt("resId", resId);
        args.putBoolean("showBnt", showBnt);
        guideFragment.setArguments(args);
        return guideFragment;
    }
}
