/*
 * Binds a list of inquiry notifications to RecyclerView rows. Each row shows the artwork's title
 * and material, the notification time, a cover image, and either a price or a sale-status text
 * chosen from the artwork's sale state. The caller supplies the list through setList. The base
 * adapter then calls the count, create and bind methods, and every row uses one layout and view
 * type 0.
 */
package com.sydedex.user.notification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.core.util.SydedexTimeUtil;
import com.sydedex.core.widget.SydedexTextView;
import com.sydedex.protocol.mode.common.Notification;
import com.sydedex.widget.SydedexRecycleAdapter;

import java.util.ArrayList;

public class MessageInquiryAdapter extends SydedexRecycleAdapter {

    /**
     * Held as the caller passes it; a null list makes getHYItemCount report zero rows.
     */
    private ArrayList<Notification> list;

    public ArrayList<Notification> getList() {
        return list;
    }

    public void setList(ArrayList<Notification> list) {
        this.list = list;
    }

    public MessageInquiryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getHYItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the RecyclerView gives the root view no layout params at
        // this point.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_message_inquiry_layout,null);
        InquiryHolder inquiryHolder = new InquiryHolder(v);
        return inquiryHolder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InquiryHolder inquiryHolder = (InquiryHolder)holder;
        // The position is expected to be below getHYItemCount, and getArt() is read several times
        // below, so it must not be null.
        Notification notification = list.get(position);
        inquiryHolder.tv_name.setText(notification.getArt().getTitle() + " " + notification.getArt().getMaterial());
        inquiryHolder.tv_time.setText(SydedexTimeUtil.getTime(notification.getTimestamp()));
        // The suffix is appended to the cover URL before the image manager loads it into the row's
        // image view.
        SydedexImageManager.getInstance().request(notification.getArt().getCover() + "!345x345", inquiryHolder.iv_art);
        // A null sale state throws NullPointerException in this String switch, and any state not
        // listed falls through to the not_sold text.
        switch (notification.getArt().getSale_state()) {
            case "on_sale":
                // The text is the sold_money label, then the m string, then the price, so the
                // price always ends the text, where the colored range below expects it.
                StringBuffer builder = new StringBuffer();
                builder.append(mContext.getString(R.string.sold_money));
                builder.append(mContext.getString(R.string.m));
                builder.append(notification.getArt().getPrice());
                // The colored range is the last N characters of the text, where N is the length of
                // the price. For example, with a 2-character sold_money, a 1-character m and the
                // price "1200", the length is 7 and start is 3, so the whole price is colored blue.
                int start = builder.length() - String.valueOf(notification.getArt().getPrice()).length();
                // The start index and the text length bound the span that gets the blue color
                // resource in the project's text view.
                inquiryHolder.tv_money.setText(builder.toString(),start,builder.length(),R.color.blue);
                break;
            case "other_sold":
            // Both sold states share the has_sold text.
            case "sydedex_sold":
                inquiryHolder.tv_money.setText(mContext.getString(R.string.has_sold));
                break;
            case "not_sale":
            case "no_inquire":
            default:
                inquiryHolder.tv_money.setText(mContext.getString(R.string.not_sold));
                break;
        }
    }

    @Override
    public int getHYItemViewType(int position) {
        return 0;
    }

    /**
     * Looks up the four row views once per inflated row, so binding only sets their content.
     */
    public class InquiryHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_time;
        SydedexTextView tv_money;
        ImageView iv_art;

        public InquiryHolder(View itemView) {
            super(itemView);
            iv_art = (ImageView)itemView.findViewById(R.id.iv_art);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
            tv_money = (SydedexTextView)itemView.findViewById(R.id.tv_money);
        }
    }
}
