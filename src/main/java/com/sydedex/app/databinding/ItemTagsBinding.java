/*
 * Gives typed access to the grid of tags and the horizontal RecyclerView of a product list header.
 * Every entry point ends in bind, which checks the root's layout tag before the constructor runs.
 * The constructor maps the three views in one walk, removes the tag and requests a first pass. No
 * variables or observed fields are declared, so that pass only clears the flag set by
 * invalidateAll.
 */
package com.sydedex.app.databinding;

/**
 * Binding for item_main_product_tags, the tag grid and the horizontal category list. It declares
 * no variables.
 */
public class ItemTagsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // gv_tags takes slot 1 and recycler_view slot 2; the root is slot 0, so the array size is
        // 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sydedex.app.R.id.gv_tags, 1);
        sViewsWithIds.put(com.sydedex.app.R.id.recycler_view, 2);
    }
    // views
    public final com.sydedex.widget.ExpandableGridView gvTags;
    /**
     * The root has no id, so it stays private and is reached through getRoot.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recyclerView;

    /**
     * Starts with every bit set, so the binding is pending until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ItemTagsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // A single walk of the tree fills the three slots the casts below read.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.gvTags = (com.sydedex.widget.ExpandableGridView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removing the layout-name tag makes any later bind on this root throw with "view tag
        // isn't correct on view:null".
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        // Requests the first pass; it only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The pass runs later from the base class, not inside this call.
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
        // No fields are observed, so false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock is all the pass does.
            mDirtyFlags = 0;
        }
    }

    public static ItemTagsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemTagsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The parent supplies the root's layout params, and attachToRoot decides whether the view
        // is added to it.
        return (ItemTagsBinding)android.databinding.DataBindingUtil.<ItemTagsBinding>inflate(inflater, com.sydedex.app.R.layout.item_main_product_tags, root, attachToRoot, bindingComponent);
    }
    public static ItemTagsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemTagsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root gets no layout params from its attributes; bind
        // checks the tag.
        return bind(inflater.inflate(com.sydedex.app.R.layout.item_main_product_tags, null, false), bindingComponent);
    }
    public static ItemTagsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemTagsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Equals on the literal sends a null tag down the throwing branch, the same as a tag for
        // another layout.
        if (!"layout/item_main_product_tags_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTagsBinding(bindingComponent, view);
    }
}
