/*
 * Gives typed access to the views of the framgent_order_list_layout screen: a RelativeLayout root
 * with a bottom RelativeLayout, a CheckBox, two TextViews, a SwipeRefreshLayout and a
 * RecyclerView. The constructor fills seven slots from one walk of the view tree and casts each
 * slot into a public field. The root itself stays in a private field. With no variables and no
 * observed fields, a rebind only clears the dirty flag. The factories check the root's layout tag
 * before building a binding.
 */
package com.sydedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedex.app.R;

public class MyOrderListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids take slots 1 to 6 in the order listed. The root takes slot 0, which is why 7 is
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom, 1);
        sViewsWithIds.put(R.id.cb_all, 2);
        sViewsWithIds.put(R.id.tv_count_money, 3);
        sViewsWithIds.put(R.id.tv_submit_order, 4);
        sViewsWithIds.put(R.id.refresh, 5);
        sViewsWithIds.put(R.id.rv_content, 6);
    }
    // views
    public final android.widget.RelativeLayout bottom;
    public final android.widget.CheckBox cbAll;
    public final android.support.v4.widget.SwipeRefreshLayout refresh;
    public final android.support.v7.widget.RecyclerView rvContent;
    public final android.widget.TextView tvCountMoney;
    public final android.widget.TextView tvSubmitOrder;
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x1, and is cleared to 0 by
     * executeBindings. Access is locked on this object.
     */
    private long mDirtyFlags = -1L;
    public MyOrderListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bottom = (android.widget.RelativeLayout) bindings[1];
        this.cbAll = (android.widget.CheckBox) bindings[2];
        // The root is kept here only to clear its tag. Callers reach it through getRoot().
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // If the view with this id is not a support-library SwipeRefreshLayout, this cast throws
        // ClassCastException.
        this.refresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[5];
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[6];
        this.tvCountMoney = (android.widget.TextView) bindings[3];
        this.tvSubmitOrder = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // After this call, hasPendingBindings reports true until the scheduled pass runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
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
            // Every variable id is refused, since the layout declares none.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting under the lock keeps hasPendingBindings consistent with this pass.
            mDirtyFlags = 0;
        }
    }
    public static MyOrderListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MyOrderListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root. When attachToRoot is true, it still
        // returns the binding for the newly added layout rather than for root.
        return (MyOrderListBinding)android.databinding.DataBindingUtil.<MyOrderListBinding>inflate(inflater, com.sydedex.app.R.layout.framgent_order_list_layout, root, attachToRoot, bindingComponent);
    }
    public static MyOrderListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MyOrderListBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.sydedex.app.R.layout.framgent_order_list_layout, null, false), bindingComponent);
    }
    public static MyOrderListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MyOrderListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Example: a view inflated from another layout carries a different marker, so equals fails
        // and the RuntimeException names the tag it found.
        if (!"layout/framgent_order_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyOrderListBinding(bindingComponent, view);
    }
}
