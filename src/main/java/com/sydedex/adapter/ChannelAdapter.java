/*
 * Renders each Channel as a titled row whose children appear as tappable text chips in a
 * FlowLayout, skipping any child titled "其他". A chip is styled selected when its title is in the
 * exists list given to the constructor. That state is kept in the view's tag: an empty-string tag
 * means selected and a null tag means normal. onClick does not restyle the chip; it reads the tag
 * and publishes a ChannelClick through InnerPushManager under
 * SubscribeChannelActivity.PUSH_TYPE_CHANNEL_CLICK, and whoever receives that event decides what
 * changes.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.bean.Channel;
import com.sydedex.core.util.InnerPushManager;
import com.sydedex.main.SubscribeChannelActivity;
import com.sydedex.widget.FlowLayout;

import java.util.List;

public class ChannelAdapter  extends BaseAdapter<Channel> implements View.OnClickListener{
    /**
     * Titles of channels already chosen, matched by exact string equality against each child
     * title; may be null, in which case every chip starts normal.
     */
    private List<String> exists;
    public ChannelAdapter(Context context,List<String> exists){
        super(context);
        this.exists = exists;
    }
    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelViewHolder(inflateLayout(R.layout.item_channel_layout,parent));
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Channel channel = getModel(position);
        ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
        holder.tvParentTitle.setText(channel.getTitle());
        List<Channel> children = channel.getChildren();
        // Holders are recycled, so the chips from the channel bound earlier must be cleared first,
        // or they would pile up in the layout.
        holder.flChannels.removeAllViews();
        for(Channel channel1:children){
            if("其他".equals(channel1.getTitle()))continue;
            holder.flChannels.addView(createTextView(mContext,channel1.getTitle()));
        }
    }

    @Override
    public int getHYItemViewType(int position) {
        return 0;
    }

    /**
     * Builds one chip; the tag written here by setSelected or setNormal is the only state onClick
     * reads back.
     */
    public TextView createTextView(Context context, String text) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textView = new TextView(context);
        textView.setClickable(true);
        if(exists!=null){
            if(exists.contains(text)){
                setSelected(textView);
            }else {
                setNormal(textView);
            }
        }else{
            setNormal(textView);
        }

        int fontSize = context.getResources().getDimensionPixelSize(R.dimen.item_keyword_text_size);
         // getDimensionPixelSize already returns pixels, so the size is applied with
         // COMPLEX_UNIT_PX to avoid scaling it a second time.
         textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        int margin = context.getResources().getDimensionPixelOffset(R.dimen.item_keyword_margin);
        // Only top and right margins are set, which spaces each chip from the chip above it and
        // the chip to its right.
        params.setMargins(0, margin, margin, 0);

        int paddingHor = context.getResources().getDimensionPixelOffset(R.dimen.item_keyword_padding_left);
        int paddingVer = context.getResources().getDimensionPixelOffset(R.dimen.item_keyword_padding_top);
        textView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);

        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setOnClickListener(this);
        return textView;
    }


    @Override
    public void onClick(View v) {
        TextView t = (TextView) v;
        // A null tag means the chip is in the normal state, so the event carries click=true, while
        // a selected chip (tag "") sends click=false; for example, tapping a chip whose title is
        // in exists yields ChannelClick(title, false).
        if(t.getTag()==null){
            InnerPushManager.getInstance().trigger(SubscribeChannelActivity.PUSH_TYPE_CHANNEL_CLICK,new ChannelClick(((TextView) v).getText().toString(),true));
        }else{
            InnerPushManager.getInstance().trigger(SubscribeChannelActivity.PUSH_TYPE_CHANNEL_CLICK,new ChannelClick(((TextView) v).getText().toString(),false));
        }
    }

    /**
     * Event payload: the tapped chip's text and whether it was in the normal state when tapped.
     */
    public static class ChannelClick {
        public String channel;
        public boolean click;
        public ChannelClick(String channel,boolean click) {
            this.channel = channel;
            this.click = click;
        }
    }

    private void setNormal(TextView t){
        t.setTag(null);
        t.setTextColor(mContext.getResources().getColor(R.color.item_keyword_text_color));
        t.setBackgroundResource(R.drawable.selector_keyword_normal);
    }

    private void setSelected(TextView t){
        t.setTag("");
        t.setTextColor(mContext.getResources().getColor(android.R.color.white));
        t.setBackgroundResource(R.drawable.selector_keyword_pressed);
    }
    public class ChannelViewHolder extends RecyclerView.ViewHolder{
        TextView tvParentTitle;
        FlowLayout flChannels;
        public ChannelViewHolder(View itemView) {
            super(itemView);
            tvParentTitle = (TextView) itemView.findViewById(R.id.tv_channel_parent_title);
            flChannels = (FlowLayout) itemView.findViewById(R.id.fl_channels);
        }
    }
}
