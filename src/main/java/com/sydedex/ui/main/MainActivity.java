/*
 * Hosts the home screen: a left drawer and a container that gets a MainFragment only when nothing
 * was restored there. AppUpdateService is started each time the views are set up. MainFragment's
 * menu button calls toggleDrawer, and the back key first closes an open drawer, then needs a
 * second press within two seconds to leave.
 */
package com.sydedex.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.sydedex.app.R;
import com.sydedex.service.AppUpdateService;
import com.sydedex.ui.base.BaseActivity;
import com.sydedex.utils.FragmentUtils;
import com.sydedex.utils.ToastUtils;

public class MainActivity extends BaseActivity {

    private MainFragment mainFragment;

    private DrawerLayout drawerLayout;

    private long currentBackPressedTime;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Puts a "refresh" flag in the intent; onNewIntent below passes a new intent to the superclass
     * without reading it.
     */
    public static void launchForRefresh(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("refresh", true);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_layout;
    }


    @Override
    protected void initViews() {
        super.initViews();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A fragment restored by the fragment manager (home, or one the panel swapped in) is kept;
        // otherwise a new MainFragment is added.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (current == null) {
            mainFragment = new MainFragment();
            FragmentUtils.addFragment(getSupportFragmentManager(), R.id.fragment_container, mainFragment);
        } else if (current instanceof MainFragment) {
            // If the restored fragment is of another type, mainFragment stays null.
            mainFragment = (MainFragment) current;
        }
        startService(new Intent(this, AppUpdateService.class));
    }

    public void toggleDrawer() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // currentBackPressedTime starts at 0, so the first press always shows the toast.
            // Example: a press at time T stores T; a second press before T+2000 ms exits, and a
            // later one stores its own time and shows the toast again.
            if (System.currentTimeMillis() - currentBackPressedTime > 2000) {
                currentBackPressedTime = System.currentTimeMillis();
                ToastUtils.showShortToast(this, R.string.press_again_exit);
            } else {
                super.onBackPressed();
            }
        }

    }
}
