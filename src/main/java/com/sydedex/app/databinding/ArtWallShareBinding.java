/*
 * Wraps the share screen inflated from activity_art_wall_share_layout: a ScrollView root holding
 * an avatar, a name, an image view and four text views. inflate and bind both reach the
 * constructor, which fills the fields from an eight-slot lookup and then requests a first rebind.
 * The only state is a single dirty-flag word guarded by the instance lock. executeBindings just
 * takes that word and clears it, since no data is set on any view.
 */
package com.sydedex.app.databinding;

public class ArtWallShareBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven ids take slots 1 to 7, and slot 0 stays for the root ScrollView.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sydedex.app.R.id.iv_avatar, 1);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_name, 2);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_art_effect, 3);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_share_weixin_friend, 4);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_share_friend_circle, 5);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_share_sina, 6);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_share_cancel, 7);
    }
    // views
    public final android.widget.ImageView ivArtEffect;
    public final com.sydedex.widget.RoundedImageView ivAvatar;
    /**
     * Kept private because only the constructor uses this root, to clear its tag.
     */
    private final android.widget.ScrollView scrollView;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvShareCancel;
    public final android.widget.TextView tvShareFriendCircle;
    public final android.widget.TextView tvShareSina;
    public final android.widget.TextView tvShareWeixinFriend;

    private long mDirtyFlags = -1;

    public ArtWallShareBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Eight slots hold the root plus seven ids. Each cast below must match the view type found
        // at that slot, or a ClassCastException is raised during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivArtEffect = (android.widget.ImageView) bindings[3];
        this.ivAvatar = (com.sydedex.widget.RoundedImageView) bindings[1];
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvShareCancel = (android.widget.TextView) bindings[7];
        this.tvShareFriendCircle = (android.widget.TextView) bindings[5];
        this.tvShareSina = (android.widget.TextView) bindings[6];
        this.tvShareWeixinFriend = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the -1 start value with 1, and the rebind request follows.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag is checked, because there is no included layout to
            // consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // Every variable id is refused and false is returned.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock keeps them consistent with a concurrent
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    public static ArtWallShareBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ArtWallShareBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ArtWallShareBinding)android.databinding.DataBindingUtil.<ArtWallShareBinding>inflate(inflater, com.sydedex.app.R.layout.activity_art_wall_share_layout, root, attachToRoot, bindingComponent);
    }
    public static ArtWallShareBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ArtWallShareBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, so the root stays detached, and bind then
        // validates its tag.
        return bind(inflater.inflate(com.sydedex.app.R.layout.activity_art_wall_share_layout, null, false), bindingComponent);
    }
    public static ArtWallShareBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ArtWallShareBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's key ending in _0 is accepted. A null or different
        // tag throws a RuntimeException that shows the tag found.
        if (!"layout/activity_art_wall_share_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArtWallShareBinding(bindingComponent, view);
    }
}
