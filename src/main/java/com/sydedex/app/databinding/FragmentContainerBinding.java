/*
 * Builds a binding for activity_fragment_with_toolbar whose single mapped view is the linear
 * layout at its root, held privately. Callers use it to inflate the layout and reach the root
 * view. All six static factories funnel into the constructor, and those that take no component
 * fill in DataBindingUtil's default. State is one dirty-flag long that starts with all bits set,
 * and executeBindings only clears it.
 */
package com.sydedex.app.databinding;

/**
 * Binding for activity_fragment_with_toolbar, a toolbar and a fragment container. No view is read
 * through the binding. It declares no variables.
 */
public class FragmentContainerBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null means no child views are looked up by id.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentContainerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Only one slot, the root, is mapped; the root's children are not referenced by the
        // binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root's layout tag now that mapping has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it here.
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
        // Any variable id is rejected with false.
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
            dirtyFlags = mDirtyFlags;
            // The flags are reset to 0, which makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public static FragmentContainerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, the same one bind(View) uses.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentContainerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentContainerBinding)android.databinding.DataBindingUtil.<FragmentContainerBinding>inflate(inflater, com.sydedex.app.R.layout.activity_fragment_with_toolbar, root, attachToRoot, bindingComponent);
    }
    public static FragmentContainerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentContainerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Without a parent the root comes back unattached; bind then checks its tag before the
        // constructor runs.
        return bind(inflater.inflate(com.sydedex.app.R.layout.activity_fragment_with_toolbar, null, false), bindingComponent);
    }
    public static FragmentContainerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentContainerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null view throws NullPointerException at getTag, before this check is reached.
        if (!"layout/activity_fragment_with_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentContainerBinding(bindingComponent, view);
    }
}
