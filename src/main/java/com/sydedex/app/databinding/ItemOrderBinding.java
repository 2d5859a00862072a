/*
 * Wraps an inflated item_order layout and exposes its status row, pay text, LinearLayoutDivider
 * container and total-price views as typed fields. This binding sets no view content.
 * executeBindings only clears the dirty flag, and the art variable is accepted under id 1 but
 * discarded. Instances come from the static inflate and bind methods, which map the view tree once
 * and schedule a first rebind.
 */
package com.sydedex.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sydedex.app.R;

@SuppressWarnings("unchecked")
public class ItemOrderBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Nine id-only views fill slots 1 to 9, and slot 0 is the root, which gives the count of 10
	 * passed to mapBindings.
	 */
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.rl_order_status, 1);
		sViewsWithIds.put(R.id.tv_order_status_tip, 2);
		sViewsWithIds.put(R.id.tv_order_status, 3);
		sViewsWithIds.put(R.id.tv_go_pay, 4);
		sViewsWithIds.put(R.id.divider, 5);
		sViewsWithIds.put(R.id.lld_orders, 6);
		sViewsWithIds.put(R.id.view_divider, 7);
		sViewsWithIds.put(R.id.rl_order_price, 8);
		sViewsWithIds.put(R.id.tv_order_money_count, 9);
	}
	// views
	public final android.view.View divider;
	/**
	 * Taken from slot 6 and typed as the app's LinearLayoutDivider widget.
	 */
	public final com.sydedex.widget.LinearLayoutDivider lldOrders;
	public final android.widget.RelativeLayout rlOrderPrice;
	public final android.widget.RelativeLayout rlOrderStatus;
	public final android.widget.TextView tvGoPay;
	public final android.widget.TextView tvOrderMoneyCount;
	public final android.widget.TextView tvOrderStatus;
	public final android.widget.TextView tvOrderStatusTip;
	public final android.view.View viewDivider;
	private final android.widget.RelativeLayout rootLayout;

	public ItemOrderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
		this.divider = (android.view.View) bindings[5];
		this.lldOrders = (com.sydedex.widget.LinearLayoutDivider) bindings[6];
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		// Cleared after capture because the root's tag only serves the mapping step.
		this.rootLayout.setTag(null);
		this.rlOrderPrice = (android.widget.RelativeLayout) bindings[8];
		this.rlOrderStatus = (android.widget.RelativeLayout) bindings[1];
		this.tvGoPay = (android.widget.TextView) bindings[4];
		this.tvOrderMoneyCount = (android.widget.TextView) bindings[9];
		this.tvOrderStatus = (android.widget.TextView) bindings[3];
		this.tvOrderStatusTip = (android.widget.TextView) bindings[2];
		this.viewDivider = (android.view.View) bindings[7];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This layout's only flag is 0x2 (flag 1 in the mapping at the end); flag 0 is never
			// raised, since setArt sets no flag.
			mDirtyFlags = 0x2L;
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
		boolean variableSet = true;
		// the art variable is accepted but not bound
		switch (variableId) {
			// Returning true for id 1 tells the caller this layout knows the variable, even though
			// no value is kept.
			case 1:
				break;
			default:
				variableSet = false;
				break;
		}
		return variableSet;
	}

	/**
	 * Ignores its argument, sets no flag and requests no rebind, so getArt returns null whatever
	 * was passed.
	 */
	public void setArt(com.sydedex.bean.ArtDetail Art) {
	}

	public com.sydedex.bean.ArtDetail getArt() {
		return null;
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
			// Clearing the flag is the whole pass: hasPendingBindings turns false and no view
			// changes.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;

	public static ItemOrderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ItemOrderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
	                                       boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
		return android.databinding.DataBindingUtil.<ItemOrderBinding>inflate(inflater, R.layout.item_order, root,
				attachToRoot, bindingComponent);
	}

	public static ItemOrderBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ItemOrderBinding inflate(android.view.LayoutInflater inflater,
	                                       android.databinding.DataBindingComponent bindingComponent) {
		// Inflates detached from any parent, then applies the same tag check as bind.
		return bind(inflater.inflate(R.layout.item_order, null, false), bindingComponent);
	}

	public static ItemOrderBinding bind(android.view.View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ItemOrderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
		// The expected tag names the item_order layout; any other root, or a view without a tag,
		// throws.
		if (!"layout/item_order_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemOrderBinding(bindingComponent, view);
	}
	/* flag mapping
	flag 1 (0x2L): null
	flag mapping end*/
}
