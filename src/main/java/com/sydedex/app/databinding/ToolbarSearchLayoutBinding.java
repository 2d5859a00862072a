/*
 * Binds the search toolbar's four children and its Toolbar root to typed fields. The constructor
 * fetches all five views from mapBindings by slot, clears the root's marker tag and registers
 * itself on the root. A single lock-guarded long records pending work. invalidateAll sets it and
 * requests a rebind, and executeBindings only clears it because the layout declares no
 * expressions. The static inflate overloads either inflate through DataBindingUtil or inflate
 * detached and call bind, which requires the layout's marker tag on the view.
 */
package com.sydedex.app.databinding;

/**
 * Binding for toolbar_search_layout, the search toolbar with back, keyword field, clear and
 * search. It declares no variables.
 */
public class ToolbarSearchLayoutBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 belongs to the Toolbar root, so these four ids fill slots 1 to 4. Reordering them
        // here would require changing the constructor's indices to match.
        sViewsWithIds.put(com.sydedex.app.R.id.iv_title_left, 1);
        sViewsWithIds.put(com.sydedex.app.R.id.et_keyword_search, 2);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_clean_key, 3);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_search, 4);
    }
    // views
    public final android.widget.EditText etKeywordSearch;
    public final android.widget.ImageView ivCleanKey;
    public final android.widget.ImageView ivSearch;
    public final android.widget.ImageView ivTitleLeft;
    private final android.support.v7.widget.Toolbar mboundView0;

    /**
     * -1 sets every bit, so a new binding reports pending bindings until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ToolbarSearchLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four id-mapped children.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // The fields are assigned in name order, not slot order, so the keyword field comes from
        // slot 2, clear from 3, search from 4 and the left icon from 1.
        this.etKeywordSearch = (android.widget.EditText) bindings[2];
        this.ivCleanKey = (android.widget.ImageView) bindings[3];
        this.ivSearch = (android.widget.ImageView) bindings[4];
        this.ivTitleLeft = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.support.v7.widget.Toolbar) bindings[0];
        // Clears the marker tag that bind checks, before setRootTag stores the binding on the
        // Toolbar root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit serves as the dirty mark, since nothing is bound.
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
        // Every variable id is rejected, as the layout has none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and reset share one lock, so an invalidateAll from another thread is either
            // picked up now or left pending. No view is changed.
            mDirtyFlags = 0;
        }
    }

    public static ToolbarSearchLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ToolbarSearchLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ToolbarSearchLayoutBinding)android.databinding.DataBindingUtil.<ToolbarSearchLayoutBinding>inflate(inflater, com.sydedex.app.R.layout.toolbar_search_layout, root, attachToRoot, bindingComponent);
    }
    public static ToolbarSearchLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ToolbarSearchLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then validates the root's tag through bind.
        return bind(inflater.inflate(com.sydedex.app.R.layout.toolbar_search_layout, null, false), bindingComponent);
    }
    public static ToolbarSearchLayoutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ToolbarSearchLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag does not match the literal and leads to the RuntimeException with the found
        // tag in its message.
        if (!"layout/toolbar_search_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarSearchLayoutBinding(bindingComponent, view);
    }
}
