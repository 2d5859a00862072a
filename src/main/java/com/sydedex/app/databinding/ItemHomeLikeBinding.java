/*
 * Gives typed access to the label bar, the title, the "more" text and the RecyclerView of a titled
 * horizontal list. Creation runs through bind, which checks the root's layout tag and then runs
 * the constructor. The constructor maps the five views in one walk, removes that tag and requests
 * a first pass. With no variables or observed fields, the dirty flag only shows whether that pass
 * has run.
 */
package com.sydedex.app.databinding;

/**
 * Binding for item_arts_horizontal, a titled row with a "more" link over a horizontal list of
 * arts. It declares no variables.
 */
public class ItemHomeLikeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers go by the order of the entries here: rl_label 1, tv_title 2, tv_more 3,
        // recycler_view 4. The root takes 0, which makes the array length 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sydedex.app.R.id.rl_label, 1);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_title, 2);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_more, 3);
        sViewsWithIds.put(com.sydedex.app.R.id.recycler_view, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Public so the owner can set its adapter and layout manager; this class does neither.
     */
    public final android.support.v7.widget.RecyclerView recyclerView;
    /**
     * The label bar around the title and "more" text, kept as a field of its own so it can be
     * handled as one view.
     */
    public final android.widget.RelativeLayout rlLabel;
    /**
     * Exposed so the owner can attach the click for the "more" link; no listener is set here.
     */
    public final android.widget.TextView tvMore;
    public final android.widget.TextView tvTitle;

    /**
     * Every bit starts set, so the binding reports pending work until the first pass.
     */
    private long mDirtyFlags = -1;

    public ItemHomeLikeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // One walk of the tree fills slots 0 to 4, and each cast below reads the slot its id was
        // given.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once the layout-name tag is removed, a second bind on this root throws with "view tag
        // isn't correct on view:null".
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.rlLabel = (android.widget.RelativeLayout) bindings[1];
        this.tvMore = (android.widget.TextView) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Schedules the first pass, which only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only schedules the pass, which the base class runs later.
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
        // There are no variables, so false is returned for every id.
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
            // Resetting the flags under the lock is the whole pass; no view is changed.
            mDirtyFlags = 0;
        }
    }

    public static ItemHomeLikeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeLikeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The parent gives the root its layout params, and attachToRoot decides whether the row is
        // added to it.
        return (ItemHomeLikeBinding)android.databinding.DataBindingUtil.<ItemHomeLikeBinding>inflate(inflater, com.sydedex.app.R.layout.item_arts_horizontal, root, attachToRoot, bindingComponent);
    }
    public static ItemHomeLikeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeLikeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the root's layout attributes give no layout params; bind then checks the
        // tag.
        return bind(inflater.inflate(com.sydedex.app.R.layout.item_arts_horizontal, null, false), bindingComponent);
    }
    public static ItemHomeLikeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeLikeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A missing tag or one naming another layout makes this throw.
        if (!"layout/item_arts_horizontal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeLikeBinding(bindingComponent, view);
    }
}
