/*
 * Hosts either the login or the mobile registration fragment in main_content, chosen by the "mode"
 * extra. The "isExit" extra is passed on to LoginFragment as an argument. The static launch
 * methods build the intents that set these extras.
 */
package com.sydedex.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;

@HYLayout(R.layout.activity_login_layout)
public class LoginActivity extends BaseActivity {
    public static final int LOGIN=0;
    public static final int REGISTER=1;
    private boolean isExit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing mode defaults to 0 (LOGIN). A value other than 0 or 1 leaves the container
        // empty.
        int mode=getIntent().getIntExtra("mode",0);
        isExit=getIntent().getBooleanExtra("isExit",false);
        Bundle bundle=new Bundle();
        // LoginFragment reads this flag. When its back stack is empty, true makes the toolbar back
        // button finish all activities through ActivityManager instead of only this one.
        bundle.putBoolean("isExit",isExit);

        switch (mode){
            case LOGIN:
                getSupportFragmentManager().beginTransaction().replace(R.id.main_content, LoginFragment.newInstance(bundle)).commit();
                break;
            case REGISTER:
                getSupportFragmentManager().beginTransaction().replace(R.id.main_content, MobileRegisterFragment.newInstance()).commit();
                break;
        }
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {
            }
        });


    }

    public static void launch(Context context){
        Intent intent=new Intent(context,LoginActivity.class);
        intent.putExtra("isExit",false);
        intent.putExtra("mode",0);
        context.startActivity(intent);
    }

    /**
     * Sets isExit to true. The mode parameter is not read: this always opens login mode 0.
     */
    public static void launch(Context context,int mode){
        Intent intent=new Intent(context,LoginActivity.class);
        intent.putExtra("isExit",true);
        intent.putExtra("mode",0);
        context.startActivity(intent);
    }

    /**
     * isExit is not set, so it reads as false. The mode parameter is not read; mode is always 1
     * (REGISTER).
     */
    public static void launchRegister(Context context,int mode){
        Intent intent=new Intent(context,LoginActivity.class);
        intent.putExtra("mode",1);
        context.startActivity(intent);
    }
}
