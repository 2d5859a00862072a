/*
 * Gives typed access to the views of one checkout address row. Every entry point goes through bind
 * to the constructor: inflate builds the view, bind checks its layout tag, and the constructor
 * maps the views once and asks for a first rebind. The layout has no variables or observable
 * fields, so the dirty flag only records whether that first requested pass has run yet.
 */
package com.sydedex.app.databinding;

/**
 * Binding for item_confirm_order_address, the address row of the checkout list, an add prompt or
 * the chosen address. The root is the clickable row. It declares no variables.
 */
public class ItemConfirmOrderAddressBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts, so mapBindings has no child bindings
        // to create.
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
        // so the three ids take slots 1 to 3 and the array length passed in the constructor is 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sydedex.app.R.id.rl_add_address, 1);
        sViewsWithIds.put(com.sydedex.app.R.id.rl_address_info, 2);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_address_info, 3);
    }
    // views
    public final android.widget.LinearLayout llAddress;
    public final android.widget.RelativeLayout rlAddAddress;
    public final android.widget.RelativeLayout rlAddressInfo;
    public final android.widget.TextView tvAddressInfo;

    /**
     * Starts with every bit set, so hasPendingBindings answers true from construction until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public ItemConfirmOrderAddressBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once and puts each view in its slot: the root at 0, then
        // rl_add_address at 1, rl_address_info at 2 and tv_address_info at 3, as set in the static
        // block.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llAddress = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the layout name that bind checks, so calling
        // bind again on this same row throws with the message "view tag isn't correct on
        // view:null".
        this.llAddress.setTag(null);
        this.rlAddAddress = (android.widget.RelativeLayout) bindings[1];
        this.rlAddressInfo = (android.widget.RelativeLayout) bindings[2];
        this.tvAddressInfo = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variable needs a bit of its own.
                mDirtyFlags = 0x1L;
        }
        // Only schedules the pass; the flags stay set until executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist here, so each call sets nothing and returns false.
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
            // Taking and zeroing the flags under the same lock as invalidateAll means an
            // invalidation made during this pass is either seen here or left set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemConfirmOrderAddressBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemConfirmOrderAddressBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Passes the parent to the inflater so the root's layout attributes become layout params,
        // and attachToRoot decides whether the row is added to that parent.
        return (ItemConfirmOrderAddressBinding)android.databinding.DataBindingUtil.<ItemConfirmOrderAddressBinding>inflate(inflater, com.sydedex.app.R.layout.item_confirm_order_address, root, attachToRoot, bindingComponent);
    }
    public static ItemConfirmOrderAddressBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemConfirmOrderAddressBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout attributes give no layout params, then
        // checks the result through bind.
        return bind(inflater.inflate(com.sydedex.app.R.layout.item_confirm_order_address, null, false), bindingComponent);
    }
    public static ItemConfirmOrderAddressBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemConfirmOrderAddressBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a view with no tag fails the check and throws
        // instead of causing a NullPointerException.
        if (!"layout/item_confirm_order_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConfirmOrderAddressBinding(bindingComponent, view);
    }
}
