/*
 * Shows a plain list of Province entries set through setList, one text row each. The rows are
 * styled TextViews built in code rather than inflated from a layout. Each holder keeps that same
 * view as tv_city, and binding fills it with the entry's getN() value.
 */
package com.sydedex.user.address.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.protocol.mode.response.Province;
import com.sydedex.widget.SydedexRecycleAdapter;

import java.util.ArrayList;

public class SelectCityAdapter extends SydedexRecycleAdapter {

    public SelectCityAdapter(Context context) {
        super(context);
    }

    private ArrayList<Province> list;

    public ArrayList<Province> getList() {
        return list;
    }

    public void setList(ArrayList<Province> list) {
        this.list = list;
    }

    @Override
    public int getHYItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList is called.
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup viewGroup, int i) {
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(Color.parseColor("#333333"));
        // Rows are at least 50dp tall with 10dp of left padding, converted to pixels for this
        // context. setTextSize with a bare number is in sp.
        textView.setMinHeight(SydedexDisplayUtil.dp2Px(mContext, 50));
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(SydedexDisplayUtil.dp2Px(mContext, 10), 0, 0, 0);
        // The holder casts itemView back to TextView, which only works because the view made here
        // is that TextView.
        return new CityViewHolder(textView);
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CityViewHolder cityViewHolder = (CityViewHolder) viewHolder;
        cityViewHolder.tv_city.setText(list.get(position).getN());
    }

    @Override
    public int getHYItemViewType(int position) {
        // Every row has one view type, so any holder can be reused for any position.
        return 0;
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {

        TextView tv_city;

        public CityViewHolder(View itemView) {
            super(itemView);
            tv_city = (TextView) itemView;
        }

    }

}
