/*
 * Base RecyclerView adapter that wraps a subclass's items with an optional head row and an
 * optional footer. The head row is an error or empty placeholder with text and an image; the
 * footer is a loading row. Subclasses supply the item count, view types, holder creation and
 * binding through the HY methods. This class maps adapter positions onto those methods, placing
 * the head at noDataViewPos and the footer after the last item. showFooter clears the head, and
 * showHead clears the footer. The footer shows a spinner, or a retry message when footerClickable
 * is set; tapping the retry message resets it and calls FooterClick.
 */
package com.sydedex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.core.util.SydedexDisplayUtil;

import java.util.List;

public abstract class SydedexRecycleAdapter extends RecyclerView.Adapter {
    /**
     * getHYItemViewType must not return 0x63 or 0x64, or onCreateViewHolder and onBindViewHolder
     * treat those rows as footer or head.
     */
    public static final int FOOTER_TYPE = 0x63;
    public static final int HEAD_TYPE = 0x64;
    /**
     * Setting mHeadImageRes to this hides the head image. The default of 0 is not this value, so
     * the image stays visible unless it is set.
     */
    public static final int TYPE_NO_IMG = -1;

    public boolean mShowFooter;
    public boolean mShowHead;
    /**
     * Adapter position of the head row; 0 unless given by the third constructor.
     */
    private int noDataViewPos = 0;
    protected int mHeadImageRes;
    protected String mHeadText;
    /**
     * True means the footer shows the retry text instead of the spinner and responds to taps.
     */
    protected boolean footerClickable;
    protected Context mContext;
    protected LayoutInflater inflater;
    protected FooterClick footerClick;

    public SydedexRecycleAdapter(Context context) {
        this(context, (FooterClick) null);
    }

    public SydedexRecycleAdapter(Context context, FooterClick footerClick) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.footerClick = footerClick;
    }

    /**
     * Leaves footerClick null, so footer taps do nothing for adapters built this way.
     */
    public SydedexRecycleAdapter(Context context, int noDataViewPos) {
        this.mContext = context;
        this.noDataViewPos = noDataViewPos;
        this.inflater = LayoutInflater.from(context);
    }

    public void setFooterClickable(boolean clickable) {
        footerClickable = clickable;
    }

    /**
     * Does not notify the adapter, so the footer appears only after the caller notifies a change.
     */
    public void showFooter() {
        hideHead();
        mShowFooter = true;

    }

    public void hideFooter() {

        mShowFooter = false;
        notifyDataSetChanged();
    }

    public void showHead() {
        mShowHead = true;

        // Clears the footer and also notifies the adapter, which makes the new head row visible.
        hideFooter();

    }

    public void hideHead() {
        mShowHead = false;
    }

    public void setHeadText(String text) {
        mHeadText = text;
    }


    public void setHeadImageRes(int res) {
        mHeadImageRes = res;
    }

    @Override
    public int getItemViewType(int i) {
        // The head is checked first, so if both flags are set the head wins at noDataViewPos.
        if (mShowHead && i == noDataViewPos) {
            return HEAD_TYPE;
        } else if (mShowFooter && i == getHYItemCount()) {
            return FOOTER_TYPE;
        } else {
            return getHYItemViewType(i);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case FOOTER_TYPE:
                FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
                if (footerClickable) {
                    footerViewHolder.tvLoadMore.setText("加载失败，点击重试");
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                } else {
                    footerViewHolder.tvLoadMore.setText("正在加载...");
                    footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                }

                // A new listener is set on every bind, so it always reads the current
                // footerClickable.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (footerClickable && footerClick != null) {
                            // Clearing the flag and rebinding the last row switches the footer
                            // back to the spinner before the callback runs, so further taps do
                            // nothing until footerClickable is set again.
                            footerClickable = false;
                            notifyItemChanged(getItemCount() - 1);
                            footerClick.onFooterClick();
                        }
                    }
                });
                break;
            case HEAD_TYPE:
                // The head row takes half of SydedexDisplayUtil.getHeight.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SydedexDisplayUtil.getHeight(mContext) / 2);
                viewHolder.itemView.setLayoutParams(params);
                ((TextView) viewHolder.itemView.findViewById(R.id.tv_error)).setText(mHeadText);

                // Only TYPE_NO_IMG hides the image; any other value, 0 included, is passed to
                // setImageResource.
                if (mHeadImageRes != TYPE_NO_IMG) {
                    viewHolder.itemView.findViewById(R.id.iv_error).setVisibility(View.VISIBLE);
                    ((ImageView) viewHolder.itemView.findViewById(R.id.iv_error)).setImageResource(mHeadImageRes);
                } else {
                    viewHolder.itemView.findViewById(R.id.iv_error).setVisibility(View.GONE);
                }
                break;
            default:
                // With the head shown, item positions after it shift by one, e.g. adapter position 3
                // binds item 2 when the head is at 0.
                onHYBindViewHolder(viewHolder, (mShowHead && position > noDataViewPos) ? (position - 1) : position);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        RecyclerView.ViewHolder holder;
        switch (type) {

            case FOOTER_TYPE:
                holder = new FooterViewHolder(inflateLayout(R.layout.footer_loading_layout, viewGroup));
                break;
            case HEAD_TYPE:
                // The head also uses FooterViewHolder; its binding reads views from itemView
                // directly rather than from the holder's fields.
                holder = new FooterViewHolder(inflateLayout(R.layout.head_error_layout, viewGroup));
                break;
            default:
                holder = onHYCreateViewHolder(viewGroup, type);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Delegates to the superclass, which calls the two-argument bind, so payloads are ignored
        // and the row is fully rebound.
        super.onBindViewHolder(holder, position, payloads);
    }

    public abstract int getHYItemCount();

    public abstract int getHYItemViewType(int i);

    /**
     * 是否显示空白页面
     */
    protected boolean hasShowEmpty() {
        return true;
    }

    @Override
    public int getItemCount() {
        int itemCount = getHYItemCount();
        // Adds one row for each extra shown: 5 items with the head shown gives 6, and with both
        // head and footer shown gives 7.
        return itemCount + (mShowFooter ? 1 : 0) + (mShowHead ? 1 : 0);
    }

    public abstract RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup viewGroup, int type);

    public abstract void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    public View inflateLayout(int layoutId, ViewGroup groupView) {
        // attachToRoot is false so the parent's layout params apply, while RecyclerView itself
        // adds the view to the parent.
        return inflater.inflate(layoutId, groupView, false);
    }

    /**
     * Same inflation as inflateLayout, returning the layout's binding; the binding type F is
     * whatever the caller assigns it to.
     */
    public <F extends ViewDataBinding> F getDataBinding(int layoutId, ViewGroup groupView) {
        return DataBindingUtil.inflate(inflater, layoutId, groupView, false);
    }

    public interface FooterClick {
        void onFooterClick();
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView tvLoadMore;
        ProgressBar progressBar;

        public FooterViewHolder(View view) {
            super(view);
            progressBar = ((ProgressBar) view.findViewById(R.id.progress_bar));
            tvLoadMore = ((TextView) view.findViewById(R.id.tv_load_more));
        }
    }

    public static class Head extends RecyclerView.ViewHolder {
        public Head(View view) {
            super(view);
        }
    }
}
