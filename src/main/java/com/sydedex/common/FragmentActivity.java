/*
 * Hosts a single fragment picked by an integer type: launch puts the type and any extra Bundle
 * into the Intent and starts this activity, then initViews reads the type back, builds the
 * matching fragment and puts it into R.id.fl_container. The Intent's extras, including the "type"
 * key, become the fragment's arguments, so each fragment reads its inputs from getArguments. A
 * type with no case, such as the -1 default, leaves the container empty.
 */
package com.sydedex.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.ui.art.ArtDetailFragment2;
import com.sydedex.ui.artist.AlbumItemsListFragment;
import com.sydedex.ui.artist.ArtistResumeFragment;
import com.sydedex.ui.user.FeedbackFragment;
import com.sydedex.ui.user.MessageCenterFragment;
import com.sydedex.ui.user.MyFollowListFragment;
import com.sydedex.ui.user.MyOrderListFragment;
import com.sydedex.ui.user.MyWillListFragment;
import com.sydedex.ui.user.PhoneBindFragment;
import com.sydedex.ui.user.UserSettingFragment;
import com.sydedex.ui.user.UserUpdatePwdFragment;
import com.sydedex.user.setting.AboutFragment;

@HYLayout(R.layout.activity_fragment_without_title)
public class FragmentActivity extends BaseActivity {
    /**
     * Values 1 to 13 are the case labels createFragment switches on; pass one of them to launch.
     */
    public static final int TYPE_ABOUT = 1;
    public static final int TYPE_ART_DETAIL = 2;
    public static final int TYPE_ARTIST_DETAIL = 3;
    public static final int TYPE_ORDER_LIST = 4;
    public static final int TYPE_WILL_LIST = 5;
    public static final int TYPE_UPDATE_PASSWORD = 6;
    public static final int TYPE_BIND_PHONE = 7;
    public static final int TYPE_MESSAGE_CENTER = 8;
    public static final int TYPE_FOLLOW_LIST = 9;
    public static final int TYPE_USER_SETTING = 10;
    public static final int TYPE_FEEDBACK = 11;
    public static final int TYPE_ALBUM_ITEMS = 12;
    public static final int TYPE_ARTIST_RESUME = 13;

    public static final int TYPE_ART_DETAIL2 = 100;

    /**
     * Writes "type" before putExtras, so a "type" key inside extras overwrites it; a null extras
     * Bundle is skipped.
     */
    public static void launch(Context context,int type,Bundle extras){
        Intent intent = new Intent(context,FragmentActivity.class);
        intent.putExtra("type",type);
        if(extras!=null){
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context,int type){
        launch(context,type,null);
    }

    /**
     * Type read from the Intent in initViews; -1 when no "type" extra was given.
     */
    private int type;

    @Override
    protected void initViews() {
        super.initViews();

        // -1 matches no case in createFragment, so a missing extra yields no fragment.
        type = getIntent().getIntExtra("type",-1);

        Fragment fragment = createFragment(type);

        if(fragment!=null){
            // Arguments are attached before the transaction so the fragment already has them when
            // it is created; without extras the fragment gets none.
            Bundle bundle = getIntent().getExtras();
            if(bundle!=null){
                fragment.setArguments(bundle);
            }

            // replace drops whatever fragment is in fl_container; commit is scheduled, so the
            // fragment attaches after initViews returns.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_container,fragment)
                    .commit();
        }

    }

    /**
     * Builds a new instance through each fragment's newInstance; an unmatched type returns null.
     */
    private Fragment createFragment(int type){
        Fragment fragment = null;
        switch (type){
            case TYPE_ABOUT:
                fragment = AboutFragment.newInstance();
                break;
            case TYPE_ART_DETAIL:
                fragment = ArtDetailFragment2.newInstance();
                break;
            case TYPE_ARTIST_DETAIL:
                break;
            case TYPE_ORDER_LIST:
                fragment = MyOrderListFragment.newInstance();
                break;
            case TYPE_WILL_LIST:
                fragment = MyWillListFragment.newInstance();
                break;
            case TYPE_UPDATE_PASSWORD:
                fragment = UserUpdatePwdFragment.newInstance();
                break;
            case TYPE_BIND_PHONE:
                fragment = PhoneBindFragment.newInstance();
                break;
            case TYPE_MESSAGE_CENTER:
                fragment = MessageCenterFragment.newInstance();
                break;
            case TYPE_FOLLOW_LIST:
                fragment = MyFollowListFragment.newInstance();
                break;
            case TYPE_USER_SETTING:
                fragment = UserSettingFragment.newInstance();
                break;
            case TYPE_FEEDBACK:
                fragment = FeedbackFragment.newInstance();
                break;
            case TYPE_ALBUM_ITEMS:
                fragment = AlbumItemsListFragment.newInstance();
                break;
            case TYPE_ARTIST_RESUME:
                fragment = ArtistResumeFragment.newInstance();
                break;
            default:
                break;
        }

        return fragment;
    }
}
