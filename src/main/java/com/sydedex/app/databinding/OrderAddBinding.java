/*
 * Gives typed access to the views of activity_order_add_layout, which include a bottom bar, a
 * RecyclerView, several RelativeLayout rows with their TextViews, two ImageViews for changing a
 * count, and an EditText. The id table gives 23 ids slots 1 to 23. The constructor walks the tree
 * once into a 24-slot array and casts each slot into its field. Slot 0, the root, is cast twice:
 * to head as a plain View and to the private RelativeLayout field, so both fields hold the same
 * object. The layout has no variables or observed fields, so a rebind only clears the dirty flag.
 */
package com.sydedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedex.app.R;

public class OrderAddBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The 23 ids take slots 1 to 23 in the order listed. Slot 0 belongs to the root, so
        // mapBindings is asked for 24 slots.
        sViewsWithIds.put(R.id.bottom, 1);
        sViewsWithIds.put(R.id.tv_total_label, 2);
        sViewsWithIds.put(R.id.tv_count_money, 3);
        sViewsWithIds.put(R.id.tv_submit_order, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.rl_add_address, 6);
        sViewsWithIds.put(R.id.iv_right_arrow, 7);
        sViewsWithIds.put(R.id.rl_address_info, 8);
        sViewsWithIds.put(R.id.tv_address_info, 9);
        sViewsWithIds.put(R.id.rl_product_name, 10);
        sViewsWithIds.put(R.id.tv_product_name_tip, 11);
        sViewsWithIds.put(R.id.tv_product_name, 12);
        sViewsWithIds.put(R.id.rl_material, 13);
        sViewsWithIds.put(R.id.tv_material, 14);
        sViewsWithIds.put(R.id.rl_product_size, 15);
        sViewsWithIds.put(R.id.tv_product_size, 16);
        sViewsWithIds.put(R.id.tv_product_price, 17);
        sViewsWithIds.put(R.id.iv_reduce_account, 18);
        sViewsWithIds.put(R.id.tv_product_account, 19);
        sViewsWithIds.put(R.id.iv_add_account, 20);
        sViewsWithIds.put(R.id.tv_label_coupon, 21);
        sViewsWithIds.put(R.id.tv_use_coupon, 22);
        sViewsWithIds.put(R.id.et_leave_msg, 23);
    }
    // views
    public final android.widget.RelativeLayout bottom;
    public final android.widget.EditText etLeaveMsg;
    /**
     * Comes from slot 0, the same view as mboundView0, but typed as a plain View and public.
     */
    public final android.view.View head;
    public final android.widget.ImageView ivAddAccount;
    public final android.widget.ImageView ivReduceAccount;
    public final android.widget.ImageView ivRightArrow;
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.RelativeLayout rlAddAddress;
    public final android.widget.RelativeLayout rlAddressInfo;
    public final android.widget.RelativeLayout rlMaterial;
    public final android.widget.RelativeLayout rlProductName;
    public final android.widget.RelativeLayout rlProductSize;
    public final android.widget.TextView tvAddressInfo;
    public final android.widget.TextView tvCountMoney;
    public final android.widget.TextView tvLabelCoupon;
    public final android.widget.TextView tvMaterial;
    public final android.widget.TextView tvProductAccount;
    public final android.widget.TextView tvProductName;
    public final android.widget.TextView tvProductNameTip;
    public final android.widget.TextView tvProductPrice;
    public final android.widget.TextView tvProductSize;
    public final android.widget.TextView tvSubmitOrder;
    public final android.widget.TextView tvTotalLabel;
    public final android.widget.TextView tvUseCoupon;

    /**
     * Starts at -1, is set to 0x1 by the constructor's invalidateAll and is cleared by
     * executeBindings, always under the lock on this object.
     */
    private long mDirtyFlags = -1L;
    public OrderAddBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 24 is one more than the highest slot, 23, held by etLeaveMsg.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.bottom = (android.widget.RelativeLayout) bindings[1];
        this.etLeaveMsg = (android.widget.EditText) bindings[23];
        this.head = (android.view.View) bindings[0];
        // head and mboundView0 share slot 0, so this call and the one for mboundView0 clear the
        // tag on one view. The second call finds it already null.
        this.head.setTag(null);
        this.ivAddAccount = (android.widget.ImageView) bindings[20];
        this.ivReduceAccount = (android.widget.ImageView) bindings[18];
        this.ivRightArrow = (android.widget.ImageView) bindings[7];
        // A second cast of the root. It throws ClassCastException if the layout's root is not a
        // RelativeLayout, even though head accepted it as a View.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.rlAddAddress = (android.widget.RelativeLayout) bindings[6];
        this.rlAddressInfo = (android.widget.RelativeLayout) bindings[8];
        this.rlMaterial = (android.widget.RelativeLayout) bindings[13];
        this.rlProductName = (android.widget.RelativeLayout) bindings[10];
        this.rlProductSize = (android.widget.RelativeLayout) bindings[15];
        this.tvAddressInfo = (android.widget.TextView) bindings[9];
        this.tvCountMoney = (android.widget.TextView) bindings[3];
        this.tvLabelCoupon = (android.widget.TextView) bindings[21];
        this.tvMaterial = (android.widget.TextView) bindings[14];
        this.tvProductAccount = (android.widget.TextView) bindings[19];
        this.tvProductName = (android.widget.TextView) bindings[12];
        this.tvProductNameTip = (android.widget.TextView) bindings[11];
        this.tvProductPrice = (android.widget.TextView) bindings[17];
        this.tvProductSize = (android.widget.TextView) bindings[16];
        this.tvSubmitOrder = (android.widget.TextView) bindings[4];
        this.tvTotalLabel = (android.widget.TextView) bindings[2];
        this.tvUseCoupon = (android.widget.TextView) bindings[22];
        // Stores this binding on the root so DataBindingUtil.getBinding can find it later from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass. Until it runs, hasPendingBindings reports true.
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
            // No variables are declared, so every id is refused with false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this is never the source of a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and reset in one locked step. No view values are applied in this pass.
            mDirtyFlags = 0;
        }
    }
    public static OrderAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static OrderAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true, the returned binding belongs to the newly inflated layout, not
        // to root.
        return (OrderAddBinding)android.databinding.DataBindingUtil.<OrderAddBinding>inflate(inflater, com.sydedex.app.R.layout.activity_order_add_layout, root, attachToRoot, bindingComponent);
    }
    public static OrderAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static OrderAddBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent. The view must still pass the tag check in bind.
        return bind(inflater.inflate(com.sydedex.app.R.layout.activity_order_add_layout, null, false), bindingComponent);
    }
    public static OrderAddBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static OrderAddBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Example: a view from activity_order_add_layout passes, while a root already bound here
        // has a null tag and throws "view tag isn't correct on view:null".
        if (!"layout/activity_order_add_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderAddBinding(bindingComponent, view);
    }
}
