package com.sydedex.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sydedex.controller.AppController;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.im.ImManager;
import com.sydedex.protocol.mode.request.body.AppKey;
import com.sydedex.ui.NetErrorActivity;
import com.sydedex.ui.main.MainActivity;
import com.sydedex.ui.splash.GuideFragment;

/**
 * Launcher: checks the network, authenticates the app (or refreshes the user's token), then shows
 * the guide pages on first use or goes straight on to the main screen. Without a network, or when
 * authentication fails, the network error page takes over.
 */
public class InitActivity extends com.sydedex.ui.base.BaseActivity {

    /**
     * The guide pages; the last one shows the go-main button.
     */
    private static final int[] GUIDE_PAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    private AppController appController;

    public static boolean hasNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_init_layout;
    }

    @Override
    protected void initParams() {
        super.initParams();
        appController = AppController.getInstance(this, AppController.ID_APP_AUTHENTICATE,
                AppController.ID_APP_REFRESH_TOKEN);
        addController(appController);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (!hasNet(this)) {
            NetErrorActivity.launch(this);
            finish();
            return;
        }
        // The same authentication as the retry on NetErrorActivity.
        if (UserManagerControl.isLogin()) {
            loginIM();
            appController.refreshTokeWhenLogin();
        } else {
            appController.appAuthenticate(AppKey.build("YOUR_APP_KEY", "YOUR_APP_SECRET", null));
        }
    }

    @Override
    public void onSuccess(int id, Object object) {
        super.onSuccess(id, object);
        if (UserManagerControl.isFirstUse()) {
            showGuide();
        } else {
            MainActivity.launch(this);
            finish();
        }
    }

    @Override
    public void onError(int id, String error) {
        super.onError(id, error);
        NetErrorActivity.launch(this);
        finish();
    }

    /**
     * GuideFragment's button on the last page stores the flag and opens the main screen.
     */
    private void showGuide() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return GuideFragment.newInstance(GUIDE_PAGES[position], position == GUIDE_PAGES.length - 1);
            }

            @Override
            public int getCount() {
                return GUIDE_PAGES.length;
            }
        });
    }

    private void loginIM() {
        ImManager.getInstance().login(UserManagerControl.getIdentity(), new ImManager.IMCallBack() {
            @Override
            public void success(Object session) {

            }

            @Override
            public void error(Exception exception) {

            }
        });
    }
}
