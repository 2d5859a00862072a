package com.sydedex.ui.user;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.sydedex.common.FragmentActivity;
import com.sydedex.user.ModifyPassWordFragment;

/**
 * Change password from the profile screen: ModifyPassWordFragment hosted in FragmentActivity.
 * There it is not on a back stack, so success closes the host instead.
 */
public class UserUpdatePwdFragment extends ModifyPassWordFragment {

    public static Fragment newInstance() {
        return new UserUpdatePwdFragment();
    }

    public static void launch(Context context) {
        FragmentActivity.launch(context, FragmentActivity.TYPE_UPDATE_PASSWORD);
    }

    @Override
    public void onSuccess(int action, Object result) {
        super.onSuccess(action, result);
        finish();
    }
}
