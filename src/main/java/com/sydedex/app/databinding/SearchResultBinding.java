/*
 * Wraps the search result page's view tree in typed fields: the root, the toolbar and the floating
 * button. The constructor reads them by index from mapBindings, strips the root's marker tag and
 * registers itself on the root. One lock-guarded long marks pending work. invalidateAll sets it
 * and requests a rebind, and executeBindings only resets it, since no values are bound. The
 * inflate overloads either inflate through DataBindingUtil or inflate detached and call bind,
 * which checks the root's tag before building the binding.
 */
package com.sydedex.app.databinding;

/**
 * Binding for activity_search_result, the search result page with its toolbar, fragment container
 * and filter button. It declares no variables.
 */
public class SearchResultBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 belongs to the root, so toolbar is at 1 and fab at 2. The constructor's indices
        // must stay in step with these entries.
        sViewsWithIds.put(com.sydedex.app.R.id.toolbar, 1);
        sViewsWithIds.put(com.sydedex.app.R.id.fab, 2);
    }
    // views
    public final android.support.design.widget.FloatingActionButton fab;
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.Toolbar toolbar;

    /**
     * All bits are set at start, so a new binding counts as having pending bindings until
     * executeBindings first clears it.
     */
    private long mDirtyFlags = -1;

    public SearchResultBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two ids listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag that bind matches, so that setRootTag can attach the binding to
        // the root.
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is used because the layout has no bound expressions.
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
        // Rejects every variable id, because none is declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen under one lock, so an invalidateAll from another thread is
            // never half seen. No view is updated afterwards.
            mDirtyFlags = 0;
        }
    }

    public static SearchResultBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchResultBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SearchResultBinding)android.databinding.DataBindingUtil.<SearchResultBinding>inflate(inflater, com.sydedex.app.R.layout.activity_search_result, root, attachToRoot, bindingComponent);
    }
    public static SearchResultBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchResultBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then validates the root through bind.
        return bind(inflater.inflate(com.sydedex.app.R.layout.activity_search_result, null, false), bindingComponent);
    }
    public static SearchResultBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchResultBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A missing tag compares as not equal and reaches the RuntimeException, whose message
        // shows the tag actually found, for example "null".
        if (!"layout/activity_search_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchResultBinding(bindingComponent, view);
    }
}
