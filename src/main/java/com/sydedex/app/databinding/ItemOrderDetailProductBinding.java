/*
 * Wraps an inflated item_order_detail_product_info layout whose root is itself a
 * LinearLayoutDivider, and exposes a nested LinearLayoutDivider plus its rows and text views as
 * typed fields. It declares no variables, so setVariable returns false for every id and
 * executeBindings only clears the one dirty flag. Both the static inflate methods and bind lead to
 * the constructor. The constructor maps the views, stores this binding on the root and marks it
 * for a first pass.
 */
package com.sydedex.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sydedex.app.R;

@SuppressWarnings("unchecked")
public class ItemOrderDetailProductBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Eight id-only views take slots 1 to 8, so mapBindings below is sized 9 to include the root
	 * at slot 0.
	 */
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.lld_orders, 1);
		sViewsWithIds.put(R.id.rl_order_total_price, 2);
		sViewsWithIds.put(R.id.tv_product_price, 3);
		sViewsWithIds.put(R.id.rl_coupon, 4);
		sViewsWithIds.put(R.id.textView, 5);
		sViewsWithIds.put(R.id.tv_coupon_price, 6);
		sViewsWithIds.put(R.id.rl_real_pay_money, 7);
		sViewsWithIds.put(R.id.tv_real_pay_money, 8);
	}

	// views
	public final com.sydedex.widget.LinearLayoutDivider lldOrders;
	public final android.widget.RelativeLayout rlCoupon;
	public final android.widget.RelativeLayout rlOrderTotalPrice;
	public final android.widget.RelativeLayout rlRealPayMoney;
	public final android.widget.TextView textView;
	public final android.widget.TextView tvCouponPrice;
	public final android.widget.TextView tvProductPrice;
	public final android.widget.TextView tvRealPayMoney;
	/**
	 * Slot 0, the root, has the same widget type as lldOrders in slot 1, but the two are different
	 * views.
	 */
	private final com.sydedex.widget.LinearLayoutDivider rootLayout;

	public ItemOrderDetailProductBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
		this.lldOrders = (com.sydedex.widget.LinearLayoutDivider) bindings[1];
		this.rootLayout = (com.sydedex.widget.LinearLayoutDivider) bindings[0];
		// The root tag is cleared once captured, since it only serves the mapping step.
		this.rootLayout.setTag(null);
		this.rlCoupon = (android.widget.RelativeLayout) bindings[4];
		this.rlOrderTotalPrice = (android.widget.RelativeLayout) bindings[2];
		this.rlRealPayMoney = (android.widget.RelativeLayout) bindings[7];
		this.textView = (android.widget.TextView) bindings[5];
		this.tvCouponPrice = (android.widget.TextView) bindings[6];
		this.tvProductPrice = (android.widget.TextView) bindings[3];
		this.tvRealPayMoney = (android.widget.TextView) bindings[8];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x1 is the only flag; it marks a full refresh, since there are no variables to
			// track.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variable ids exist for this layout, so every id, including 1, is reported as not set.
		boolean variableSet = false;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Taking and clearing the flag under the lock is all a pass does; hasPendingBindings
			// becomes false afterwards.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;

	public static ItemOrderDetailProductBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ItemOrderDetailProductBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
	                                                    boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
		// Inflates item_order_detail_product_info, and the tag check in bind expects that same
		// layout name, so both must change together if the layout is renamed.
		return android.databinding.DataBindingUtil.<ItemOrderDetailProductBinding>inflate(inflater, R.layout.item_order_detail_product_info,
				root, attachToRoot, bindingComponent);
	}

	public static ItemOrderDetailProductBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ItemOrderDetailProductBinding inflate(android.view.LayoutInflater inflater,
	                                                    android.databinding.DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.item_order_detail_product_info, null, false), bindingComponent);
	}

	public static ItemOrderDetailProductBinding bind(android.view.View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ItemOrderDetailProductBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
		// Only the root of that layout carries this tag; any other view throws, with the tag it
		// found in the message.
		if (!"layout/item_order_detail_product_info_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemOrderDetailProductBinding(bindingComponent, view);
	}
	/* flag mapping
    flag 0 (0x1L): null
    flag mapping end*/
}
