/*
 * Shows the user's saved addresses in a vertical list and either opens one for editing or returns
 * it to the calling activity, depending on the "mode" argument. onViewCreated reads the arguments,
 * builds the adapter with per-row click handling, then shows a loading dialog and asks
 * orderControl for the list. The address array comes back through onSuccess, which fills the
 * adapter and toggles an empty-list header; refulsh repeats the same request. addHook ties
 * orderControl to the fragment's hook so its callbacks can reach it.
 */
package com.sydedex.user.address;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.OrderControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.protocol.mode.response.AddAddressDetail;
import com.sydedex.user.address.adapter.AddressAdapter;
import com.sydedex.widget.DividerItemDecoration;

@HYLayout(R.layout.fragment_address_list_layout)
public class AddressListFragment extends BaseFragment {

    @HYView(R.id.rl_address)
    RelativeLayout rl_address;
    @HYView(R.id.rl_address_list)
    RecyclerView rl_address_list;

    LinearLayoutManager mLinearLayoutManager;
    AddressAdapter addressAdapter;

    /**
     * Kept for the fragment's lifetime because addHook binds this same instance, and both
     * onViewCreated and refulsh send their requests through it.
     */
    OrderControl orderControl = new OrderControl();

    /**
     * Chooses the row-click behaviour: 0 opens the address for editing, 1 returns it as a result,
     * and any other value makes a row click do nothing.
     */
    private int mode;
    private int requestCode;

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();

        // getArguments() must be non-null, which newInstance(Bundle) provides; a missing key reads
        // as 0, so the fragment defaults to edit mode.
        mode = getArguments().getInt("mode");
        requestCode = getArguments().getInt("requestCode");

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_address_list.setLayoutManager(mLinearLayoutManager);

        // The anonymous subclass re-attaches a click listener on every bind, so each recycled
        // holder always carries the position it was last bound to.
        addressAdapter = new AddressAdapter(getActivity()) {
            @Override
            public void onHYBindViewHolder(RecyclerView.ViewHolder arg0, final int position) {
                super.onHYBindViewHolder(arg0, position);

                AddressHolder mAddressHolder = (AddressHolder) arg0;
                mAddressHolder.rl_address.setOnClickListener(new View.OnClickListener() {

                    AddAddressDetail[] mAddAddressDetails;

                    @Override
                    public void onClick(View v) {
                        switch (mode) {
                            case 0: // edit

                                // The array is fetched at click time rather than at bind time, so
                                // the item comes from whatever onSuccess last set on the adapter.
                                mAddAddressDetails = addressAdapter.getAddAddressDetails();

                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("address", mAddAddressDetails[position]);

                                add(getFragmentManager(), R.id.main_content,
                                        AddAddressFragment.newInstance(mBundle));
                                break;
                            case 1: // select

                                Bundle mData = new Bundle();
                                mAddAddressDetails = addressAdapter.getAddAddressDetails();
                                mData.putSerializable("address", mAddAddressDetails[position]);
                                Intent intent=new Intent();
                                intent.putExtras(mData);
                                // requestCode is passed as the result code instead of RESULT_OK,
                                // so the caller must check for its own request code to pick up the
                                // "address" extra.
                                getActivity().setResult(requestCode,intent);
                                getActivity().finish();
                                break;
                        }

                    }
                });
            }
        };

        rl_address_list.setAdapter(addressAdapter);

        rl_address_list.addItemDecoration(new DividerItemDecoration(getActivity(),
                1, SydedexDisplayUtil.dp2Px(getActivity(), 15),
                Color.parseColor("#f5f5f5")));

        // The dialog stays up until the response arrives in onSuccess or onError.
        showLoadingDialog();
        orderControl.getAddressList2();

    }

    @HYOnClick({R.id.rl_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:

                // The no-argument instance has no "address" bundle, so it opens the form for a new
                // address.
                add(getFragmentManager(), R.id.main_content, AddAddressFragment.newInstance());
                break;
        }
    }

    @Override
    public void refulsh() {
        showLoadingDialog();
        orderControl.getAddressList2();
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);

        // The content must be an AddAddressDetail array, otherwise the cast throws
        // ClassCastException.
        AddAddressDetail[] mAddAddressDetails = (AddAddressDetail[]) content;

        addressAdapter.setAddAddressDetails(mAddAddressDetails);

        // A null or empty array shows the header with the empty-address text; otherwise the header
        // is hidden so it does not sit above real rows.
        if (mAddAddressDetails == null || mAddAddressDetails.length == 0) {

            addressAdapter.setHeadText(getString(R.string.address_empty));
            addressAdapter.showHead();

        } else {
            addressAdapter.hideHead();
        }

        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int id, int errorCode, String errorMessage) {
        super.onError(id, errorCode, errorMessage);
        handleError(errorCode, errorMessage);
    }

    @Override
    public void addHook(IController.Hook hook) {
        // The controller is bound to the hook before the hook is registered on it.
        hook.bound(orderControl, 0x04);
        orderControl.addHook(hook);
    }

    @Override
    public String getTitle() {
        return getString(R.string.address_manager);
    }

    public static Fragment newInstance(Bundle bundle) {
        AddressListFragment mFragment = new AddressListFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

}
