/*
 * Wraps an inflated common_list_layout view tree in an object that exposes the refresh layout and
 * its list as typed fields. Every static inflate and bind factory ends in the constructor. The
 * constructor maps views into an array by index, stores this binding on the root and marks itself
 * dirty. The dirty flag is the only mutable state: invalidateAll sets it, executeBindings clears
 * it under the same lock, and hasPendingBindings reports it, with no view updated along the way.
 */
package com.sydedex.app.databinding;

/**
 * Binding for common_list_layout, a refresh layout around a list. The root is the refresh layout.
 * It declares no variables.
 */
public class CommonListLayoutBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The value is a slot in the constructor's bindings array, so rv_content lands at
        // bindings[1]; slot 0 holds the root, which has no entry here.
        sViewsWithIds.put(com.sydedex.app.R.id.rv_content, 1);
    }
    // views
    public final android.support.v4.widget.SwipeRefreshLayout refresh;
    public final android.support.v7.widget.RecyclerView rvContent;

    /**
     * Starts at -1, with all 64 bits set, so hasPendingBindings reports true before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public CommonListLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The count 2 is the root plus the one view listed in sViewsWithIds; an index there at or
        // above this count would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.refresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        // Clears the layout tag that the mapping matched on, before setRootTag attaches this
        // binding to the root.
        this.refresh.setTag(null);
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
            // Only resets the flags; with no variables there is nothing to write to the views.
            mDirtyFlags = 0;
        }
    }

    public static CommonListLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonListLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CommonListLayoutBinding)android.databinding.DataBindingUtil.<CommonListLayoutBinding>inflate(inflater, com.sydedex.app.R.layout.common_list_layout, root, attachToRoot, bindingComponent);
    }
    public static CommonListLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonListLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so layout attributes that need one are not applied, then runs
        // the same tag check as bind.
        return bind(inflater.inflate(com.sydedex.app.R.layout.common_list_layout, null, false), bindingComponent);
    }
    public static CommonListLayoutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonListLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Comparing from the literal side makes a null tag fail the check and throw this exception
        // instead of a NullPointerException; a root inflated from another layout also fails here.
        if (!"layout/common_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonListLayoutBinding(bindingComponent, view);
    }
}
