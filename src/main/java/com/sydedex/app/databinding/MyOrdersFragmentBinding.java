/*
 * Gives typed access to the root of my_orders_fragment_layout, a RecyclerView that is also the
 * only view kept. With no id table and no includes, mapBindings fills one slot. The constructor
 * casts that slot, clears the view's tag and registers this binding on it. The layout has no
 * variables or observed fields, so a rebind only clears the dirty flag.
 */
package com.sydedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MyOrdersFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null because there are no ids to map and no includes. Only the root is bound.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final android.support.v7.widget.RecyclerView recyclerView;

    /**
     * Starts with every bit set. The constructor's invalidateAll sets 0x1, and executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    public MyOrdersFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, index 0, which holds the root RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[0];
        // Clearing the root's plain tag removes the marker that bind checks, so a second bind on
        // this view throws.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
            // The layout declares no variables, so every id is refused.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are reset under the lock, so a later invalidateAll starts a new pass.
            mDirtyFlags = 0;
        }
    }
    public static MyOrdersFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MyOrdersFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (MyOrdersFragmentBinding)android.databinding.DataBindingUtil.<MyOrdersFragmentBinding>inflate(inflater, com.sydedex.app.R.layout.my_orders_fragment_layout, root, attachToRoot, bindingComponent);
    }
    public static MyOrdersFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MyOrdersFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout_* attributes produce no LayoutParams.
        return bind(inflater.inflate(com.sydedex.app.R.layout.my_orders_fragment_layout, null, false), bindingComponent);
    }
    public static MyOrdersFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MyOrdersFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag fails this check and throws before any binding is built.
        if (!"layout/my_orders_fragment_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyOrdersFragmentBinding(bindingComponent, view);
    }
}
