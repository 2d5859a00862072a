/*
 * Holds direct references to the views of the activity_art_description_layout screen: a root
 * LinearLayout, an included toolbar layout and a WebView. The static factories either inflate the
 * layout or check the tag of an existing view, and both paths end in the constructor. The
 * constructor looks up each view once by slot index and then marks the binding dirty. Refresh
 * state lives in one lock-guarded flag word. Invalidation, the pending check and binding execution
 * are all also forwarded to the included toolbar binding, so the two stay in step.
 */
package com.sydedex.app.databinding;

public class ArtDescDetailBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots are used: 0 is the root, 1 is the included toolbar and 2 is the WebView. The
        // include is declared on the root (slot 0) and resolves to slot 1 with the toolbar layout.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_binding"},
            new int[] {1},
            new int[] {com.sydedex.app.R.layout.common_toolbar_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sydedex.app.R.id.web_view, 2);
    }
    // views
    private final com.sydedex.app.databinding.CommonToolbarBindingBinding commonToolbar;
    private final android.widget.LinearLayout rootLayout;
    public final android.webkit.WebView webView;

    /**
     * Starts as -1, with every bit set, so the binding reports pending work even before the
     * constructor's invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1;

    public ArtDescDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The count 3 must be larger than the highest slot index used in the tables above, or the
        // lookup cannot store every view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.commonToolbar = (com.sydedex.app.databinding.CommonToolbarBindingBinding) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.webView = (android.webkit.WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Forwarded so the included toolbar is marked for rebinding together with this layout.
        commonToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, even when this binding's
        // own flags are clear.
        if (commonToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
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
            // The flags are cleared under the lock, so an invalidateAll that runs after this point
            // sets a fresh flag and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // The included toolbar runs its own pending bindings as part of this pass.
        commonToolbar.executePendingBindings();
    }
    public static ArtDescDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ArtDescDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ArtDescDetailBinding)android.databinding.DataBindingUtil.<ArtDescDetailBinding>inflate(inflater, com.sydedex.app.R.layout.activity_art_description_layout, root, attachToRoot, bindingComponent);
    }
    public static ArtDescDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ArtDescDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.sydedex.app.R.layout.activity_art_description_layout, null, false), bindingComponent);
    }
    public static ArtDescDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ArtDescDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without the expected layout tag, including one whose tag is null, is rejected
        // before any slot lookup.
        if (!"layout/activity_art_description_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArtDescDetailBinding(bindingComponent, view);
    }
}
