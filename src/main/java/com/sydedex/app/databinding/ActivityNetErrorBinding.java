/*
 * Exposes the retry text of the network error layout as tvRefresh and has no expressions to bind.
 * A one-entry id table puts that view in slot 1 of the two slots mapBindings fills, with the root
 * in slot 0. After the fields are set, the constructor clears the root's layout tag and requests a
 * rebind. The dirty flag is the only state and is read and written under the instance lock.
 */
package com.sydedex.app.databinding;

/**
 * Binding for activity_net_error_layout, the network error page with its retry text. It declares
 * no variables.
 */
public class ActivityNetErrorBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is read back into tvRefresh in the constructor.
        sViewsWithIds.put(com.sydedex.app.R.id.tv_refresh, 1);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvRefresh;

    /**
     * Starts fully set; the constructor's invalidateAll lowers it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityNetErrorBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and the retry text at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRefresh = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requests the rebind after the flag is set, so executeBindings sees the binding as dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so the call is always declined.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flag in one locked step is all the rebind does.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityNetErrorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNetErrorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityNetErrorBinding)android.databinding.DataBindingUtil.<ActivityNetErrorBinding>inflate(inflater, com.sydedex.app.R.layout.activity_net_error_layout, root, attachToRoot, bindingComponent);
    }
    public static ActivityNetErrorBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNetErrorBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind.
        return bind(inflater.inflate(com.sydedex.app.R.layout.activity_net_error_layout, null, false), bindingComponent);
    }
    public static ActivityNetErrorBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNetErrorBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from this layout lacks the expected tag and is refused with an
        // exception naming the tag it has.
        if (!"layout/activity_net_error_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNetErrorBinding(bindingComponent, view);
    }
}
