/*
 * Maps the views of the fragment_share_coupon_layout layout into typed fields: four share images,
 * a text view and the binding of an included toolbar layout. The layout has no variables. The
 * static block builds the slot tables that the constructor passes to mapBindings. Every static
 * inflate and bind factory ends in that constructor. Invalidating, checking for pending work and
 * running bindings are each passed on to the toolbar binding, so the included layout refreshes
 * together with this one.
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

public class InviteCouponBinding extends ViewDataBinding{
    /**
     * Declares one include: the common_toolbar_binding layout sits under the root, at slot 0, and
     * its binding is stored in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot numbers in the array that mapBindings returns. Slots 2 to 6 are found
     * by id, 0 is the root and 1 is the include.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivShareLink;
    public final ImageView ivSharePeiyouq;
    public final ImageView ivShareWechat;
    public final ImageView ivShareWeibo;
    private final CommonToolbarBindingBinding toolbarBinding;
    private final LinearLayout rootLayout;
    public final TextView tvNotInvite;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with the
     * single bit 1.
     */
    private long mDirtyFlags = -1L;

    public InviteCouponBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // The count 7 must equal the size given to sIncludes and cover the highest slot, 6. Each
        // cast below depends on the view type stored at that slot.
        Object[] bindings = mapBindings(component, view, 7, sIncludes, sViewsWithIds);
        this.ivShareLink = ((ImageView) bindings[5]);
        this.ivSharePeiyouq = ((ImageView) bindings[3]);
        this.ivShareWechat = ((ImageView) bindings[2]);
        this.ivShareWeibo = ((ImageView) bindings[4]);
        this.toolbarBinding = ((CommonToolbarBindingBinding) bindings[1]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // Clears the root's layout marker tag once the views are mapped; setRootTag then links the
        // view to this binding.
        this.rootLayout.setTag(null);
        this.tvNotInvite = ((TextView) bindings[6]);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because no variables exist; any nonzero value means a rebind is
            // due.
            this.mDirtyFlags = 1L;
        }
        // Also invalidates the toolbar binding, so a full refresh reaches the included layout too.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are zero.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and cleared under the lock. An invalidateAll that arrives after
            // this point sets fresh bits and gets its own pass.
            this.mDirtyFlags = 0L;
        }
        // Nothing in this layout is bound from data, so running the bindings only runs the
        // toolbar's pending bindings.
        toolbarBinding.executePendingBindings();
    }

    public static InviteCouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InviteCouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When a parent is given, DataBindingUtil inflates the layout and creates the binding,
        // attaching it only if attachToRoot is true.
        return (InviteCouponBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_share_coupon_layout, root, attachToRoot, bindingComponent);
    }

    public static InviteCouponBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static InviteCouponBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root's marker tag is checked.
        return bind(inflater.inflate(R.layout.fragment_share_coupon_layout, null, false), bindingComponent);
    }

    public static InviteCouponBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static InviteCouponBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's marker. Any other tag, including none,
        // throws an exception that shows the tag found.
        if (!"layout/fragment_share_coupon_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new InviteCouponBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"common_toolbar_binding"}, new int[]{1}, new int[]{R.layout.common_toolbar_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_share_wechat, 2);
        sViewsWithIds.put(R.id.iv_share_peiyouq, 3);
        sViewsWithIds.put(R.id.iv_share_weibo, 4);
        sViewsWithIds.put(R.id.iv_share_link, 5);
        sViewsWithIds.put(R.id.tv_not_invite, 6);
    }
}
