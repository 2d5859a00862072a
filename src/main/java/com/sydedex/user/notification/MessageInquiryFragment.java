/*
 * Shows only the inquiry-reply notifications for the current user. Once the view exists, an empty
 * adapter is attached, a loading dialog is shown and ApiClient is asked for notifications. The
 * reply comes back as an Otto event: a list goes to notificationList, which filters it and
 * refreshes the adapter, and an error goes to handleErrorMsg. Both of these close the dialog.
 */
package com.sydedex.user.notification;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.communication.ApiClient;
import com.sydedex.communication.SydedexErrorHandler;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.protocol.mode.common.Notification;
import com.sydedex.protocol.mode.request.RQNotification;
import com.sydedex.user.notification.adapter.MessageInquiryAdapter;
import com.sydedex.widget.DividerItemDecoration;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

@HYLayout(R.layout.fragment_message_inquiry_layout)
public class MessageInquiryFragment extends BaseFragment {

    @HYView(R.id.rv_list)
    RecyclerView rv_list;
    LinearLayoutManager mLinearLayoutManager;

    MessageInquiryAdapter messageInquiryAdapter;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showNavigationIcon();

        initRecycleView();

        // The divider is drawn in #f5f5f5 and uses a 15dp value converted to pixels.
        rv_list.addItemDecoration(
                new DividerItemDecoration(
                        getActivity(),
                        1,
                        SydedexDisplayUtil.dp2Px(getActivity(), 15),
                        Color.parseColor("#f5f5f5")
                )
        );

        // Stays up until one of the two @Subscribe methods below hides it.
        showLoadingDialog();

        // The result is not returned here; it is delivered to notificationList or handleErrorMsg.
        ApiClient.getInstance().notificationList(RQNotification.build(UserManagerControl.getInstance().getId(), "1000", "1"));

    }


    public void initRecycleView() {

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        rv_list.setLayoutManager(mLinearLayoutManager);

        messageInquiryAdapter = new MessageInquiryAdapter(getActivity());
        // Attached empty so the list has an adapter at once; notificationList fills it later.
        rv_list.setAdapter(messageInquiryAdapter);

    }

    // Keeps only inquiry reply notifications
    @Subscribe
    public void notificationList(ArrayList<Notification> list) {
        // Otto tells events apart by class only, so an order detail's ArrayList of shipments comes
        // here too; it is skipped.
        if (!list.isEmpty() && !(list.get(0) instanceof Notification)) {
            // An empty list passes this check, goes on, and clears the adapter's rows.
            return;
        }
        // The dialog is hidden only after the check, so a list of another element type does not
        // close it.
        hideLoadingDialog();

        ArrayList<Notification> notificationArrayList = new ArrayList<>();

        for (Notification notification : list) {
            // Calling equals on the constant means a null type is simply dropped rather than
            // throwing.
            if ("inquire-reply".equals(notification.getType())) {
                notificationArrayList.add(notification);
            }
        }

        // With 5 notifications of which 2 are "inquire-reply", the adapter gets a new 2-item list
        // and redraws every row.
        messageInquiryAdapter.setList(notificationArrayList);
        messageInquiryAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void handleErrorMsg(SydedexErrorHandler errorHandler) {
        // Any error event closes the dialog, then hands its status and message to the base class's
        // handleError.
        hideLoadingDialog();
        handleError(errorHandler.getStatus(), errorHandler.getMessage());
    }

    @Override
    public void addHook(IController.Hook hook) {

    }

    public static Fragment newInstance() {
        Fragment fragment = new MessageInquiryFragment();
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.inquiry);
    }
}
