/*
 * Gives typed access to the single-field edit screen: a LinearLayout root and its text field. The
 * constructor takes both from mapBindings, strips the root's marker tag and ties the binding to
 * the root. Pending state is a long guarded by the object's lock. invalidateAll sets it and asks
 * for a rebind, and executeBindings clears it without touching the field. Each inflate or bind
 * overload ends in the constructor, after bind has checked the root's tag.
 */
package com.sydedex.app.databinding;

/**
 * Binding for fragment_user_single_update, a toolbar over the one field being edited. It declares
 * no variables.
 */
public class UserSingleUpdateBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the text field has an entry. Slot 0 is the root, so et_content gets 1.
        sViewsWithIds.put(com.sydedex.app.R.id.et_content, 1);
    }
    // views
    public final android.widget.EditText etContent;
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starting at -1 makes a fresh binding report pending work until executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public UserSingleUpdateBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the text field.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.etContent = (android.widget.EditText) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that bind looked for, so setRootTag can record the binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is used because no expression is bound.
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
        // Returns false for any id, because no variable is declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and reset share one lock, so a racing invalidateAll is not lost. The
            // field's text is never written.
            mDirtyFlags = 0;
        }
    }

    public static UserSingleUpdateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserSingleUpdateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (UserSingleUpdateBinding)android.databinding.DataBindingUtil.<UserSingleUpdateBinding>inflate(inflater, com.sydedex.app.R.layout.fragment_user_single_update, root, attachToRoot, bindingComponent);
    }
    public static UserSingleUpdateBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserSingleUpdateBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then checks the root through bind.
        return bind(inflater.inflate(com.sydedex.app.R.layout.fragment_user_single_update, null, false), bindingComponent);
    }
    public static UserSingleUpdateBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserSingleUpdateBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this exact tag, null included, is rejected with a RuntimeException naming
        // the tag found.
        if (!"layout/fragment_user_single_update_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserSingleUpdateBinding(bindingComponent, view);
    }
}
