/*
 * Gives typed access to the cart list screen, whose root is the swipe refresh layout itself. The
 * constructor fetches the root and the list from mapBindings, clears the root's marker tag and
 * ties the binding to the root. Pending state is one long guarded by the object's lock.
 * invalidateAll sets it and requests a rebind, and executeBindings clears it without touching any
 * view. Every factory method ends in the constructor, and bind first checks that the view carries
 * this layout's tag.
 */
package com.sydedex.app.databinding;

/**
 * Binding for fragment_shopping_cart_layout, a refresh layout around the cart list. The root is
 * the refresh layout. It declares no variables.
 */
public class ShoppingListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list needs an entry. The root takes slot 0 without one, so rv_content sits at
        // 1.
        sViewsWithIds.put(com.sydedex.app.R.id.rv_content, 1);
    }
    // views
    public final android.support.v7.widget.RecyclerView rvContent;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;

    /**
     * -1 sets every bit, so hasPendingBindings is true for a fresh binding.
     */
    private long mDirtyFlags = -1;

    public ShoppingListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root refresh layout and the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[1];
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        // swipeRefresh is the root here. Its marker tag is cleared before setRootTag records the
        // binding on it.
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. One bit suffices since nothing is bound.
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
        // Always false: this layout accepts no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under one lock means a concurrent invalidateAll is handled here
            // or on the next pass. No expressions are evaluated.
            mDirtyFlags = 0;
        }
    }

    public static ShoppingListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ShoppingListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ShoppingListBinding)android.databinding.DataBindingUtil.<ShoppingListBinding>inflate(inflater, com.sydedex.app.R.layout.fragment_shopping_cart_layout, root, attachToRoot, bindingComponent);
    }
    public static ShoppingListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ShoppingListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, so bind's tag check runs on the new root.
        return bind(inflater.inflate(com.sydedex.app.R.layout.fragment_shopping_cart_layout, null, false), bindingComponent);
    }
    public static ShoppingListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ShoppingListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException for any other tag, including null, because the comparison
        // is made on the literal.
        if (!"layout/fragment_shopping_cart_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShoppingListBinding(bindingComponent, view);
    }
}
