/*
 * Maps the sixteen views of the profile layout into typed fields and tracks whether a rebind is
 * pending. The static id table gives each view its slot, from 1 for the avatar row up to 16 for
 * the exit text, with the root in slot 0. The constructor pulls those slots from the array that
 * mapBindings returns, tags the root and marks the binding dirty. There are no variables or
 * expressions, so a rebind only clears the dirty flag. The static inflate and bind methods are the
 * entry points that create instances.
 */
package com.sydedex.app.databinding;

/**
 * Binding for activity_user_info_layout, the profile page with one clickable row per field and the
 * log in / log out text. It declares no variables.
 */
public class ActivityUserInfoBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags, so mapBindings gets no include table.
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Rows and their texts come
        // in pairs, for example rl_name at 3 and tv_name at 4. rl_update_password at 15 is
        // followed by tv_exit_login at 16 instead of a text of its own.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sydedex.app.R.id.rl_user_avatar, 1);
        sViewsWithIds.put(com.sydedex.app.R.id.iv_avatar, 2);
        sViewsWithIds.put(com.sydedex.app.R.id.rl_name, 3);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_name, 4);
        sViewsWithIds.put(com.sydedex.app.R.id.rl_user_gender, 5);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_gender, 6);
        sViewsWithIds.put(com.sydedex.app.R.id.rl_user_location, 7);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_location, 8);
        sViewsWithIds.put(com.sydedex.app.R.id.rl_address_manage, 9);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_address_manage, 10);
        sViewsWithIds.put(com.sydedex.app.R.id.rl_bind_phone, 11);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_phone_bind, 12);
        sViewsWithIds.put(com.sydedex.app.R.id.rl_bind_email, 13);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_email_bind, 14);
        sViewsWithIds.put(com.sydedex.app.R.id.rl_update_password, 15);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_exit_login, 16);
    }
    // views
    public final com.sydedex.widget.RoundedImageView ivAvatar;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout rlAddressManage;
    public final android.widget.RelativeLayout rlBindEmail;
    public final android.widget.RelativeLayout rlBindPhone;
    public final android.widget.RelativeLayout rlName;
    public final android.widget.RelativeLayout rlUpdatePassword;
    public final android.widget.RelativeLayout rlUserAvatar;
    public final android.widget.RelativeLayout rlUserGender;
    public final android.widget.RelativeLayout rlUserLocation;
    public final android.widget.TextView tvAddressManage;
    public final android.widget.TextView tvEmailBind;
    public final android.widget.TextView tvExitLogin;
    public final android.widget.TextView tvGender;
    public final android.widget.TextView tvLocation;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvPhoneBind;

    /**
     * -1 sets all 64 bits, so the binding reads as pending until the constructor's invalidateAll
     * narrows the value to 1.
     */
    private long mDirtyFlags = -1;

    public ActivityUserInfoBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 17 is one past the highest slot, 16. Putting a new view at slot 17 needs this count
        // raised to 18, or that slot falls outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.ivAvatar = (com.sydedex.widget.RoundedImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's layout tag once mapping is done.
        this.mboundView0.setTag(null);
        this.rlAddressManage = (android.widget.RelativeLayout) bindings[9];
        this.rlBindEmail = (android.widget.RelativeLayout) bindings[13];
        this.rlBindPhone = (android.widget.RelativeLayout) bindings[11];
        this.rlName = (android.widget.RelativeLayout) bindings[3];
        this.rlUpdatePassword = (android.widget.RelativeLayout) bindings[15];
        // Slots come from the static table: rlUserAvatar reads bindings[1] because rl_user_avatar
        // was put at 1. A cast type that differs from the view in the XML throws
        // ClassCastException here.
        this.rlUserAvatar = (android.widget.RelativeLayout) bindings[1];
        this.rlUserGender = (android.widget.RelativeLayout) bindings[5];
        this.rlUserLocation = (android.widget.RelativeLayout) bindings[7];
        this.tvAddressManage = (android.widget.TextView) bindings[10];
        this.tvEmailBind = (android.widget.TextView) bindings[14];
        this.tvExitLogin = (android.widget.TextView) bindings[16];
        this.tvGender = (android.widget.TextView) bindings[6];
        this.tvLocation = (android.widget.TextView) bindings[8];
        this.tvName = (android.widget.TextView) bindings[4];
        this.tvPhoneBind = (android.widget.TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Held under the lock so this write and the read-and-clear in executeBindings do not
        // interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag means a pass is still due. After executeBindings zeroes the flags, this
        // returns false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields to watch, so no change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock. Nothing else happens
            // because the layout has no binding expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityUserInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent and attach flag, and the cast narrows its
        // generic result to this type.
        return (ActivityUserInfoBinding)android.databinding.DataBindingUtil.<ActivityUserInfoBinding>inflate(inflater, com.sydedex.app.R.layout.activity_user_info_layout, root, attachToRoot, bindingComponent);
    }
    public static ActivityUserInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserInfoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's XML layout parameters stay unresolved, then
        // passes the view through bind's tag check.
        return bind(inflater.inflate(com.sydedex.app.R.layout.activity_user_info_layout, null, false), bindingComponent);
    }
    public static ActivityUserInfoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_user_info_layout carries this tag. Any other view
        // throws, with its actual tag in the message.
        if (!"layout/activity_user_info_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserInfoBinding(bindingComponent, view);
    }
}
