/*
 * Gives typed access to the cover image and title views of a product list header. Construction
 * always runs through bind, which only accepts a root still tagged with this layout's name. The
 * constructor then fills the fields from one tree walk, removes the tag and requests a first pass.
 * With no variables or observed fields, a pass only resets the pending flag.
 */
package com.sydedex.app.databinding;

/**
 * Binding for item_main_product_cover, the cover image and name at the top of a product list. It
 * declares no variables.
 */
public class ItemCoverBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two id entries: iv_cover at slot 1 and tv_name at slot 2, which with the root at slot 0
        // gives the size of 3 passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sydedex.app.R.id.iv_cover, 1);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_name, 2);
    }
    // views
    public final android.widget.ImageView ivCover;
    /**
     * The root RelativeLayout has no id, so it is kept private and reached through getRoot.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView tvName;

    /**
     * -1 has every bit set, so the binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ItemCoverBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The returned array is indexed by the slots from the static block, which is why the casts
        // below use 1 for the image and 2 for the title.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivCover = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // After this the plain tag is null, so a second bind on the same root fails the tag check
        // in bind.
        this.mboundView0.setTag(null);
        this.tvName = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Requests the first pass, which only clears the flags because no expressions exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Hands the work to the base class, which runs executeBindings later, not here.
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
        // No variables exist, so false is returned for any id.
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
            // The flags are swapped to zero under the lock, and nothing is bound from them.
            mDirtyFlags = 0;
        }
    }

    public static ItemCoverBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCoverBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The given parent supplies the layout params for the root, and attachToRoot decides
        // whether the cover is added to it.
        return (ItemCoverBinding)android.databinding.DataBindingUtil.<ItemCoverBinding>inflate(inflater, com.sydedex.app.R.layout.item_main_product_cover, root, attachToRoot, bindingComponent);
    }
    public static ItemCoverBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCoverBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout attributes give no layout params, then
        // passed to bind for the tag check.
        return bind(inflater.inflate(com.sydedex.app.R.layout.item_main_product_cover, null, false), bindingComponent);
    }
    public static ItemCoverBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCoverBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal's equals returns false for a null tag, so an untagged view throws here.
        if (!"layout/item_main_product_cover_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCoverBinding(bindingComponent, view);
    }
}
