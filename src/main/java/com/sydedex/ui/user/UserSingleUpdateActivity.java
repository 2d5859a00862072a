/*
 * Edits one profile field, chosen by the "type" extra, which also serves as the request code.
 * launch passes the type and the current value, and initViews puts that value in the text field
 * with the caret at the end. A tap on the title-right text runs save, which trims the input,
 * rejects it if empty, and sends either an email update or a BodyUserInfo carrying only the name.
 * onSuccess stores the sent value in UserManagerControl and returns it to the caller.
 */
package com.sydedex.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.sydedex.app.R;
import com.sydedex.app.databinding.UserSingleUpdateBinding;
import com.sydedex.controller.UserController;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.protocol.mode.request.body.BodyUserInfo;
import com.sydedex.ui.base.BaseActivity;
import com.sydedex.utils.ToastUtils;

/**
 * Edits one profile field, the name or the email. Once the server accepts it the screen returns
 * RESULT_OK with the new value as "content"; the request code tells which field it was (99 name,
 * 100 email).
 */
public class UserSingleUpdateActivity extends BaseActivity<UserSingleUpdateBinding> {

    /**
     * Each constant is both the "type" extra and the request code, so the caller's
     * onActivityResult can tell which field changed.
     */
    public static final int REQUEST_CODE_NAME = 99;
    public static final int REQUEST_CODE_EMAIL = 100;

    private int type;
    private String content;
    private UserController userController;

    public static void launchForName(Activity activity, String name) {
        launch(activity, name, REQUEST_CODE_NAME);
    }

    public static void launchForEmail(Activity activity, String email) {
        launch(activity, email, REQUEST_CODE_EMAIL);
    }

    private static void launch(Activity activity, String content, int type) {
        Intent intent = new Intent(activity, UserSingleUpdateActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        // Started for a result, with the field's type as the request code.
        activity.startActivityForResult(intent, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_single_update;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Falls back to editing the name when the "type" extra is missing.
        type = getIntent().getIntExtra("type", REQUEST_CODE_NAME);
        // The controller serves both update ids, though a single screen only ever sends one of
        // them.
        userController = UserController.getInstance(this, UserController.ID_REQUEST_UPDATE_USER,
                UserController.ID_REQUEST_UPDATE_EMAIL);
        addController(userController);
    }

    @Override
    public String getLabel() {
        return type == REQUEST_CODE_EMAIL ? "绑定邮箱" : "修改昵称";
    }

    @Override
    protected void initViews() {
        super.initViews();
        binding.etContent.setText(getIntent().getStringExtra("content"));
        // Puts the caret after the prefilled text.
        binding.etContent.setSelection(binding.etContent.length());
        findViewById(R.id.tv_title_right).setOnClickListener(this);
    }

    private void save() {
        // Kept in a field so onSuccess stores and returns exactly the value that was sent, not
        // whatever the text field holds later.
        content = binding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(this, R.string.empty_content);
            return;
        }
        showLoadingDialog();
        if (type == REQUEST_CODE_EMAIL) {
            userController.requestUpdateEmail(content);
        } else {
            // Only the name is set on the body.
            BodyUserInfo bodyUserInfo = new BodyUserInfo();
            bodyUserInfo.setName(content);
            userController.requestUpdateUser(bodyUserInfo);
        }
    }

    @Override
    public void onSuccess(int id, Object object) {
        super.onSuccess(id, object);
        // The branch goes by this screen's type, not by the reply id, so any success reported here
        // is treated as the save of this screen's field.
        if (type == REQUEST_CODE_EMAIL) {
            UserManagerControl.setEmail(content);
        } else {
            UserManagerControl.setName(content);
        }
        Intent data = new Intent();
        data.putExtra("content", content);
        // The caller reads the new value from the "content" extra when the result is RESULT_OK.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_title_right:
                save();
                break;
        }
    }
}
