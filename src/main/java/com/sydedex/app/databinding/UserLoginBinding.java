/*
 * Binds the user login screen's eighteen ID-tagged views to typed public fields, along with the
 * root RelativeLayout. These include the username, password and verification-code inputs, the
 * login option icons, and the link and tip rows. viewsWithIds numbers the IDs 1–18, mapBindings
 * fills a nineteen-entry array with the root in slot 0, and the constructor casts each slot into
 * its field. The binding takes no variables and watches no fields, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear the dirty flag.
 */
package com.sydedex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.app.R;

public class UserLoginBinding extends ViewDataBinding {

    /**
     * Null since the layout has no includes, so every slot holds a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {

        // Each ID gets a distinct slot from 1 to 18; slot 0 is kept for the root, so the array
        // needs 19 entries.
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(R.id.iv_background,1);

        viewsWithIds.put(R.id.tv_user_login,2);

        viewsWithIds.put(R.id.tv_login_no_pwd,3);

        viewsWithIds.put(R.id.et_username,4);

        viewsWithIds.put(R.id.et_password,5);

        viewsWithIds.put(R.id.tv_forget_password,6);

        viewsWithIds.put(R.id.ll_verification_code,7);

        viewsWithIds.put(R.id.et_verification_code,8);

        viewsWithIds.put(R.id.tv_send_code,9);

        viewsWithIds.put(R.id.iv_cancel,10);

        viewsWithIds.put(R.id.ll_login_tip,11);

        viewsWithIds.put(R.id.ll_login_ways,12);

        viewsWithIds.put(R.id.iv_login_weixin,13);

        viewsWithIds.put(R.id.iv_login_weibo,14);

        viewsWithIds.put(R.id.iv_login_qq,15);

        viewsWithIds.put(R.id.iv_login_xiaomi,16);

        viewsWithIds.put(R.id.tv_register,17);

        viewsWithIds.put(R.id.tv_protocol,18);

    }

    public final EditText etPassword;

    public final EditText etUsername;

    public final EditText etVerificationCode;

    public final ImageView ivBackground;

    public final ImageView ivCancel;

    public final ImageView ivLoginQq;

    public final ImageView ivLoginWeibo;

    public final ImageView ivLoginWeixin;

    public final ImageView ivLoginXiaomi;

    public final LinearLayout llLoginTip;

    public final LinearLayout llLoginWays;

    public final LinearLayout llVerificationCode;

    public final TextView tvForgetPassword;

    public final TextView tvLoginNoPwd;

    public final TextView tvProtocol;

    public final TextView tvRegister;

    public final TextView tvSendCode;

    public final TextView tvUserLogin;

    /**
     * -1 until the constructor's invalidateAll sets it to 0x1; 0 after executeBindings means
     * nothing is pending.
     */
    private long dirtyFlags = -1;

    /**
     * Holds slot 0, the root view itself, so callers can reach the whole container directly.
     */
    public final RelativeLayout rlContainer;

    public UserLoginBinding(DataBindingComponent bindingComponent, View root) {

        // Passes 0 observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);

        // 19 is the root plus the 18 IDs; a mapped slot at or beyond this count would not fit in
        // the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, includes, viewsWithIds);

        // Each cast relies on the view with that ID being of the declared type; a different widget
        // type throws ClassCastException here.
        this.etPassword = (EditText) bindings[5];

        this.etUsername = (EditText) bindings[4];

        this.etVerificationCode = (EditText) bindings[8];

        this.ivBackground = (ImageView) bindings[1];

        this.ivCancel = (ImageView) bindings[10];

        this.ivLoginQq = (ImageView) bindings[15];

        this.ivLoginWeibo = (ImageView) bindings[14];

        this.ivLoginWeixin = (ImageView) bindings[13];

        this.ivLoginXiaomi = (ImageView) bindings[16];

        this.llLoginTip = (LinearLayout) bindings[11];

        this.llLoginWays = (LinearLayout) bindings[12];

        this.llVerificationCode = (LinearLayout) bindings[7];

        this.rlContainer = (RelativeLayout) bindings[0];

        // The root's layout tag is cleared once it is mapped, so bind rejects this view
        // afterwards.
        this.rlContainer.setTag(null);

        this.tvForgetPassword = (TextView) bindings[6];

        this.tvLoginNoPwd = (TextView) bindings[3];

        this.tvProtocol = (TextView) bindings[18];

        this.tvRegister = (TextView) bindings[17];

        this.tvSendCode = (TextView) bindings[9];

        this.tvUserLogin = (TextView) bindings[2];

        // Registers the binding on the root so it can be looked up from the view.
        setRootTag(root);

        // Starts with a pass scheduled; until it runs, hasPendingBindings returns true.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {

        synchronized(this) {

            dirtyFlags = 0x1L;
        }

        // requestRebind schedules a pass instead of running executeBindings here.
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {

            if (dirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Every variable ID is refused with false, so setting a variable has no effect on the
        // views.
        return false;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change notification never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized(this) {

            dirtyFlags = this.dirtyFlags;

            // Clearing inside the lock pairs with invalidateAll's write, so an invalidation after
            // this point survives to the next pass.
            this.dirtyFlags = 0;

        }

    }

    public static UserLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    public static UserLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {

        // DataBindingUtil inflates activity_user_login_layout under the given parent and returns
        // the binding it created, which is cast to this class here.
        return (UserLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_user_login_layout, root, attachToRoot, bindingComponent);

    }

    public static UserLoginBinding inflate(LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    public static UserLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {

        // Inflated with no parent and attachToRoot false, so the root is never added to a
        // container here; bind then checks its tag.
        return bind(inflater.inflate(R.layout.activity_user_login_layout, null, false), bindingComponent);

    }

    public static UserLoginBinding bind(View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    public static UserLoginBinding bind(View view, DataBindingComponent bindingComponent) {

        // A root without this exact tag, such as a view from another layout or one already bound,
        // is rejected with its actual tag in the message.
        if (!"layout/activity_user_login_layout_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        }

        return new UserLoginBinding(bindingComponent, view);

    }
}
