/*
 * Shows Inquiry entries as rows with the title, the usage text, a cover thumbnail and a money line
 * whose text depends on the item's sale state. Tapping the top area of a row opens GoodsActivity
 * for that item, passing its id in a Bundle. For items on sale, the money line is built from two
 * labels plus the price, and a character range is passed so that SydedexTextView colours the part
 * after the first label.
 */
package com.sydedex.user.inquiry.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.core.widget.SydedexTextView;
import com.sydedex.goods.GoodsActivity;
import com.sydedex.protocol.mode.common.Inquiry;
import com.sydedex.widget.SydedexRecycleAdapter;

import java.util.ArrayList;

public class InquiryAdapter extends SydedexRecycleAdapter {


    /**
     * Null until setList is called; the item count reads zero until then.
     */
    private ArrayList<Inquiry> list;

    public ArrayList<Inquiry> getList() {
        return list;
    }

    public void setList(ArrayList<Inquiry> list) {
        this.list = list;
    }

    public InquiryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getHYItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second parameter is the view type, although it is named position. Inflating without
        // a parent drops the layout_ attributes of the item's root view.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_inquiry_layout, null);
        InquiryHolder inquiryHolder = new InquiryHolder(v);
        return inquiryHolder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        InquiryHolder inquiryHolder = (InquiryHolder) viewHolder;

        // Declared final so the click listener below can capture this row's item.
        final Inquiry inquiry = list.get(i);

        inquiryHolder.tv_name.setText(inquiry.getArt().getTitle());
        inquiryHolder.tv_category.setText(inquiry.getArt().getUsage());
        // The size text is cleared on every bind, so a reused row never keeps text from an earlier
        // item.
        inquiryHolder.tv_size.setText("");

        // Each bind sets a new listener, which replaces the one left by the item this holder
        // showed before.
        inquiryHolder.rl_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The goods screen receives the item id under the key "artId".
                bundle.putString("artId", inquiry.getArt().getId());
                GoodsActivity.launch(mContext, bundle);
            }
        });

        switch (inquiry.getArt().getSale_state()){
            case "on_sale":

                // If sold_money is 6 characters, m is 1 and the price is "500", the string is 10
                // characters long, start is 6 and the range 6 to 10 covers the m text and the
                // amount.
                StringBuffer str = new StringBuffer();
                str.append(mContext.getString(R.string.sold_money));
                str.append(mContext.getString(R.string.m));
                str.append(inquiry.getArt().getPrice());

                // The coloured span starts right after the sold_money label and covers the amount.
                // The price is appended at the end.
                int start = mContext.getString(R.string.sold_money).length();
                inquiryHolder.tv_money.setText(str.toString(), start, str.length(), R.color.blue);
                break;

            case "not_sale":
            // Both states share the not-sold text with the default branch.
            case "no_inquire":
                inquiryHolder.tv_money.setText(mContext.getString(R.string.not_sold));
                break;

            case "other_sold":
            // Both sold states show the same has-sold text.
            case "sydedex_sold":
                inquiryHolder.tv_money.setText(mContext.getString(R.string.has_sold));
                break;

            default:
                // Any sale state not listed above falls back to the not-sold text.
                inquiryHolder.tv_money.setText(mContext.getString(R.string.not_sold));
                break;
        }

        SydedexImageManager.getInstance().request(inquiry.getArt().getCover() + "!200x200", inquiryHolder.iv_art);

    }

    @Override
    public int getHYItemViewType(int i) {
        return 0;
    }

    class InquiryHolder extends RecyclerView.ViewHolder{

        ImageView iv_art;
        TextView tv_name, tv_category, tv_size;
        /**
         * Typed as SydedexTextView because the on-sale branch uses its setText overload that takes
         * a range and a colour.
         */
        SydedexTextView tv_money;
        RelativeLayout rl_top;

        public InquiryHolder(View itemView) {
            super(itemView);
            iv_art = (ImageView)itemView.findViewById(R.id.iv_art);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            tv_category = (TextView)itemView.findViewById(R.id.tv_category);
            tv_size = (TextView)itemView.findViewById(R.id.tv_size);
            tv_money = (SydedexTextView)itemView.findViewById(R.id.tv_money);
            rl_top = (RelativeLayout)itemView.findViewById(R.id.rl_top);
        }
    }
}
