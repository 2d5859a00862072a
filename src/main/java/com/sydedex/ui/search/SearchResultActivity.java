/*
 * Hosts a PostArtArtistListFragment that lists search results for a channel or keyword, configured
 * from the launching intent. Three launchers set the extras: artist results in user mode with the
 * filter button hidden, art results in art mode, or a category-scoped global search marked by
 * isSearchGlobal. initViews hands those extras to the fragment and commits it into fl_container. A
 * double tap on the toolbar scrolls the fragment back to the top, and both the filter button and
 * the right title open the fragment's dialog.
 */
package com.sydedex.ui.search;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sydedex.app.R;
import com.sydedex.app.databinding.SearchResultBinding;
import com.sydedex.ui.base.BaseActivity;
import com.sydedex.utils.ToastUtils;

public class SearchResultActivity extends BaseActivity<SearchResultBinding> {

    private PostArtArtistListFragment fragment;
    private String channel;
    private GestureDetector gestureDetector;

    public static void launchForArtist(Context context, String channel) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("mode", "user");
        intent.putExtra("channel", channel);
        // show_filter false hides the floating filter button; the other launchers omit it, so
        // initViews reads the default and shows the button.
        intent.putExtra("show_filter", false);
        intent.putExtra("showSearchArtist", false);
        context.startActivity(intent);
    }

    public static void launchForArts(Context context, String channel, boolean showSearchArtist) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("mode", "art");
        intent.putExtra("channel", channel);
        intent.putExtra("showSearchArtist", showSearchArtist);
        context.startActivity(intent);
    }

    public static void launchForOriginalArt(Context context, String keyword, int categoryId) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        // isSearchGlobal makes initViews skip the mode check and pass the keyword and category to
        // the fragment instead.
        intent.putExtra("isSearchGlobal", true);
        intent.putExtra("channel", keyword);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // channel is both the query passed to the fragment and the title returned by getTitleText.
        channel = getIntent().getStringExtra("channel");
    }

    @Override
    protected void initViews() {
        super.initViews();
        boolean showFilter = getIntent().getBooleanExtra("show_filter", true);// 控制是否显示悬浮筛选按钮, 默认true显示
        binding.fab.setVisibility(showFilter ? View.VISIBLE : View.GONE);
        binding.fab.setOnClickListener(this);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        fragment = new PostArtArtistListFragment();
        if (getIntent().getBooleanExtra("isSearchGlobal", false)) {
            int categoryId = getIntent().getIntExtra("categoryId", -1);
            fragment.setOriginalParameter(channel, categoryId);
        } else {
            String mode = getIntent().getStringExtra("mode");
            boolean showSearchArtist = getIntent().getBooleanExtra("showSearchArtist", false);
            // Without mode or channel, a toast is shown and initViews returns before the fragment
            // is committed. The container then stays empty, and neither the back icon nor the
            // toolbar double tap is set up.
            if (TextUtils.isEmpty(mode) || TextUtils.isEmpty(channel)) {
                ToastUtils.showShortToast(this, "缺少必要参数mode或channel");
                return;
            }
            fragment.setParameters(mode, channel, showSearchArtist);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_container, fragment).commit();

        showBackIcon();

        // The toolbar's touch events are fed to this detector, and onTouch returns its result; a
        // double tap asks the fragment to go back to the top.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (fragment != null) {
                    fragment.quickReturnTop();
                }
                return super.onDoubleTap(e);
            }
        });

        // set on touch listener for the toolbar
        binding.toolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    public String getTitleText() {
        return channel;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The right title and the filter button share one action: opening the fragment's
            // dialog.
            case R.id.tv_title_right:
            case R.id.fab:
                fragment.showDialog();
                break;
        }
    }
}
