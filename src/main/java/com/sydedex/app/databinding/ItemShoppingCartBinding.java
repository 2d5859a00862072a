/*
 * Holds typed references to the views of the item_shopping_cart layout, one shopping-cart row, so
 * callers reach each view as a field instead of looking it up by id. The static table gives each
 * view id a slot number. The constructor has the data-binding base class walk the view tree once
 * to fill an array of that size, then casts each slot into its field. The layout declares no
 * variables and no observed fields, so a rebind only clears the dirty flag. Every static inflate
 * and bind factory ends in the constructor, after a tag check on the root view.
 */
package com.sydedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedex.app.R;

public class ItemShoppingCartBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so the twelve ids take slots 1 to 12 and the array needs 13 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_item, 1);
        sViewsWithIds.put(R.id.ll_item, 2);
        sViewsWithIds.put(R.id.iv_select_single, 3);
        sViewsWithIds.put(R.id.ll_art_detail, 4);
        sViewsWithIds.put(R.id.iv_cover, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_category, 7);
        sViewsWithIds.put(R.id.tv_size, 8);
        sViewsWithIds.put(R.id.tv_amount, 9);
        sViewsWithIds.put(R.id.iv_decrease, 10);
        sViewsWithIds.put(R.id.tv_count, 11);
        sViewsWithIds.put(R.id.iv_plus, 12);
    }
    // views
    public final android.widget.LinearLayout itemLayout;
    public final android.widget.ImageView ivCover;
    public final android.widget.ImageView ivDecrease;
    public final android.widget.ImageView ivPlus;
    public final android.widget.ImageView ivSelectSingle;
    public final android.widget.LinearLayout llArtDetail;
    public final android.widget.LinearLayout llItem;
    public final android.widget.RelativeLayout rlItem;
    public final android.widget.TextView tvAmount;
    public final android.widget.TextView tvCategory;
    public final com.sydedex.widget.KeyBackEditText tvCount;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvSize;

    /**
     * Bit mask of pending rebind work, read and written only under the lock on this object. It
     * starts with every bit set, and the constructor's invalidateAll resets it to 0x1, so a fresh
     * binding reports pending bindings until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    public ItemShoppingCartBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 is one more than the highest slot in sViewsWithIds. A view that is neither the root
        // nor listed in the table gets no slot and no field.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker that bind checks. A later bind
        // on this same view therefore fails that check.
        this.itemLayout.setTag(null);
        this.ivCover = (android.widget.ImageView) bindings[5];
        this.ivDecrease = (android.widget.ImageView) bindings[10];
        this.ivPlus = (android.widget.ImageView) bindings[12];
        this.ivSelectSingle = (android.widget.ImageView) bindings[3];
        this.llArtDetail = (android.widget.LinearLayout) bindings[4];
        this.llItem = (android.widget.LinearLayout) bindings[2];
        this.rlItem = (android.widget.RelativeLayout) bindings[1];
        this.tvAmount = (android.widget.TextView) bindings[9];
        this.tvCategory = (android.widget.TextView) bindings[7];
        // The view in slot 11 must be a com.sydedex.widget.KeyBackEditText in the layout, or this
        // cast throws ClassCastException while the binding is built.
        this.tvCount = (com.sydedex.widget.KeyBackEditText) bindings[11];
        this.tvName = (android.widget.TextView) bindings[6];
        this.tvSize = (android.widget.TextView) bindings[8];
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later
        // from the view alone.
        setRootTag(root);
        // Sets the dirty flag and schedules executeBindings. Here that pass has no values to apply
        // and only clears the flags.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass instead of running it now. A caller that needs it at
        // once uses executePendingBindings.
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
            // The layout declares no variables, so every variable id is refused with false.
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
            // Reads and resets the flags in one locked step, so a change flagged after this block
            // stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ItemShoppingCartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemShoppingCartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemShoppingCartBinding)android.databinding.DataBindingUtil.<ItemShoppingCartBinding>inflate(inflater, com.sydedex.app.R.layout.item_shopping_cart, root, attachToRoot, bindingComponent);
    }
    public static ItemShoppingCartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemShoppingCartBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root's layout_* attributes produce
        // no LayoutParams. The new view then goes through bind and its tag check.
        return bind(inflater.inflate(com.sydedex.app.R.layout.item_shopping_cart, null, false), bindingComponent);
    }
    public static ItemShoppingCartBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemShoppingCartBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the layout marker passes this check. Example: binding the same row view twice finds
        // the tag that the first constructor set to null, so it throws with the message "view tag
        // isn't correct on view:null".
        if (!"layout/item_shopping_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShoppingCartBinding(bindingComponent, view);
    }
}
