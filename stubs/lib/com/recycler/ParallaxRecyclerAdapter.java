package com.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * Stand-in for the parallax RecyclerView adapter library's com.recycler.ParallaxRecyclerAdapter
 * (not served by any registry). Rows come from the subclass hooks; with setParallaxHeader the
 * header, wrapped in a CustomRelativeWrapper, is position 0 with its own view type (apart from the
 * subclass's types), and rows follow with their index shifted by one. The header
 * holder comes from onCreateViewHolderHeader and is bound through onBindViewHolderImpl too, with
 * index -1. While scrolled, the header moves at half speed inside its wrapper (parallax).
 * OnClickEvent gets clicks on row views with the row index.
 */
public abstract class ParallaxRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = Integer.MIN_VALUE;

    private List<T> data;
    private CustomRelativeWrapper header;
    private OnClickEvent onClickEvent;

    public ParallaxRecyclerAdapter() {
    }

    public abstract void onBindViewHolderImpl(RecyclerView.ViewHolder viewHolder, ParallaxRecyclerAdapter<T> adapter, int i);

    public abstract RecyclerView.ViewHolder onCreateViewHolderImpl(ViewGroup viewGroup, ParallaxRecyclerAdapter<T> adapter, int viewType);

    public abstract int getItemCountImpl(ParallaxRecyclerAdapter<T> adapter);

    public abstract int getItemViewTypeImp(int position);

    public abstract RecyclerView.ViewHolder onCreateViewHolderHeader(CustomRelativeWrapper wrapper);

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addItem(T item, int position) {
        data.add(position, item);
        notifyItemInserted(position + headerCount());
    }

    public void setOnClickEvent(OnClickEvent onClickEvent) {
        this.onClickEvent = onClickEvent;
    }

    public void setParallaxHeader(View header, RecyclerView view) {
        this.header = new CustomRelativeWrapper(header.getContext());
        this.header.addView(header, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final View content = header;
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                CustomRelativeWrapper wrapper = ParallaxRecyclerAdapter.this.header;
                if (wrapper != null && wrapper.getParent() == recyclerView) {
                    content.setTranslationY(-wrapper.getTop() / 2f);
                }
            }
        });
        notifyDataSetChanged();
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getItemCountImpl(this) + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (header != null && position == 0) {
            return VIEW_TYPE_HEADER;
        }
        return getItemViewTypeImp(position - headerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER && header != null) {
            return onCreateViewHolderHeader(header);
        }
        final RecyclerView.ViewHolder holder = onCreateViewHolderImpl(parent, this, viewType);
        if (onClickEvent != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onClickEvent.onClick(v, position - headerCount());
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolderImpl(holder, this, position - headerCount());
    }

    public interface OnClickEvent {
        void onClick(View v, int position);
    }

    /**
     * Holds the header view; clips it (by the default clipChildren) while it moves inside.
     */
    public static class CustomRelativeWrapper extends RelativeLayout {

        public CustomRelativeWrapper(Context context) {
            super(context);
        }
    }
}
