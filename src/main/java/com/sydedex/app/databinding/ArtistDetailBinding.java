/*
 * Exposes the profile screen of activity_artist_detail_layout as 31 public view fields, with the
 * CoordinatorLayout root among them. The screen includes an app bar with a collapsing toolbar, an
 * avatar, icon and count views, a toolbar with blur image, mask and title views, and a tab layout
 * next to a ViewPager. The static factories either inflate the layout or validate an existing
 * view's tag before the constructor resolves every view from a 31-slot lookup. Refresh state is
 * one dirty-flag word guarded by the instance lock. invalidateAll sets it to 1, hasPendingBindings
 * reads it and executeBindings clears it without binding any data.
 */
package com.sydedex.app.databinding;

public class ArtistDetailBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so the id table alone maps views to slots 1 to 30, with
        // slot 0 for the root.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the listed order, for example app_bar is 1 and viewpager is 30. The
        // field assignments in the constructor must use these same indices.
        sViewsWithIds.put(com.sydedex.app.R.id.app_bar, 1);
        sViewsWithIds.put(com.sydedex.app.R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.sydedex.app.R.id.rl_top, 3);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_avatar_cover, 4);
        sViewsWithIds.put(com.sydedex.app.R.id.rl_avatar, 5);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_avatar, 6);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_share, 7);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_follow, 8);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_name, 9);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_artist_sign, 10);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_identity_info, 11);
        sViewsWithIds.put(com.sydedex.app.R.id.ll_identity, 12);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_identity, 13);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_email, 14);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_telephone, 15);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_school, 16);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_fans_count, 17);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_collect_count, 18);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_read_count, 19);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_resume, 20);
        sViewsWithIds.put(com.sydedex.app.R.id.view_divider, 21);
        sViewsWithIds.put(com.sydedex.app.R.id.toolbar, 22);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_title_blur, 23);
        sViewsWithIds.put(com.sydedex.app.R.id.view_blur_mask, 24);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_title_left, 25);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_title, 26);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_share_title, 27);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_follow_title, 28);
        sViewsWithIds.put(com.sydedex.app.R.id.tl_tab_layout, 29);
        sViewsWithIds.put(com.sydedex.app.R.id.viewpager, 30);
    }
    // views
    public final android.support.design.widget.AppBarLayout appBar;
    /**
     * The root view, found at slot 0, is exposed publicly so callers can reach the
     * CoordinatorLayout directly.
     */
    public final android.support.design.widget.CoordinatorLayout clView;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final com.sydedex.widget.RoundedImageView ivAvatar;
    public final android.widget.ImageView ivAvatarCover;
    public final android.widget.ImageView ivEmail;
    public final android.widget.ImageView ivFollow;
    public final android.widget.ImageView ivFollowTitle;
    public final android.widget.ImageView ivIdentity;
    public final android.widget.ImageView ivSchool;
    public final android.widget.ImageView ivShare;
    public final android.widget.ImageView ivShareTitle;
    public final android.widget.ImageView ivTelephone;
    public final android.widget.ImageView ivTitleBlur;
    public final android.widget.ImageView ivTitleLeft;
    public final android.widget.LinearLayout llIdentity;
    public final android.widget.RelativeLayout rlAvatar;
    public final android.widget.RelativeLayout rlTop;
    public final android.support.design.widget.TabLayout tlTabLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvArtistSign;
    public final android.widget.TextView tvCollectCount;
    public final android.widget.TextView tvFansCount;
    public final android.widget.TextView tvIdentityInfo;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvReadCount;
    public final android.widget.TextView tvResume;
    public final android.widget.TextView tvTitle;
    public final android.view.View viewBlurMask;
    public final android.view.View viewDivider;
    public final android.support.v4.view.ViewPager viewpager;

    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1;

    public ArtistDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 31 slots hold the root plus 30 ids. The array is sized from this count, so every slot
        // index above must stay below it.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.clView = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The root's layout tag is dropped after the mapping, and setRootTag below then attaches
        // this binding to the root view.
        this.clView.setTag(null);
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        this.ivAvatar = (com.sydedex.widget.RoundedImageView) bindings[6];
        this.ivAvatarCover = (android.widget.ImageView) bindings[4];
        this.ivEmail = (android.widget.ImageView) bindings[14];
        this.ivFollow = (android.widget.ImageView) bindings[8];
        this.ivFollowTitle = (android.widget.ImageView) bindings[28];
        this.ivIdentity = (android.widget.ImageView) bindings[13];
        this.ivSchool = (android.widget.ImageView) bindings[16];
        this.ivShare = (android.widget.ImageView) bindings[7];
        this.ivShareTitle = (android.widget.ImageView) bindings[27];
        this.ivTelephone = (android.widget.ImageView) bindings[15];
        this.ivTitleBlur = (android.widget.ImageView) bindings[23];
        this.ivTitleLeft = (android.widget.ImageView) bindings[25];
        this.llIdentity = (android.widget.LinearLayout) bindings[12];
        this.rlAvatar = (android.widget.RelativeLayout) bindings[5];
        this.rlTop = (android.widget.RelativeLayout) bindings[3];
        this.tlTabLayout = (android.support.design.widget.TabLayout) bindings[29];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[22];
        this.tvArtistSign = (android.widget.TextView) bindings[10];
        this.tvCollectCount = (android.widget.TextView) bindings[18];
        this.tvFansCount = (android.widget.TextView) bindings[17];
        this.tvIdentityInfo = (android.widget.TextView) bindings[11];
        this.tvName = (android.widget.TextView) bindings[9];
        this.tvReadCount = (android.widget.TextView) bindings[19];
        this.tvResume = (android.widget.TextView) bindings[20];
        this.tvTitle = (android.widget.TextView) bindings[26];
        this.viewBlurMask = (android.view.View) bindings[24];
        this.viewDivider = (android.view.View) bindings[21];
        this.viewpager = (android.support.v4.view.ViewPager) bindings[30];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to 1, and the rebind request follows, so hasPendingBindings
                // reports true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // Returns false for every id, so no variable is ever stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock lets an invalidateAll that lands afterwards still
            // leave a pending rebind.
            mDirtyFlags = 0;
        }
    }
    public static ArtistDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ArtistDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding for this layout id, and attachToRoot decides whether
        // the inflated root is added to the given parent.
        return (ArtistDetailBinding)android.databinding.DataBindingUtil.<ArtistDetailBinding>inflate(inflater, com.sydedex.app.R.layout.activity_artist_detail_layout, root, attachToRoot, bindingComponent);
    }
    public static ArtistDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ArtistDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is used, so the root is not attached, and bind then validates the tag.
        return bind(inflater.inflate(com.sydedex.app.R.layout.activity_artist_detail_layout, null, false), bindingComponent);
    }
    public static ArtistDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ArtistDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's key ending in _0 is accepted. A null or different
        // tag throws a RuntimeException that names the tag found.
        if (!"layout/activity_artist_detail_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArtistDetailBinding(bindingComponent, view);
    }
}
