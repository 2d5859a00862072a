/*
 * Maps fragment_main3_layout into five typed fields: the list, two image views, a text view and
 * the private root relative layout. Callers create it through inflate or bind. Both paths check or
 * produce the root's layout tag and then run the constructor, which reads the views out of an
 * array filled by mapBindings. After construction the binding holds only a dirty flag, set by
 * invalidateAll and cleared by executeBindings, and changes nothing in the views itself.
 */
package com.sydedex.app.databinding;

/**
 * Binding for fragment_main3_layout, the home feed list under the search bar. It declares no
 * variables.
 */
public class FragmentMainBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 1 to 4 name array slots, not positions in the layout; rv_content at 1 and
        // iv_search at 4 are read as bindings[1] and bindings[4].
        sViewsWithIds.put(com.sydedex.app.R.id.rv_content, 1);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_left_menu, 2);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_search, 3);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_search, 4);
    }
    // views
    public final android.widget.ImageView ivLeftMenu;
    public final android.widget.ImageView ivSearch;
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rvContent;
    public final android.widget.TextView tvSearch;

    /**
     * Held as a bit set; this layout uses only bit 0x1, and the value is -1 before the first
     * rebind.
     */
    private long mDirtyFlags = -1;

    public FragmentMainBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 5 slots cover the root at 0 plus the four ids at 1 to 4; the largest index must stay
        // below this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, so each cast relies on its index from sViewsWithIds,
        // not on the order of these lines.
        this.ivLeftMenu = (android.widget.ImageView) bindings[2];
        this.ivSearch = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Cleared after mapping, so the root no longer carries the layout tag string.
        this.mboundView0.setTag(null);
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[1];
        this.tvSearch = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is defined because the layout has no variables, so the flags are
                // set to 0x1 rather than having a bit ORed in.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Checked under the lock so the answer matches the latest invalidateAll or
                // executeBindings.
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
        // The constructor registered 0 observables, so no localFieldId arrives that this class
        // acts on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The returned root is attached to root when attachToRoot is true.
        return (FragmentMainBinding)android.databinding.DataBindingUtil.<FragmentMainBinding>inflate(inflater, com.sydedex.app.R.layout.fragment_main3_layout, root, attachToRoot, bindingComponent);
    }
    public static FragmentMainBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMainBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.sydedex.app.R.layout.fragment_main3_layout, null, false), bindingComponent);
    }
    public static FragmentMainBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMainBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_main3_layout_0".equals(view.getTag())) {
            // Throws when the view did not come from fragment_main3_layout, naming the tag it
            // found.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainBinding(bindingComponent, view);
    }
}
