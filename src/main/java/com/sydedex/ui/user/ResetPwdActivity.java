package com.sydedex.ui.user;

import android.content.Context;
import android.content.Intent;

import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.login.ForgetMobilePasswordFragment;

/**
 * Forgotten password: hosts ForgetMobilePasswordFragment, which sends the code to the account's
 * phone and then sets the new password.
 */
@HYLayout(R.layout.activity_fragment_without_title)
public class ResetPwdActivity extends BaseActivity {

    public static void launchForFirst(Context context) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, ForgetMobilePasswordFragment.newInstance())
                .commit();
    }
}
