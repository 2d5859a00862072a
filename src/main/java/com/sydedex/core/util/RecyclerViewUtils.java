/*
 * Attaches a new LinearLayoutManager, built from the RecyclerView's own context, and an adapter to
 * a RecyclerView. Every public method ends in the three-argument setLinearManagerAndAdapter, and
 * they differ only in orientation.
 */
package com.sydedex.core.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtils {

    /**
     * Vertical linear list.
     */
    public static void setLinearManagerAndAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        setLinearManagerAndAdapter(recyclerView, adapter, LinearLayoutManager.VERTICAL);
    }

    /**
     * orientation is LinearLayoutManager.HORIZONTAL (0) or VERTICAL (1).
     */
    public static void setLinearManagerAndAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter, int orientation) {
        // A fresh manager on each call, since a LayoutManager can belong to only one RecyclerView;
        // calling again replaces the earlier one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Same as setLinearManagerAndAdapter: vertical manager and the adapter.
     */
    public static void setLinearManager(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        setLinearManagerAndAdapter(recyclerView, adapter, LinearLayoutManager.VERTICAL);
    }

    /**
     * Horizontal (0) list, for rows scrolled sideways.
     */
    public static void setLinearManagerHorizontal(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        setLinearManagerAndAdapter(recyclerView, adapter, LinearLayoutManager.HORIZONTAL);
    }
}
