/*
 * Gives typed access to the note field of the checkout list. Both inflate paths end in bind, which
 * checks the root's layout tag and then runs the constructor. The constructor maps the two views,
 * removes that tag and calls invalidateAll. That call sets a flag which executeBindings later
 * clears, and it clears nothing else, since the layout declares no variables.
 */
package com.sydedex.app.databinding;

/**
 * Binding for item_confirm_order_note, the buyer note row of the checkout list. It declares no
 * variables.
 */
public class ItemConfirmOrderNoteBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        // Only et_leave_msg has an id entry, at slot 1; the root takes slot 0, so the array holds
        // 2 views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sydedex.app.R.id.et_leave_msg, 1);
    }
    // views
    public final android.widget.EditText etLeaveMsg;
    /**
     * Private because the root has no id of its own; callers reach it through getRoot.
     */
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set at first, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public ItemConfirmOrderNoteBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // A single walk of the tree fills the array: the root at index 0 and the EditText at index
        // 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.etLeaveMsg = (android.widget.EditText) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removing the layout-name tag means bind refuses this view from now on, so each inflated
        // note row gets at most one binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one flag bit in use; there are no variables to give further bits.
                mDirtyFlags = 0x1L;
        }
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
        // Returns false for every id, since the layout has no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole pass, and after it hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemConfirmOrderNoteBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemConfirmOrderNoteBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemConfirmOrderNoteBinding)android.databinding.DataBindingUtil.<ItemConfirmOrderNoteBinding>inflate(inflater, com.sydedex.app.R.layout.item_confirm_order_note, root, attachToRoot, bindingComponent);
    }
    public static ItemConfirmOrderNoteBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemConfirmOrderNoteBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent the root's layout attributes produce no layout params; the caller
        // sets them if needed.
        return bind(inflater.inflate(com.sydedex.app.R.layout.item_confirm_order_note, null, false), bindingComponent);
    }
    public static ItemConfirmOrderNoteBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemConfirmOrderNoteBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with no tag, fails this check and throws.
        if (!"layout/item_confirm_order_note_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConfirmOrderNoteBinding(bindingComponent, view);
    }
}
