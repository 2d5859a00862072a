/*
 * Turns an inflated common_toolbar_binding view into a binding whose only mapped view is the
 * toolbar at the root, kept in a private field. Each inflate overload reaches the constructor,
 * either through DataBindingUtil or through bind, which first checks the root's layout tag. The
 * constructor maps the root, attaches the binding to it and calls invalidateAll. After that,
 * pending-binding state lives in one synchronized long.
 */
package com.sydedex.app.databinding;

/**
 * Binding for common_toolbar_binding, the shared toolbar that other layouts include. The base
 * classes find it by id and nothing is read through the binding. It declares no variables.
 */
public class CommonToolbarBindingBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id'd views listed, mapBindings fills only slot 0, the root.
        sViewsWithIds = null;
    }
    // views
    private final android.support.v7.widget.Toolbar mboundView0;

    /**
     * -1 sets every bit, so a fresh instance counts as having pending bindings.
     */
    private long mDirtyFlags = -1;

    public CommonToolbarBindingBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // A count of 1 sizes the array for the root alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.v7.widget.Toolbar) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the rebind request does not run while this
        // object's monitor is held.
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
        // Returns false for every id because the layout declares no variables, telling the caller
        // the id was not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes 0 as the local field
        // count, so any change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static CommonToolbarBindingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonToolbarBindingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CommonToolbarBindingBinding)android.databinding.DataBindingUtil.<CommonToolbarBindingBinding>inflate(inflater, com.sydedex.app.R.layout.common_toolbar_binding, root, attachToRoot, bindingComponent);
    }
    public static CommonToolbarBindingBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonToolbarBindingBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Passes null as parent and false for attach, leaving the caller to add the returned root
        // to a view group.
        return bind(inflater.inflate(com.sydedex.app.R.layout.common_toolbar_binding, null, false), bindingComponent);
    }
    public static CommonToolbarBindingBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonToolbarBindingBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The expected tag ends in _0, the tag data binding puts on a layout's root; any other
        // tag, null included, throws a RuntimeException naming the tag found.
        if (!"layout/common_toolbar_binding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonToolbarBindingBinding(bindingComponent, view);
    }
}
