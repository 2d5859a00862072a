/*
 * Wraps an inflated item_card_art layout, giving typed fields for its card root and six child
 * views, and takes part in the data binding library's dirty-flag and rebind cycle. The static
 * inflate and bind methods create instances. The constructor maps the view tree once, then
 * invalidateAll sets the single flag and schedules a rebind. executeBindings only clears that
 * flag, so nothing here writes text or images, and view content is reached through the public
 * fields.
 */
package com.sydedex.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sydedex.app.R;

@SuppressWarnings("unchecked")
public class ItemCardArtBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each child's resource id to its slot in the array that mapBindings returns; slot 0 is
	 * the root, so this table fills slots 1 to 6 and the array needs 7 entries.
	 */
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.rl_image_content, 1);
		sViewsWithIds.put(R.id.iv_content, 2);
		sViewsWithIds.put(R.id.iv_art_collect, 3);
		sViewsWithIds.put(R.id.tv_art_price, 4);
		sViewsWithIds.put(R.id.tv_art_name, 5);
		sViewsWithIds.put(R.id.tv_art_specs, 6);
	}
	// views
	public final android.support.v7.widget.CardView cardView;
	public final android.widget.ImageView ivArtCollect;
	public final android.widget.ImageView ivContent;
	public final android.widget.RelativeLayout rlImageContent;
	public final android.widget.TextView tvArtName;
	public final android.widget.TextView tvArtPrice;
	public final android.widget.TextView tvArtSpecs;

	public ItemCardArtBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// The count 7 must equal the root plus every slot in sViewsWithIds; a smaller count would
		// leave slots out of range for the casts below.
		final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
		this.cardView = (android.support.v7.widget.CardView) bindings[0];
		// The root's tag only serves the mapping step, so it is cleared once the root is captured;
		// bind has already checked the tag before construction.
		this.cardView.setTag(null);
		this.ivArtCollect = (android.widget.ImageView) bindings[3];
		this.ivContent = (android.widget.ImageView) bindings[2];
		this.rlImageContent = (android.widget.RelativeLayout) bindings[1];
		this.tvArtName = (android.widget.TextView) bindings[5];
		this.tvArtPrice = (android.widget.TextView) bindings[4];
		this.tvArtSpecs = (android.widget.TextView) bindings[6];
		// Stores this binding on the root view so the library can look it up from that view later.
		setRootTag(root);
		// Runs last so the flag is set only after every field is assigned, and the first
		// executeBindings finds work pending.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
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
		return false;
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
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;

	public static ItemCardArtBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ItemCardArtBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
	                                         boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
		return android.databinding.DataBindingUtil.<ItemCardArtBinding>inflate(inflater, R.layout.item_card_art,
				root, attachToRoot, bindingComponent);
	}

	public static ItemCardArtBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ItemCardArtBinding inflate(android.view.LayoutInflater inflater,
	                                         android.databinding.DataBindingComponent bindingComponent) {
		// Inflates with no parent and without attaching, then passes the view through bind and its
		// tag check.
		return bind(inflater.inflate(R.layout.item_card_art, null, false), bindingComponent);
	}

	public static ItemCardArtBinding bind(android.view.View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ItemCardArtBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
		// A view that is not the root of this layout, for example a child whose tag is null, fails
		// here with the message "view tag isn't correct on view:null".
		if (!"layout/item_card_art_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemCardArtBinding(bindingComponent, view);
	}
	/* flag mapping
	flag 0 (0x1L): null
	flag mapping end*/
}
