/*
 * Gives typed access to the views of fragment_art_detail_layout2 under a root RelativeLayout: a
 * bottom menu of buttons and text views, a RecyclerView, a toolbar with title views and a divider.
 * Callers reach it through inflate or bind, which both end in the constructor. The constructor
 * resolves every view once into a final field and flags the binding dirty. Nothing is bound by
 * setVariable or onFieldChange, so a rebind only clears the single lock-guarded flag word.
 */
package com.sydedex.app.databinding;

public class ArtDetailBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so only the id table drives the lookup. Each id is paired
        // with a slot from 1 to 13, and slot 0 is kept for the root.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sydedex.app.R.id.rl_bottom_menu, 1);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_art_buy, 2);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_add_to_cart, 3);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_add_will_list, 4);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_contact_service, 5);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_cart_count, 6);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_carts_count, 7);
        sViewsWithIds.put(com.sydedex.app.R.id.divider, 8);
        sViewsWithIds.put(com.sydedex.app.R.id.rv_art_detail, 9);
        sViewsWithIds.put(com.sydedex.app.R.id.toolbar, 10);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_title_left, 11);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_title, 12);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_title_right, 13);
    }
    // views
    public final android.view.View divider;
    public final android.widget.ImageButton ivAddWillList;
    public final android.widget.ImageButton ivCartCount;
    public final android.widget.ImageButton ivContactService;
    public final android.widget.ImageView ivTitleLeft;
    public final android.widget.RelativeLayout rlArtDetail;
    public final android.support.percent.PercentRelativeLayout rlBottomMenu;
    public final android.support.v7.widget.RecyclerView rvArtDetail;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvAddToCart;
    public final android.widget.TextView tvArtBuy;
    public final android.widget.TextView tvCartsCount;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTitleRight;

    /**
     * -1 marks every bit dirty until invalidateAll sets it to 1 and executeBindings clears it to
     * 0.
     */
    private long mDirtyFlags = -1;

    public ArtDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 14 slots hold the root plus the 13 ids listed above. Adding an id with slot 14 would
        // need this count raised to 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.divider = (android.view.View) bindings[8];
        this.ivAddWillList = (android.widget.ImageButton) bindings[4];
        this.ivCartCount = (android.widget.ImageButton) bindings[6];
        this.ivContactService = (android.widget.ImageButton) bindings[5];
        this.ivTitleLeft = (android.widget.ImageView) bindings[11];
        this.rlArtDetail = (android.widget.RelativeLayout) bindings[0];
        // Only the root has its tag cleared here, and setRootTag below then attaches this binding
        // to that root.
        this.rlArtDetail.setTag(null);
        this.rlBottomMenu = (android.support.percent.PercentRelativeLayout) bindings[1];
        this.rvArtDetail = (android.support.v7.widget.RecyclerView) bindings[9];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[10];
        this.tvAddToCart = (android.widget.TextView) bindings[3];
        this.tvArtBuy = (android.widget.TextView) bindings[2];
        this.tvCartsCount = (android.widget.TextView) bindings[7];
        this.tvTitle = (android.widget.TextView) bindings[12];
        this.tvTitleRight = (android.widget.TextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings reads this value under the same lock, so it reports true
                // until the next executeBindings clears it.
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
        // Every variable id is refused and false is returned; nothing is stored.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a change notification never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so an invalidateAll that runs after
            // this point still leaves a pending rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ArtDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ArtDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding for the layout id, and the cast relies on that
        // layout mapping to this class.
        return (ArtDetailBinding)android.databinding.DataBindingUtil.<ArtDetailBinding>inflate(inflater, com.sydedex.app.R.layout.fragment_art_detail_layout2, root, attachToRoot, bindingComponent);
    }
    public static ArtDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ArtDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with no parent and attachToRoot false leaves the root detached, so no parent
        // layout params are applied. bind then checks its tag.
        return bind(inflater.inflate(com.sydedex.app.R.layout.fragment_art_detail_layout2, null, false), bindingComponent);
    }
    public static ArtDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ArtDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag is compared with the literal layout key ending in _0. Any other tag, or a null
        // one, throws, so only a view inflated from this layout can be bound.
        if (!"layout/fragment_art_detail_layout2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArtDetailBinding(bindingComponent, view);
    }
}
