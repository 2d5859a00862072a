/*
 * Gives typed access to the views of fragment_art_artist_layout: the refresh layout, the list and
 * a text view, with the root relative layout kept private. The constructor asks mapBindings for a
 * four-slot array and casts each slot to its field type. Slot 0 is the root, and slots 1 to 3
 * follow the indices in sViewsWithIds. The rebind cycle only moves a dirty flag: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it, all under the instance lock.
 */
package com.sydedex.app.databinding;

/**
 * Binding for fragment_art_artist_layout, the result list with the "back to top" hint. It declares
 * no variables.
 */
public class FragmentArtArtistBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index here must match the slot the constructor casts from; refresh at 1 becomes
        // bindings[1], so swapping two entries would cast the wrong view and throw
        // ClassCastException.
        sViewsWithIds.put(com.sydedex.app.R.id.refresh, 1);
        sViewsWithIds.put(com.sydedex.app.R.id.rv_content, 2);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_quick_return_top, 3);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v4.widget.SwipeRefreshLayout refresh;
    public final android.support.v7.widget.RecyclerView rvContent;
    public final android.widget.TextView tvQuickReturnTop;

    /**
     * An initial -1 marks all bits dirty until the first executeBindings resets the flags to 0.
     */
    private long mDirtyFlags = -1;

    public FragmentArtArtistBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 4 is the root plus the three ids above; adding an id needs both a new index and a larger
        // count.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The children are found by id, so only the root's tag is reset here.
        this.mboundView0.setTag(null);
        this.refresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[2];
        this.tvQuickReturnTop = (android.widget.TextView) bindings[3];
        // Stores this binding on the root so DataBindingUtil can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; after construction that is 0x1 until
            // executeBindings runs.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under one lock keeps a concurrent invalidateAll from being lost
            // between the two steps.
            mDirtyFlags = 0;
        }
    }

    public static FragmentArtArtistBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentArtArtistBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and builds the binding for this layout
        // id, so the cast holds only while the id belongs to this class.
        return (FragmentArtArtistBinding)android.databinding.DataBindingUtil.<FragmentArtArtistBinding>inflate(inflater, com.sydedex.app.R.layout.fragment_art_artist_layout, root, attachToRoot, bindingComponent);
    }
    public static FragmentArtArtistBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentArtArtistBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.sydedex.app.R.layout.fragment_art_artist_layout, null, false), bindingComponent);
    }
    public static FragmentArtArtistBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentArtArtistBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view from another layout, whose children would make the casts in the
        // constructor fail.
        if (!"layout/fragment_art_artist_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentArtArtistBinding(bindingComponent, view);
    }
}
