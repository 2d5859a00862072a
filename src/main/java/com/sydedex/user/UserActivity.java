/*
 * Hosts one of three user screens, chosen by the integer "launchMode" extra. Each static launch
 * helper starts the activity with a different constant. onCreate reads that extra and replaces the
 * main_content container with the matching fragment: profile editing, the follow list or
 * favourites.
 */
package com.sydedex.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;

/**
 * 个人详情页、关注、收藏
 */
@HYLayout(R.layout.activity_main_layout)
public class UserActivity extends BaseActivity {


    /**
     * These values are the launchMode extras written by the launch helpers and matched in the
     * switch in onCreate.
     */
    public static final int EDITUSERINFOFRAGMENT = 1;
    public static final int FOLLOWFRAGMENT = 2;
    public static final int MY_FAVORITE = 3;

    /**
     * The default of 0 matches no case, so an intent without the extra gets no fragment placed by
     * the switch.
     */
    private int launchMode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        launchMode = getIntent().getIntExtra("launchMode", 0);

        switch (launchMode) {
            case EDITUSERINFOFRAGMENT: // 进入个人详情页
                // replace() is committed without a back-stack entry, so the chosen fragment is the
                // activity's root screen.
                getSupportFragmentManager().beginTransaction().replace(R.id.main_content, EditUserInfoFragment.newInstance()).commit();
                break;
            case FOLLOWFRAGMENT: // 关注列表页
                getSupportFragmentManager().beginTransaction().replace(R.id.main_content, FollowListFragment.newInstance()).commit();
                break;
            case MY_FAVORITE: // 我的收藏
                getSupportFragmentManager().beginTransaction().replace(R.id.main_content, FavoriteListFragment.newInstance()).commit();
                break;
        }
            getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {

            }
        });
    }
    // 个人详情页
    public static void launch(Context context) {
        Intent intent = new Intent(context, UserActivity.class);
        // The extra key "launchMode" must match the key read in onCreate, as it does in all three
        // helpers.
        intent.putExtra("launchMode", EDITUSERINFOFRAGMENT);
        context.startActivity(intent);
    }
    // 关注列表
    public static void launchFollow(Context context) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra("launchMode", FOLLOWFRAGMENT);
        context.startActivity(intent);
    }
    // 进入个人收藏
    public static void launchFavorite(Context context) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra("launchMode", MY_FAVORITE);
        context.startActivity(intent);
    }
}
