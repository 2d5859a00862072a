/*
 * Gives typed access to the image, name, type-and-size and price views of one art in a horizontal
 * list. inflate and bind both reach the constructor only after bind has checked the root's layout
 * tag. The constructor fills the four fields from one tree walk, removes the tag and requests a
 * first pass. Since nothing is declared to bind, that pass only resets the pending flag.
 */
package com.sydedex.app.databinding;

/**
 * Binding for item_arts_horizontal_sub, one art of a horizontal list with its image, name, type
 * and size, and price. It declares no variables.
 */
public class ItemHomeLikeSubBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots: iv_content 1, tv_art_name 2, tv_type_size 3, tv_price 4. With the root at 0 the
        // array has 5 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sydedex.app.R.id.iv_content, 1);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_art_name, 2);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_type_size, 3);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_price, 4);
    }
    // views
    public final android.widget.ImageView ivContent;
    /**
     * The untagged root, with no id, reachable through getRoot.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvArtName;
    public final android.widget.TextView tvPrice;
    public final android.widget.TextView tvTypeSize;

    /**
     * All bits start set, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1;

    public ItemHomeLikeSubBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Fills the array in one walk; the price is read from slot 4 and the type and size from
        // slot 3, matching the static block rather than the field order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivContent = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After the tag is cleared, bind rejects this view, so each inflated art item gets exactly
        // one binding.
        this.mboundView0.setTag(null);
        this.tvArtName = (android.widget.TextView) bindings[2];
        this.tvPrice = (android.widget.TextView) bindings[4];
        this.tvTypeSize = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and asks the base class to run a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is used because no variable needs its own bit.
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
        // No variables are declared, so false is returned whatever the id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and zeroed under the lock, and no view is written from them.
            mDirtyFlags = 0;
        }
    }

    public static ItemHomeLikeSubBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeLikeSubBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The parent supplies the root's layout params, and attachToRoot decides whether the item
        // is added to it.
        return (ItemHomeLikeSubBinding)android.databinding.DataBindingUtil.<ItemHomeLikeSubBinding>inflate(inflater, com.sydedex.app.R.layout.item_arts_horizontal_sub, root, attachToRoot, bindingComponent);
    }
    public static ItemHomeLikeSubBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeLikeSubBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // A parentless inflate leaves the root without layout params from its attributes; bind
        // then checks the tag.
        return bind(inflater.inflate(com.sydedex.app.R.layout.item_arts_horizontal_sub, null, false), bindingComponent);
    }
    public static ItemHomeLikeSubBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeLikeSubBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view not tagged with this layout's name, including an untagged one, is rejected with
        // this exception.
        if (!"layout/item_arts_horizontal_sub_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeLikeSubBinding(bindingComponent, view);
    }
}
