/*
 * Maps the item_art_detail_author_info layout into typed fields: an author row, an arrow, a
 * rounded avatar and two text views. No data is bound. The static block gives the id-to-slot
 * table. The constructor uses it to fill the fields and then marks the binding dirty. Both inflate
 * paths and both bind overloads reach the constructor. Because nothing is bound, executeBindings
 * does no more than clear the dirty flags.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.widget.RoundedImageView;

public class ItemArtAuthorInfoBinding extends ViewDataBinding {
    /**
     * Stays null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 1 to 5 of the array from mapBindings; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivArrow;
    public final RoundedImageView ivAuthorAvatar;
    private final LinearLayout rootLayout;
    public final RelativeLayout rlAuthorInfo;
    public final TextView tvArtistDesc;
    public final TextView tvArtistName;
    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to bit 1, so a new
     * binding always reports pending work.
     */
    private long mDirtyFlags = -1L;

    public ItemArtAuthorInfoBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // The count 6 covers slots 0 to 5. The casts below rely on the layout giving the matching
        // view types at those ids.
        Object[] bindings = mapBindings(component, view, 6, sIncludes, sViewsWithIds);
        this.ivArrow = ((ImageView) bindings[2]);
        this.ivAuthorAvatar = ((RoundedImageView) bindings[3]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // Clears the root's layout marker tag after mapping, before setRootTag links the view to
        // this binding.
        this.rootLayout.setTag(null);
        this.rlAuthorInfo = ((RelativeLayout) bindings[1]);
        this.tvArtistDesc = ((TextView) bindings[5]);
        this.tvArtistName = ((TextView) bindings[4]);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // One bit marks the whole binding stale; no variable has its own bit.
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
        // Only this binding's own flags decide the result, as there are no included bindings to
        // ask.
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist, so every call returns false and stores nothing.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing under the lock keeps a concurrent invalidateAll from being
            // dropped. No view is updated because the layout binds no data.
            this.mDirtyFlags = 0L;
        }
    }

    public static ItemArtAuthorInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemArtAuthorInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Attaches the inflated view to the given parent only when attachToRoot is true.
        return (ItemArtAuthorInfoBinding) DataBindingUtil.inflate(inflater, R.layout.item_art_detail_author_info, root, attachToRoot, bindingComponent);
    }

    public static ItemArtAuthorInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemArtAuthorInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, which rejects a root that lacks the
        // expected marker.
        return bind(inflater.inflate(R.layout.item_art_detail_author_info, null, false), bindingComponent);
    }

    public static ItemArtAuthorInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemArtAuthorInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or none, throws an exception that shows the actual tag.
        if (!"layout/item_art_detail_author_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemArtAuthorInfoBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_author_info, 1);
        sViewsWithIds.put(R.id.iv_arrow, 2);
        sViewsWithIds.put(R.id.iv_author_avatar, 3);
        sViewsWithIds.put(R.id.tv_artist_name, 4);
        sViewsWithIds.put(R.id.tv_artist_desc, 5);
    }
}
