/*
 * Lists products in one of two modes picked by the "weiPen" argument, using SearchController and
 * H2Controller. The first loadListData call fetches a header: featured data (id 1) in weiPen mode,
 * category tags (id 3) otherwise. Either result sets isFirstLoad, adds the header to the adapter
 * when it has the right type, and starts the first search. Later loads go straight to search,
 * which passes "10" and the current scrollId to the search call of the current mode.
 */
package com.sydedex.ui.main;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.sydedex.adapter.MainProductAdapter;
import com.sydedex.app.R;
import com.sydedex.app.databinding.MainProductBinding;
import com.sydedex.bean.CategoryTag;
import com.sydedex.bean.request.ResponseFeatured;
import com.sydedex.controller.H2Controller;
import com.sydedex.controller.SearchController;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.ui.base.BaseListFragment;
import com.sydedex.ui.search.SearchActivity;

public class MainProductFragment extends BaseListFragment<MainProductBinding> {

    private static final String SEARCH_KEY = "最新";

    /**
     * Set from the arguments in initParams and false when there are none; it picks the adapter
     * type (1 or 2), the title, the header request, the search call and the search launch value.
     */
    private boolean isWeipen;

    private SearchController searchController;

    private H2Controller h2Controller;

    /**
     * False until a header response arrives; it is set even when that content is null or of
     * another type, so the header is requested only once per instance.
     */
    private boolean isFirstLoad;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_product_layout;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Bundle arguments = getArguments();
        if (arguments != null) {
            isWeipen = arguments.getBoolean("weiPen");
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        setHasOptionsMenu(true);
        this.loadMoreType = 1;
        showBackIcon();

        setListWidget(binding.recyclerView, null);

        adapter = new MainProductAdapter(isWeipen ? 1 : 2,
                getActivity(),
                this);
        RecyclerViewUtils.setLinearManagerAndAdapter(binding.recyclerView, adapter);

        // onSuccess below acts on ids 1 and 3; results for every id reach super.onSuccess first.
        searchController = SearchController.getInstance(this, 4, 2, 3);
        h2Controller = H2Controller.getInstance(this, 1);
        addController(searchController, h2Controller);
    }

    private void search() {
        if (isWeipen) {
            searchController.searchWeiPenLatest("10", scrollId, "true", null);
        } else {
            searchController.searchOriginalArtLatest("10", scrollId, "true", null);
        }

    }

    @Override
    public String getTitle() {
        return getString(isWeipen ? R.string.title_weipen : R.string.title_yuanzuo);
    }

    @Override
    protected void loadListData() {
        if (!isFirstLoad) {
            showLoadingDialog();
            if (isWeipen) {
                h2Controller.getFeaturedData();
            } else {
                searchController.getCategoryTags(0, 9);
            }
        } else {
            search();
        }

    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        switch (id) {
            case 1:
                isFirstLoad = true;
                if (content != null && content instanceof ResponseFeatured) {
                    ResponseFeatured featured = (ResponseFeatured) content;
                    ((MainProductAdapter) adapter).appendFeaturedData(featured);
                }
                search();
                break;
            case 3:
                isFirstLoad = true;
                if (content != null && content instanceof CategoryTag) {
                    ((MainProductAdapter) adapter).appendCategoryTags((CategoryTag) content);
                }
                search();
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_search:
                // Passes 116 in weiPen mode and 101 otherwise to the search screen.
                SearchActivity.launchForOriginal(getActivity(), isWeipen ? 116 : 101);
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onError(int id, String msg) {
        super.onError(id, msg);
    }

    @Override
    protected void finish() {
        // Closes the host activity, not just this fragment.
        getActivity().finish();
    }


}
