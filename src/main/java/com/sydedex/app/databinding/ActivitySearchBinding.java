/*
 * Maps the views of the search layout onto typed fields and runs the included toolbar binding
 * alongside its own. The static tables tell mapBindings which slot each view fills: slot 0 is the
 * root, slot 1 the included toolbar, and slots 2 and 3 the tag flow and the suggestion list. The
 * constructor maps the views, tags the root, then marks the binding dirty. Each rebind clears that
 * mark and hands on to the toolbar binding. Callers get instances through the inflate and bind
 * factories, which check the layout tag first.
 */
package com.sydedex.app.databinding;

/**
 * Binding for activity_search_layout, the search page with the included search toolbar, the hot
 * tag flow and the suggestion list. It declares no variables.
 */
public class ActivitySearchBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 4 matches binding slots 0 to 3. The include entry says that the view in slot 0
        // holds one include of toolbar_search_layout, whose binding lands in slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_search_layout"},
            new int[] {1},
            new int[] {com.sydedex.app.R.layout.toolbar_search_layout});
        // Keys are view ids and values are slots, so fl_tags lands in bindings[2] and rv_suggest
        // in bindings[3]. Each slot here must match the index the constructor casts from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sydedex.app.R.id.fl_tags, 2);
        sViewsWithIds.put(com.sydedex.app.R.id.rv_suggest, 3);
    }
    // views
    public final com.sydedex.widget.FlowLayout flTags;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rvSuggest;
    public final com.sydedex.app.databinding.ToolbarSearchLayoutBinding toolbar;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public ActivitySearchBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The count 4 is one past the highest slot, 3. A slot at or above this count would fall
        // outside the returned array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.flTags = (com.sydedex.widget.FlowLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked on the root.
        this.mboundView0.setTag(null);
        this.rvSuggest = (android.support.v7.widget.RecyclerView) bindings[3];
        this.toolbar = (com.sydedex.app.databinding.ToolbarSearchLayoutBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags between callers that invalidate and the pass that reads and
        // clears it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating this binding also invalidates the included toolbar, so both rebind in the
        // next pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts too, so this returns true even when only the included
        // layout is dirty.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected with false.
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
            // Reads and zeroes the flags in one locked step, so hasPendingBindings reports false
            // afterward. This layout has no expressions of its own to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included toolbar_search_layout runs in the same pass.
        toolbar.executePendingBindings();
    }

    public static ActivitySearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySearchBinding)android.databinding.DataBindingUtil.<ActivitySearchBinding>inflate(inflater, com.sydedex.app.R.layout.activity_search_layout, root, attachToRoot, bindingComponent);
    }
    public static ActivitySearchBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then runs the tag check in bind. Without a
        // parent, the root's layout parameters from XML are not applied.
        return bind(inflater.inflate(com.sydedex.app.R.layout.activity_search_layout, null, false), bindingComponent);
    }
    public static ActivitySearchBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_search_layout carries this tag. Any other view,
        // including one whose tag is null, throws here.
        if (!"layout/activity_search_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchBinding(bindingComponent, view);
    }
}
