/*
 * Binds the tag grid, the category grid and their two labels to typed fields. The id table places
 * them in slots 1 to 4 in the order label, grid, label, grid, with the root in slot 0. The
 * constructor casts each slot, clears the root's layout tag and marks the binding dirty. No
 * expressions exist, so a rebind pass only resets the dirty mark. The static inflate and bind
 * methods create instances.
 */
package com.sydedex.app.databinding;

/**
 * Binding for activity_category_tag_layout, the tag and category grids with their labels. It
 * declares no variables.
 */
public class CategoryTagsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // gv_tags at 2 and gv_categories at 4 are the slots the constructor reads for gvTags and
        // gvCategories.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sydedex.app.R.id.tv_label_tag, 1);
        sViewsWithIds.put(com.sydedex.app.R.id.gv_tags, 2);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_label_category, 3);
        sViewsWithIds.put(com.sydedex.app.R.id.gv_categories, 4);
    }
    // views
    public final com.sydedex.widget.ExpandableGridView gvCategories;
    public final com.sydedex.widget.ExpandableGridView gvTags;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvLabelCategory;
    public final android.widget.TextView tvLabelTag;

    /**
     * Starts at -1, so pending is true before the first invalidate.
     */
    private long mDirtyFlags = -1;

    public CategoryTagsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Five slots, 0 to 4. The count must stay one past the highest slot in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.gvCategories = (com.sydedex.widget.ExpandableGridView) bindings[4];
        this.gvTags = (com.sydedex.widget.ExpandableGridView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLabelCategory = (android.widget.TextView) bindings[3];
        this.tvLabelTag = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so this write and executeBindings' read-and-clear cannot mix.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues a bind pass instead of running one now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due.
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
        // There are no observed fields, so changes never arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing here makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public static CategoryTagsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CategoryTagsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent and attach flag, and the cast fixes the
        // result to this binding type.
        return (CategoryTagsBinding)android.databinding.DataBindingUtil.<CategoryTagsBinding>inflate(inflater, com.sydedex.app.R.layout.activity_category_tag_layout, root, attachToRoot, bindingComponent);
    }
    public static CategoryTagsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CategoryTagsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is passed, so the root's XML layout parameters go unresolved before the tag
        // check.
        return bind(inflater.inflate(com.sydedex.app.R.layout.activity_category_tag_layout, null, false), bindingComponent);
    }
    public static CategoryTagsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CategoryTagsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views whose tag is not this layout's, throwing with the tag it found.
        if (!"layout/activity_category_tag_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoryTagsBinding(bindingComponent, view);
    }
}
