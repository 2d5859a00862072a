/*
 * Lets a signed-in user change their password from a toolbar save action. The fragment reads three
 * text fields, checks that none is empty and that the new and confirmation entries match, then
 * builds a RestPassword request and passes it to the shared UserManagerControl while a loading
 * dialog is shown. The controller reports back through the hook registered in addHook. onSuccess
 * shows a toast and pops this fragment off the back stack, and onError passes the code and message
 * to handleErrorList.
 */
package com.sydedex.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.protocol.mode.request.body.RestPassword;

@HYLayout(R.layout.fragment_modify_password_layout)
public class ModifyPassWordFragment extends BaseFragment{

    @HYView(R.id.et_old_password)
    EditText et_old_password;

    @HYView(R.id.et_new_password)
    EditText et_new_password;

    @HYView(R.id.et_sure_password)
    EditText et_sure_password;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();
    }

    @Override
    protected void onCreateToolBarOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Item id 100 is the value onToolBarOptionsItemSelected matches, so the two must change
        // together. SHOW_AS_ACTION_ALWAYS keeps the save label on the toolbar rather than in the
        // overflow menu.
        MenuItemCompat.setShowAsAction(menu.add(0,100,0,getString(R.string.save)), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onToolBarOptionsItemSelected(final MenuItem item,final Menu menu) {

        switch (item.getItemId()){
            case 100:
                String password = et_old_password.getText().toString();
                String new_password  = et_new_password.getText().toString();
                String sure_password = et_sure_password.getText().toString();

                // Each failed check returns the superclass result early, so no request is sent and
                // no loading dialog appears. For example, old "a", new "b" and confirm "c" pass
                // this check but fail the next one.
                if(TextUtils.isEmpty(password) || TextUtils.isEmpty(new_password) || TextUtils.isEmpty(sure_password)){
                    SydedexToastUtil.showShoreToast(getActivity(),getString(R.string.login_miss_password));
                    return super.onToolBarOptionsItemSelected(item, menu);
                }

                if(!new_password.equals(sure_password)){
                    SydedexToastUtil.showShoreToast(getActivity(),getString(R.string.invaild_password));
                    return super.onToolBarOptionsItemSelected(item, menu);
                }

                // Only the old and new passwords go into the request; the confirmation field is
                // used solely for the local match check above.
                RestPassword restPassword = new RestPassword();
                restPassword.setNew_password(new_password);
                restPassword.setPassword(password);
                // The dialog is shown before the request is issued, so it is already up when the
                // controller's callback arrives.
                showLoadingDialog();
                UserManagerControl.getInstance().requestResetPassword(restPassword);
                break;
        }

        return super.onToolBarOptionsItemSelected(item, menu);
    }

    public static Fragment newInstance(){
        ModifyPassWordFragment modifyPassWordFragment = new ModifyPassWordFragment();
        return modifyPassWordFragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.modify_password);
    }

    @Override
    public void addHook(final IController.Hook hook) {
        // Binding the hook to the shared controller and registering it is what routes the outcome
        // of requestResetPassword into onSuccess and onError below.
        hook.bound(UserManagerControl.getInstance(), 8);
        UserManagerControl.getInstance().addHook(hook);
    }

    @Override
    public void onSuccess(final int action, final Object result) {
        super.onSuccess(action, result);
        SydedexToastUtil.showShoreToast(getActivity(), R.string.modify_password_success);
        // Popping the back stack returns the user to the previous screen once the change is
        // confirmed.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onError(final int action, final int code, final String message) {
        super.onError(action, code, message);
        // RestPassword.class is passed along with the server's code and message, so the error
        // handling is tied to this request type.
        handleErrorList(code,message, RestPassword.class);
    }
}
