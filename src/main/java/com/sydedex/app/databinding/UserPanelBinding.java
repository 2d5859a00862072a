/*
 * Gives typed access to the views of the fragment_user_account_panel layout, so callers can use
 * them without looking them up. The static inflate and bind methods all end in the constructor.
 * The constructor collects the layout's views into an array, indexed by sViewsWithIds, and casts
 * each slot into its field. No variables are bound here: setVariable and onFieldChange accept
 * nothing, and executeBindings only clears the dirty flags that invalidateAll sets. Binding
 * requires the root view to carry this layout's tag.
 */
package com.sydedex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.widget.RoundedImageView;

public class UserPanelBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array filled by mapBindings. Slot 0 is the root, so
     * entries start at 1, and the slot count passed to mapBindings is 21, one past the highest
     * index of 20.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_login, 1);
        sViewsWithIds.put(R.id.rl_already_login, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
        sViewsWithIds.put(R.id.tv_address, 5);
        sViewsWithIds.put(R.id.tv_user_home, 6);
        sViewsWithIds.put(R.id.tv_user_product, 7);
        sViewsWithIds.put(R.id.tv_weipen, 8);
        sViewsWithIds.put(R.id.tv_user_artist, 9);
        sViewsWithIds.put(R.id.tv_shopping_cart, 10);
        sViewsWithIds.put(R.id.tv_user_order, 11);
        sViewsWithIds.put(R.id.tv_will_list, 12);
        sViewsWithIds.put(R.id.tv_message_center, 13);
        sViewsWithIds.put(R.id.tv_my_focus, 14);
        sViewsWithIds.put(R.id.tv_my_coupons, 15);
        sViewsWithIds.put(R.id.tv_invite, 16);
        sViewsWithIds.put(R.id.tv_faq, 17);
        sViewsWithIds.put(R.id.tv_help_feedback, 18);
        sViewsWithIds.put(R.id.tv_about, 19);
        sViewsWithIds.put(R.id.tv_setting, 20);
    }
    // views
    public final RoundedImageView ivAvatar;
    public final LinearLayout llLogin;
    public final RelativeLayout rlAlreadyLogin;
    public final TextView tvAbout;
    public final TextView tvAddress;
    public final TextView tvFaq;
    public final TextView tvHelpFeedback;
    public final TextView tvInvite;
    public final TextView tvMessageCenter;
    public final TextView tvMyCoupons;
    public final TextView tvMyFocus;
    public final TextView tvSetting;
    public final TextView tvShoppingCart;
    public final TextView tvUserArtist;
    public final TextView tvUserHome;
    public final TextView tvUserName;
    public final TextView tvUserOrder;
    public final TextView tvUserProduct;
    public final TextView tvWeipen;
    public final TextView tvWillList;

    /**
     * Starts at -1, so a new binding counts as pending. invalidateAll sets it to 0x1 and
     * executeBindings resets it to 0, and every access holds the lock on this.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public UserPanelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 21 slots by walking the root view. For example, R.id.tv_about is mapped to 19, so
        // tvAbout is read from bindings[19] below.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.ivAvatar = (com.sydedex.widget.RoundedImageView) bindings[3];
        this.llLogin = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag(root) associates this binding with the
        // root view.
        this.mboundView0.setTag(null);
        this.rlAlreadyLogin = (android.widget.RelativeLayout) bindings[2];
        this.tvAbout = (android.widget.TextView) bindings[19];
        this.tvAddress = (android.widget.TextView) bindings[5];
        this.tvFaq = (android.widget.TextView) bindings[17];
        this.tvHelpFeedback = (android.widget.TextView) bindings[18];
        this.tvInvite = (android.widget.TextView) bindings[16];
        this.tvMessageCenter = (android.widget.TextView) bindings[13];
        this.tvMyCoupons = (android.widget.TextView) bindings[15];
        this.tvMyFocus = (android.widget.TextView) bindings[14];
        this.tvSetting = (android.widget.TextView) bindings[20];
        this.tvShoppingCart = (android.widget.TextView) bindings[10];
        this.tvUserArtist = (android.widget.TextView) bindings[9];
        this.tvUserHome = (android.widget.TextView) bindings[6];
        this.tvUserName = (android.widget.TextView) bindings[4];
        this.tvUserOrder = (android.widget.TextView) bindings[11];
        this.tvUserProduct = (android.widget.TextView) bindings[7];
        this.tvWeipen = (android.widget.TextView) bindings[8];
        this.tvWillList = (android.widget.TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Done under the lock so hasPendingBindings and executeBindings see a consistent
                // value before requestRebind schedules the pass.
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
        // The layout declares no variables, so every id is reported as not handled.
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
            // Reads and clears the flags in one locked step, so an invalidateAll that arrives
            // afterwards stays pending for the next pass. Nothing else follows because no
            // expressions are bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static UserPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static UserPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the layout into root, attaching only when attachToRoot is true, and returns the
        // binding DataBindingUtil creates for it.
        return (UserPanelBinding)DataBindingUtil.<UserPanelBinding>inflate(inflater, com.sydedex.app.R.layout.fragment_user_account_panel, root, attachToRoot, bindingComponent);
    }
    public static UserPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static UserPanelBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, and then goes through
        // bind so the tag check still runs.
        return bind(inflater.inflate(com.sydedex.app.R.layout.fragment_user_account_panel, null, false), bindingComponent);
    }
    public static UserPanelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static UserPanelBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout's root carries this tag. A view from any other layout, or one with a null
        // tag, fails the equals check and causes a RuntimeException.
        if (!"layout/fragment_user_account_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserPanelBinding(bindingComponent, view);
    }
}
