/*
 * Exposes the my-orders tab strip and its pager as fields over a LinearLayout root. The
 * constructor takes the three views from mapBindings by slot, drops the root's marker tag and
 * registers the binding on the root. Pending work is tracked in a long protected by the object's
 * lock. invalidateAll sets it and requests a rebind, and executeBindings only clears it, since no
 * expressions exist. All inflate and bind overloads lead to the constructor, with bind checking
 * the layout tag first.
 */
package com.sydedex.app.databinding;

/**
 * Binding for tab_my_orders_layout, the order state tabs over their pager. It declares no
 * variables.
 */
public class TabMyOrdersBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so the tab layout takes 1 and the pager takes 2. The casts in the
        // constructor depend on these numbers.
        sViewsWithIds.put(com.sydedex.app.R.id.tl_tab_layout, 1);
        sViewsWithIds.put(com.sydedex.app.R.id.viewpager, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.support.design.widget.TabLayout tlTabLayout;
    public final android.support.v4.view.ViewPager viewpager;

    /**
     * Starts with all bits set, so the binding reports pending work before its first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public TabMyOrdersBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the tab layout and the pager.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that bind compares against, so setRootTag can attach this binding to the
        // root.
        this.mboundView0.setTag(null);
        this.tlTabLayout = (android.support.design.widget.TabLayout) bindings[1];
        this.viewpager = (android.support.v4.view.ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no values are bound.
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
        // No variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The locked snapshot and reset keep a racing invalidateAll from being lost. Nothing
            // is written to the views.
            mDirtyFlags = 0;
        }
    }

    public static TabMyOrdersBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TabMyOrdersBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (TabMyOrdersBinding)android.databinding.DataBindingUtil.<TabMyOrdersBinding>inflate(inflater, com.sydedex.app.R.layout.tab_my_orders_layout, root, attachToRoot, bindingComponent);
    }
    public static TabMyOrdersBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TabMyOrdersBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then runs bind, so the tag is still checked.
        return bind(inflater.inflate(com.sydedex.app.R.layout.tab_my_orders_layout, null, false), bindingComponent);
    }
    public static TabMyOrdersBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TabMyOrdersBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag fails the check, and the exception message includes the tag that
        // was found.
        if (!"layout/tab_my_orders_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabMyOrdersBinding(bindingComponent, view);
    }
}
