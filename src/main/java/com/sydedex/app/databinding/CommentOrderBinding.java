/*
 * Binds the order comment form: the ordered item's image and six detail texts, the comment box and
 * the image list. The id table assigns slots 1 to 9 and the root takes slot 0. The constructor
 * casts each slot to its field type. Building the binding clears the root's layout tag, sets the
 * root tag and marks a rebind pending. No expressions are bound, so a rebind only clears the dirty
 * mark, and the inflate and bind factories are the entry points.
 */
package com.sydedex.app.databinding;

/**
 * Binding for fragment_comment_order_layout, the order comment page with the ordered art, the
 * comment text and the picked images. It declares no variables.
 */
public class CommentOrderBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots: iv_order at 1, the six texts at 2 to 7,
        // et_comment_content at 8 and rv_content at 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sydedex.app.R.id.iv_order, 1);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_product_name, 2);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_order_material, 3);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_order_size, 4);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_order_price, 5);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_order_amount, 6);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_order_account, 7);
        sViewsWithIds.put(com.sydedex.app.R.id.et_comment_content, 8);
        sViewsWithIds.put(com.sydedex.app.R.id.rv_content, 9);
    }
    // views
    public final android.widget.EditText etCommentContent;
    public final android.widget.ImageView ivOrder;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rvContent;
    public final android.widget.TextView tvOrderAccount;
    public final android.widget.TextView tvOrderAmount;
    public final android.widget.TextView tvOrderMaterial;
    public final android.widget.TextView tvOrderPrice;
    public final android.widget.TextView tvOrderSize;
    public final android.widget.TextView tvProductName;

    /**
     * All bits are set, so pending reads true until invalidateAll sets the flag to 1.
     */
    private long mDirtyFlags = -1;

    public CommentOrderBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 10 slots for indices 0 to 9. A new view at slot 10 would need this raised to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.etCommentContent = (android.widget.EditText) bindings[8];
        this.ivOrder = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root now that mapping is done.
        this.mboundView0.setTag(null);
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[9];
        // tv_order_account sits at 7, so tvOrderAccount reads bindings[7]. Changing table values
        // without the matching casts would put the wrong view in a field.
        this.tvOrderAccount = (android.widget.TextView) bindings[7];
        this.tvOrderAmount = (android.widget.TextView) bindings[6];
        this.tvOrderMaterial = (android.widget.TextView) bindings[3];
        this.tvOrderPrice = (android.widget.TextView) bindings[5];
        this.tvOrderSize = (android.widget.TextView) bindings[4];
        this.tvProductName = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with the one in executeBindings, so the flag write and the read-and-clear
        // do not overlap.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass for later instead of binding now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next bind pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen together under the lock. No views are updated because
            // there are no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static CommentOrderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommentOrderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the parent and attach flag, then casts the generic
        // result.
        return (CommentOrderBinding)android.databinding.DataBindingUtil.<CommentOrderBinding>inflate(inflater, com.sydedex.app.R.layout.fragment_comment_order_layout, root, attachToRoot, bindingComponent);
    }
    public static CommentOrderBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommentOrderBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Uses no parent, so the root's layout parameters from XML are not resolved. bind then
        // checks the tag.
        return bind(inflater.inflate(com.sydedex.app.R.layout.fragment_comment_order_layout, null, false), bindingComponent);
    }
    public static CommentOrderBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommentOrderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view not inflated from fragment_comment_order_layout throws here.
        if (!"layout/fragment_comment_order_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommentOrderBinding(bindingComponent, view);
    }
}
