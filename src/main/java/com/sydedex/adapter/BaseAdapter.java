/*
 * Generic base for the app's RecyclerView adapters: it owns the backing model list and offers
 * append, insert and remove helpers that change the list and then notify the view. Subclasses
 * create and bind rows and read models through getModel, and the item count reported to
 * SydedexRecycleAdapter is the list size.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sydedex.app.R;
import com.sydedex.widget.SydedexRecycleAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseAdapter<T> extends SydedexRecycleAdapter {

    /**
     * getList and getGenericList return this same list, so changes made through them are not
     * notified.
     */
    private List<T> list = new ArrayList<>();

    public BaseAdapter(Context context) {
        super(context, null);
    }

    public BaseAdapter(Context context, int noDataViewPos) {
        super(context, noDataViewPos);
    }

    public BaseAdapter(Context context, FooterClick footerClick) {
        super(context, footerClick);
    }

    /**
     * @param items 增量数据
     */
    public void appendItems(List items) {
        if (items != null && !items.isEmpty()) {
            // Insertion starts at the old size: with 3 items and 2 appended, positions 3 and 4 are
            // announced. Null or empty input changes nothing.
            int startPosition = list.size();
            list.addAll(items);
            notifyItemRangeInserted(startPosition, items.size());
        }
    }

    public void appendItem(T item) {
        if (item != null) {
            appendItems(Arrays.asList(item));
        }
    }

    public void appendItem(int position, T item) {
        if (item != null) {
            // Inserting in the middle shifts later positions, so the whole list is refreshed.
            list.add(position, item);
            notifyDataSetChanged();
        }
    }

    /**
     * @param items 全部数据
     */
    public void addData(List items) {
        // Adds without notifying; the caller must refresh the view afterwards.
        if (items != null) {
            list.addAll(items);
        }
    }

    public void updateItem(int position) {
        notifyItemChanged(position);
    }

    public void updateItems(int startPosition, int itemCount) {
        notifyItemRangeChanged(startPosition, itemCount);
    }

    public void removeAll() {
        list.clear();
        hideFooter();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Negative positions are ignored; a position at or past the size throws
        // IndexOutOfBoundsException from List.remove.
        if (position >= 0) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    public void removeObject(T object) {
        if (object != null) {
            list.remove(object);
            notifyDataSetChanged();
        }
    }

    public T getModel(int position) {
        // Returns null on an empty list; on a non-empty list an out-of-range position throws.
        return list.size() == 0 ? null : list.get(position);
    }

    @Override
    public int getHYItemCount() {
        return list.size();
    }

    public List getList() {
        return list;
    }

    public List<T> getGenericList() {
        return list;
    }

    /**
     * 此方法与getHYItemCount相同
     */
    public int getCount() {
        return list.size();
    }

    public RecyclerView.ViewHolder getUnKnowViewHolder(ViewGroup parent) {
        return new PostArtArtistAdapter.UnknownViewHolder(inflateLayout(R.layout.item_unknown, parent));
    }

    public String getString(int strId, Object... objects) {
        return mContext.getString(strId, objects);
    }

    public int getPSByDimen(int dimenId) {
        return mContext.getResources().getDimensionPixelSize(dimenId);
    }
}
