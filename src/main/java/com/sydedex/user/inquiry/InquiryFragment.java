/*
 * Shows the user's inquiries in a vertical list with light gray dividers. Once the view exists,
 * the list is set up and InquiryControl is asked to fetch the inquiries. The controller answers
 * through onSuccess or onError, tagged with action id 0, which addHook binds to it. Each
 * successful reply builds a new adapter, filled either with the returned list or with an
 * empty-state header.
 */
package com.sydedex.user.inquiry;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.InquiryControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.protocol.mode.common.Inquiry;
import com.sydedex.protocol.mode.request.body.ArtId;
import com.sydedex.user.inquiry.adapter.InquiryAdapter;
import com.sydedex.widget.DividerItemDecoration;

import java.util.ArrayList;

@HYLayout(R.layout.fragment_inquiry_layout)
public class InquiryFragment extends BaseFragment {

    @HYView(R.id.rv_inquiry)
    RecyclerView rv_inquiry;
    LinearLayoutManager mLinearLayoutManager;

    InquiryAdapter inquiryAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showNavigationIcon();

        initRecycleView();

        // The fetch starts only after the list is set up; the reply comes back later in onSuccess
        // or onError, not from this call.
        InquiryControl.getInstance().getInquiryList();
    }


    public void initRecycleView(){

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        // Vertical is also LinearLayoutManager's default, so this line only states it.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_inquiry.setLayoutManager(mLinearLayoutManager);

        // The divider is drawn in #f5f5f5 and uses a 15dp value converted to pixels for the
        // screen's density.
        rv_inquiry.addItemDecoration(
                new DividerItemDecoration(
                        getActivity(),
                        1,
                        SydedexDisplayUtil.dp2Px(getActivity(), 15),
                        Color.parseColor("#f5f5f5")
                )
        );

    }

    @Override
    public void onError(int actionId, int code, String message) {
        super.onError(actionId, code, message);
        // Only action 0 is handled, matching the id that addHook binds to InquiryControl.
        switch (actionId){
            case 0:
                handleErrorList(code, message, ArtId.class);
                break;
        }
    }

    @Override
    public void onSuccess(int actionId, Object content) {
        super.onSuccess(actionId, content);
        switch (actionId){
            case 0:

                // The content for action 0 is cast to a list of Inquiry without a check.
                ArrayList<Inquiry> list = (ArrayList<Inquiry>) content;
                // A new adapter is made on each reply and replaces the previous one when it is set
                // below.
                inquiryAdapter = new InquiryAdapter(getActivity());
                // A null or empty list leaves the adapter's list null, so it has zero item rows
                // and shows the header with the empty message and image instead.
                if (list != null && list.size() != 0){
                    inquiryAdapter.setList(list);
                }else{
                    inquiryAdapter.showHead();
                    inquiryAdapter.setHeadText(getActivity().getString(R.string.inquiry_empty));
                    inquiryAdapter.setHeadImageRes(R.mipmap.icon_search_faile);
                }

                rv_inquiry.setAdapter(inquiryAdapter);
                break;
        }
    }

    @Override
    public void addHook(IController.Hook hook) {
        // Binding the hook with id 0 before registering it makes the controller's callbacks arrive
        // with the id that the switches above test for.
        hook.bound(InquiryControl.getInstance(), 0);
        InquiryControl.getInstance().addHook(hook);
    }

    public static Fragment newInstance() {
        Fragment fragment = new InquiryFragment();
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.inquiry);
    }
}
