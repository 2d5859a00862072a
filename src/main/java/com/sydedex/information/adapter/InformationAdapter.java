/*
 * Binds a list of Official news items into a RecyclerView through the SydedexRecycleAdapter hooks.
 * The caller supplies the list with setList, and the item count follows its size. Each bound row
 * shows the title, the subtitle, a cover image and a category tag. Tapping the cover starts
 * InformationActivity with the item's title and id.
 */
package com.sydedex.information.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.information.InformationActivity;
import com.sydedex.protocol.mode.response.Official;
import com.sydedex.widget.SydedexRecycleAdapter;

import java.util.ArrayList;

public class InformationAdapter extends SydedexRecycleAdapter {


    /**
     * May be null until setList runs; getHYItemCount then reports zero, so no row is bound against
     * it.
     */
    private ArrayList<Official> list; //新闻列表页

    public ArrayList<Official> getList() {
        return list;
    }

    public void setList(ArrayList<Official> list) {
        this.list = list;
    }

    public InformationAdapter(Context context) {
        super(context);

    }

    @Override
    public int getHYItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null parent, so the root layout_ attributes of item_information_layout
        // are not applied against the RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_information_layout, null);
        InformationViewHolder informationViewHolder = new InformationViewHolder(v);
        return informationViewHolder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InformationViewHolder informationViewHolder = (InformationViewHolder) holder;
        final Official official = list.get(position);
        informationViewHolder.tv_title.setText(official.getTitle());
        informationViewHolder.tv_content.setText(official.getSubtitle());
        // Sizes the cover as a 2:1 box. The width is the value from SydedexDisplayUtil.getWieth
        // and the height is half of it, so 1080 gives 1080 by 540. RelativeLayout params are used
        // for this.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SydedexDisplayUtil.getWieth(mContext), SydedexDisplayUtil.getWieth(mContext) / 2);
        informationViewHolder.iv_content.setLayoutParams(layoutParams);
        SydedexImageManager.getInstance().request(official.getCover(), informationViewHolder.iv_content);
        informationViewHolder.tv_category.setText(official.getCategory());
        // A non-empty category_color is parsed by Color.parseColor (for example "#FF0000");
        // otherwise the tag falls back to a black background. Both branches show the tag.
        if (!TextUtils.isEmpty(official.getCategory_color())) {
            informationViewHolder.tv_category.setBackgroundColor(Color.parseColor(official.getCategory_color()));
            informationViewHolder.tv_category.setVisibility(View.VISIBLE);
        } else {
            informationViewHolder.tv_category.setBackgroundColor(Color.BLACK);
            informationViewHolder.tv_category.setVisibility(View.VISIBLE);
        }
        // Runs after the colour choice, so an empty category text hides the tag whatever its
        // colour.
        if (TextUtils.isEmpty(official.getCategory())) {
            informationViewHolder.tv_category.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind and replaces the one on a recycled view, so a
        // tap always carries the currently bound item held in the final official.
        informationViewHolder.iv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", official.getTitle());
                bundle.putString("id", official.getId());
                InformationActivity.launch(mContext, bundle);
            }
        });
    }

    @Override
    public int getHYItemViewType(int position) {
        // Every row uses the single view type 0.
        return 0;
    }


    /**
     * Looks up the four child views once per inflated row, so binding doesn't repeat the
     * findViewById calls.
     */
    public class InformationViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_content;
        TextView tv_title;
        TextView tv_content;
        TextView tv_category;

        public InformationViewHolder(View itemView) {
            super(itemView);
            iv_content = (ImageView) itemView.findViewById(R.id.iv_content);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_category = (TextView) itemView.findViewById(R.id.tv_category);

        }
    }
}
