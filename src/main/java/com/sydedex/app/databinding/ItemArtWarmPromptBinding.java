/*
 * Maps the item_art_warm_prompt2 layout into typed fields: four images and three text views, with
 * no variables bound. The static table places the views at slots 1 to 7, and the root is at slot
 * 0. The constructor fills the fields from mapBindings and marks the binding dirty. Each inflate
 * path and bind overload ends there. executeBindings only clears the dirty flags, since no view
 * takes data.
 */
package com.sydedex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedex.app.R;

public class ItemArtWarmPromptBinding extends ViewDataBinding {

    /**
     * Stays null because no included binding layouts exist.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 1 to 7. The broken-item image at slot 7 is the only image without a
     * text view next to it in the table.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivArtWarmBroken;
    public final ImageView ivArtWarmCustom;
    public final ImageView ivArtWarmExpress;
    public final ImageView ivArtWarmTraffic;
    private final LinearLayout rootLayout;
    public final TextView tvArtWarmCustom;
    public final TextView tvArtWarmExpress;
    public final TextView tvArtWarmTraffic;
    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to bit 1.
     */
    private long mDirtyFlags = -1L;

    public ItemArtWarmPromptBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // The count 8 covers the root at slot 0 and the seven views found by id.
        Object[] bindings = mapBindings(component, view, 8, sIncludes, sViewsWithIds);
        this.ivArtWarmBroken = ((ImageView) bindings[7]);
        this.ivArtWarmCustom = ((ImageView) bindings[5]);
        this.ivArtWarmExpress = ((ImageView) bindings[1]);
        this.ivArtWarmTraffic = ((ImageView) bindings[3]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // Clears the root's layout marker tag after mapping; setRootTag then links the view to
        // this binding.
        this.rootLayout.setTag(null);
        this.tvArtWarmCustom = ((TextView) bindings[6]);
        this.tvArtWarmExpress = ((TextView) bindings[2]);
        this.tvArtWarmTraffic = ((TextView) bindings[4]);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // A single bit marks the binding stale, because there are no variables to track one by
            // one.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The result comes only from this binding's own flags; there are no child bindings.
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, since the layout declares none.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are cleared under the lock. With nothing to bind, this is the whole pass.
            this.mDirtyFlags = 0L;
        }
    }

    public static ItemArtWarmPromptBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemArtWarmPromptBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Attaches to the parent only when attachToRoot is true.
        return (ItemArtWarmPromptBinding) DataBindingUtil.inflate(inflater, R.layout.item_art_warm_prompt2, root, attachToRoot, bindingComponent);
    }

    public static ItemArtWarmPromptBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemArtWarmPromptBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, and bind then checks the root's marker tag.
        return bind(inflater.inflate(R.layout.item_art_warm_prompt2, null, false), bindingComponent);
    }

    public static ItemArtWarmPromptBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemArtWarmPromptBinding bind(View view, DataBindingComponent bindingComponent) {
        // A tag that does not match, including none, throws an exception that shows the tag found.
        if (!"layout/item_art_warm_prompt2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemArtWarmPromptBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_art_warm_express, 1);
        sViewsWithIds.put(R.id.tv_art_warm_express, 2);
        sViewsWithIds.put(R.id.iv_art_warm_traffic, 3);
        sViewsWithIds.put(R.id.tv_art_warm_traffic, 4);
        sViewsWithIds.put(R.id.iv_art_warm_custom, 5);
        sViewsWithIds.put(R.id.tv_art_warm_custom, 6);
        sViewsWithIds.put(R.id.iv_art_warm_broken, 7);
    }
}
