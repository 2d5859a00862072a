/*
 * Shows grouped search results for a keyword passed in the launching intent. initParams creates a
 * SearchController under id 5 and registers it with addController. initViews shows the keyword as
 * the title, shows a loading dialog and requests results with the keyword and 10. onSuccess
 * appends each id 5 reply to the adapter, which was also given the keyword.
 */
package com.sydedex.ui.search;

import android.content.Context;
import android.content.Intent;

import com.sydedex.adapter.SearchGroupAdapter;
import com.sydedex.app.R;
import com.sydedex.app.databinding.SearchResultGroupBinding;
import com.sydedex.bean.request.RespSearchGroup;
import com.sydedex.controller.SearchController;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.ui.base.BaseActivity;

public class SearchGroupResultActivity extends BaseActivity<SearchResultGroupBinding> {

    private SearchGroupAdapter groupAdapter;
    private SearchController searchController;

    public static void launch(Context context, String keyword) {
        Intent intent = new Intent(context, SearchGroupResultActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        super.initParams();
        searchController = SearchController.getInstance(this, 5);
        addController(searchController);
    }

    @Override
    protected void initViews() {
        super.initViews();
        String keyword = getIntent().getStringExtra("keyword");
        showBackIcon(keyword);
        groupAdapter = new SearchGroupAdapter(this, keyword);
        RecyclerViewUtils.setLinearManagerAndAdapter(binding.recyclerView, groupAdapter);
        showLoadingDialog();
        // The reply arrives in onSuccess with id 5, the id given to the controller in initParams.
        searchController.searchToGroup(keyword, 10);
    }

    @Override
    public void onSuccess(int id, Object data) {
        super.onSuccess(id, data);

        switch (id) {
            case 5:
                // The instanceof test also rejects null, so an empty reply or one of any other
                // type is dropped.
                if (data != null && data instanceof RespSearchGroup) {
                    groupAdapter.appendSearchGroup((RespSearchGroup) data);
                }
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_to_group_activity;
    }
}
