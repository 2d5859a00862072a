/*
 * Lists saved addresses, one inflated row per entry of an AddAddressDetail array set through
 * setAddAddressDetails. Count, holder creation, binding and view type are supplied through the
 * HY-prefixed overrides of SydedexRecycleAdapter. Every position reports ADDRESS_LIST_ITEM, so
 * onHYCreateViewHolder always takes its single case. The array must be set before rows are bound,
 * since onHYBindViewHolder indexes it directly.
 */
package com.sydedex.user.address.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.protocol.mode.response.AddAddressDetail;
import com.sydedex.widget.SydedexRecycleAdapter;

public class AddressAdapter extends SydedexRecycleAdapter {

    public static final int ADDRESS_LIST_ITEM = 1;

    public AddressAdapter(Context context) {
        super(context);
    }

    /**
     * Backing array for the rows. getHYItemCount treats null and empty the same way and returns 0
     * for both.
     */
    private AddAddressDetail[] addAddressDetails;

    public AddAddressDetail[] getAddAddressDetails() {
        return addAddressDetails;
    }

    public void setAddAddressDetails(AddAddressDetail[] addAddressDetails) {
        this.addAddressDetails = addAddressDetails;
    }

    @Override
    public int getHYItemCount() {
        if(addAddressDetails != null && addAddressDetails.length != 0){
            return addAddressDetails.length;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup viewGroup, int i) {
        AddressHolder holder = null;
        switch (i) {
            case ADDRESS_LIST_ITEM:
                // Inflated with a null parent, so the row is not attached here; the RecyclerView
                // attaches it later.
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_address_list_layout, null);
                holder = new AddressHolder(v);
                break;
        }

        return holder;

    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AddAddressDetail addAddressDetail = addAddressDetails[position];
        AddressHolder addressHolder = (AddressHolder) viewHolder;
        addressHolder.tv_name.setText(addAddressDetail.getName());
        // The parts are joined with no separator. A district whose text is the literal string
        // "null" is left out, so province "P", city "C", district "null" and address "X" show as
        // "PCX".
        StringBuffer str = new StringBuffer();
        str.append(addAddressDetail.getProvince());
        str.append(addAddressDetail.getCity());
        if (!"null".equals(addAddressDetail.getDistrict())) {
            str.append(addAddressDetail.getDistrict());
        }
        str.append(addAddressDetail.getAddress());
        addressHolder.tv_address.setText(str.toString());
        addressHolder.tv_phone.setText(addAddressDetail.getPhone());
        // Only the string "true" counts as default. Both branches set the checked state and the
        // visibility because holders are reused, and a row bound after a default one must undo it.
        if ("true".equals(addAddressDetail.getIs_default())) {
            addressHolder.cb_default_address.setChecked(true);
            addressHolder.cb_default_address.setVisibility(View.VISIBLE);
        } else {
            addressHolder.cb_default_address.setChecked(false);
            addressHolder.cb_default_address.setVisibility(View.GONE);
        }
    }

    @Override
    public int getHYItemViewType(int position) {
        return ADDRESS_LIST_ITEM;
    }

    public class AddressHolder extends RecyclerView.ViewHolder{
        public TextView tv_name;
        public TextView tv_address;
        public TextView tv_phone;
        public CheckBox cb_default_address;
        public RelativeLayout rl_address;

        public AddressHolder(View itemView) {
            super(itemView);
            // Looks up the row's views once per holder. An id missing from
            // item_address_list_layout leaves its field null.
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            rl_address = (RelativeLayout) itemView.findViewById(R.id.rl_address);
            cb_default_address = (CheckBox) itemView.findViewById(R.id.cb_default_address);
        }
    }
}
