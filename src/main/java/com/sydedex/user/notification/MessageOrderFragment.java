/*
 * Shows only the "place-order" notifications for the current user, using the same layout as the
 * inquiry notification screen. initRecycleView sets up the list, attaches an empty adapter, adds
 * the divider, shows a loading dialog and starts the ApiClient request. The reply is delivered as
 * an Otto event: a list goes to notificationList, which filters it and refreshes the adapter, and
 * an error goes to handleErrorMsg. Both of these close the dialog.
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
import com.sydedex.user.notification.adapter.MessageOrderAdapter;
import com.sydedex.widget.DividerItemDecoration;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Reuses the inquiry screen's layout, which supplies the rv_list id bound below.
 */
@HYLayout(R.layout.fragment_message_inquiry_layout)
public class MessageOrderFragment extends BaseFragment {

    @HYView(R.id.rv_list)
    RecyclerView rv_list;
    LinearLayoutManager mLinearLayoutManager;

    MessageOrderAdapter messageOrderAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showNavigationIcon();

        // The data request is also made inside initRecycleView, so this one call both builds the
        // list and starts loading.
        initRecycleView();
    }


    public void initRecycleView() {

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(mLinearLayoutManager);

        messageOrderAdapter = new MessageOrderAdapter(getActivity());
        rv_list.setAdapter(messageOrderAdapter);

        // The divider is drawn in #f5f5f5 and uses a 15dp value converted to pixels.
        rv_list.addItemDecoration(
                new DividerItemDecoration(
                        getActivity(),
                        1,
                        SydedexDisplayUtil.dp2Px(getActivity(), 15),
                        Color.parseColor("#f5f5f5")
                )
        );

        // The dialog and the request sit inside initRecycleView, so each call adds another divider
        // and sends another request.
        showLoadingDialog();

        // The reply does not come back here; it reaches notificationList or handleErrorMsg as an
        // event.
        ApiClient.getInstance().notificationList(RQNotification.build(UserManagerControl.getInstance().getId(), "1000", "1"));
    }

    // Keeps only order notifications
    @Subscribe
    public void notificationList(ArrayList<Notification> list) {
        // Otto tells events apart by class only, so an order detail's ArrayList of shipments comes
        // here too; it is skipped.
        if (!list.isEmpty() && !(list.get(0) instanceof Notification)) {
            // An empty list passes this check and clears the adapter's rows below.
            return;
        }
        // The dialog is hidden only once the list is known to hold notifications.
        hideLoadingDialog();

        ArrayList<Notification> notificationArrayList = new ArrayList<>();

        for (Notification notification : list) {
            // Calling equals on the constant means a notification with a null type is dropped
            // without error.
            if ("place-order".equals(notification.getType())) {
                notificationArrayList.add(notification);
            }
        }

        // The filtered list replaces the adapter's list; notifyDataSetChanged then redraws every
        // row.
        messageOrderAdapter.setList(notificationArrayList);
        messageOrderAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void handleErrorMsg(SydedexErrorHandler errorHandler) {
        // Any error event closes the dialog, then hands its status and message to handleError.
        hideLoadingDialog();
        handleError(errorHandler.getStatus(), errorHandler.getMessage());
    }

    public static Fragment newInstance() {
        Fragment fragment = new MessageOrderFragment();
        return fragment;
    }

    @Override
    public void addHook(IController.Hook hook) {

    }

    @Override
    public String getTitle() {
        return getString(R.string.order_help);
    }
}
