/*
 * Wraps an inflated item_confirm_order layout and fills five of its text views from one ArtDetail
 * variable: name, category, size, price and buy quantity. Calling setArt, or setVariable with id
 * 1, stores the object, raises flag 0x1 and schedules a rebind, while invalidateAll raises 0x2
 * instead. executeBindings takes and clears the flags under the lock, reads the art once, and
 * writes the five texts when either flag is set. The image, button and total-price views are
 * exposed as fields but not written here.
 */
package com.sydedex.app.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.sydedex.app.R;

@SuppressWarnings("unchecked")
public class ItemConfirmOrderBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// Only views without a binding expression appear here, in slots 6 to 11; slots 1 to 5 hold
		// the five text views filled from the art variable, and mapBindings finds those through
		// their layout tags.
		sViewsWithIds.put(R.id.iv_art_image, 6);
		sViewsWithIds.put(R.id.iv_order_decrease, 7);
		sViewsWithIds.put(R.id.iv_order_plus, 8);
		sViewsWithIds.put(R.id.view_divider, 9);
		sViewsWithIds.put(R.id.rl_order_price, 10);
		sViewsWithIds.put(R.id.tv_order_money_count, 11);
	}
	// views
	public final android.widget.ImageView ivArtImage;
	public final android.widget.ImageView ivOrderDecrease;
	public final android.widget.ImageView ivOrderPlus;
	public final android.widget.TextView tvArtCategory;
	public final android.widget.TextView tvArtName;
	public final android.widget.TextView tvArtPrice;
	public final android.widget.TextView tvArtSize;
	public final android.widget.TextView tvOrderMoneyCount;
	public final android.widget.TextView tvOrderQty;
	public final android.view.View viewDivider;
	private final android.widget.RelativeLayout rootLayout;
	/**
	 * Read only by getArt and executeBindings; it is null until setArt is called, and null is an
	 * accepted value.
	 */
	private com.sydedex.bean.ArtDetail mArt;
	public final android.widget.RelativeLayout rlOrderPrice;

	public ItemConfirmOrderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// 12 covers slot 0 for the root plus slots 1 to 11.
		final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
		this.ivArtImage = (android.widget.ImageView) bindings[6];
		this.ivOrderDecrease = (android.widget.ImageView) bindings[7];
		this.ivOrderPlus = (android.widget.ImageView) bindings[8];
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.rlOrderPrice = (android.widget.RelativeLayout) bindings[10];
		this.tvArtCategory = (android.widget.TextView) bindings[2];
		// Each text view filled by an expression has its mapping tag cleared once captured, the
		// same as the root.
		this.tvArtCategory.setTag(null);
		this.tvArtName = (android.widget.TextView) bindings[1];
		this.tvArtName.setTag(null);
		this.tvArtPrice = (android.widget.TextView) bindings[4];
		this.tvArtPrice.setTag(null);
		this.tvArtSize = (android.widget.TextView) bindings[3];
		this.tvArtSize.setTag(null);
		this.tvOrderMoneyCount = (android.widget.TextView) bindings[11];
		this.tvOrderQty = (android.widget.TextView) bindings[5];
		this.tvOrderQty.setTag(null);
		this.viewDivider = (android.view.View) bindings[9];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Uses 0x2, distinct from the art flag 0x1, so a full invalidate and an art change
			// both fall inside the 0x3 mask in executeBindings.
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
		switch (variableId) {
			case 1:
				// Id 1 is the only variable this layout accepts; any other id returns false and
				// leaves state unchanged. The cast throws ClassCastException if the value is not
				// an ArtDetail.
				setArt((com.sydedex.bean.ArtDetail) variable);
				return true;
			default:
				variableSet = false;
				break;
		}
		return variableSet;
	}

	public void setArt(com.sydedex.bean.ArtDetail Art) {
		// The reference is written outside the lock and only the flag update is synchronized;
		// executeBindings reads mArt after taking the flags.
		this.mArt = Art;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		// Observers of property 1 are told after mArt is assigned, so getArt already returns the
		// new value when they react.
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	public com.sydedex.bean.ArtDetail getArt() {
		return mArt;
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
			mDirtyFlags = 0;
		}
		java.lang.String javaLangStringValueOfArtBuyQty = null;
		java.lang.String artPriceJavaLangStringFInAFNArtPriceFNArt = null;
		java.lang.String artTitle = null;
		// A local copy keeps one pass on one ArtDetail even if setArt runs again meanwhile; that
		// later call raises the flag again and triggers another pass.
		com.sydedex.bean.ArtDetail art = mArt;
		java.lang.String artCategory = null;
		java.lang.String artPrice = null;
		java.lang.String artArtSize = null;
		int artBuyQty = 0;

		// 0x3 covers both flags, so either a fresh invalidateAll (0x2) or a new art (0x1)
		// refreshes all five texts; with both clear, nothing is read or written.
		if ((dirtyFlags & 0x3L) != 0) {
			// With a null art every string stays null and the quantity stays 0, so the four texts
			// are set to null and the quantity shows "0".
			if (art != null) {
				// read art.title
				artTitle = art.title;
				// read art._buy_qty
				artBuyQty = art._buy_qty;
				// read art.artSize
				artArtSize = art.getArtSize();
				// read art.category
				artCategory = art.category;
				// read art.price
				artPrice = art.getPrice();
			}


			// Converts the int count to text; for example, a _buy_qty of 3 becomes "3".
			javaLangStringValueOfArtBuyQty = java.lang.String.valueOf(artBuyQty);
			// The price is passed as the format argument of the art_price string resource, looked
			// up through the price view's resources.
			artPriceJavaLangStringFInAFNArtPriceFNArt = tvArtPrice.getResources().getString(R.string.art_price, artPrice);
		}
		// Same mask as above, so the texts are written exactly when their values were just
		// computed.
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.tvArtCategory, artCategory);
			TextViewBindingAdapter.setText(this.tvArtName, artTitle);
			TextViewBindingAdapter.setText(this.tvArtPrice, artPriceJavaLangStringFInAFNArtPriceFNArt);
			TextViewBindingAdapter.setText(this.tvArtSize, artArtSize);
			TextViewBindingAdapter.setText(this.tvOrderQty, javaLangStringValueOfArtBuyQty);
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;

	public static ItemConfirmOrderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ItemConfirmOrderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
	                                              boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
		return android.databinding.DataBindingUtil.<ItemConfirmOrderBinding>inflate(inflater, R.layout.item_confirm_order,
				root, attachToRoot, bindingComponent);
	}

	public static ItemConfirmOrderBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ItemConfirmOrderBinding inflate(android.view.LayoutInflater inflater,
	                                              android.databinding.DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.item_confirm_order, null, false), bindingComponent);
	}

	public static ItemConfirmOrderBinding bind(android.view.View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ItemConfirmOrderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
		// Passing any view other than this layout's root fails here with a RuntimeException that
		// includes the tag it found.
		if (!"layout/item_confirm_order_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemConfirmOrderBinding(bindingComponent, view);
	}
	/* flag mapping
	flag 0 (0x1L): art
	flag 1 (0x2L): null
	flag mapping end*/
}
