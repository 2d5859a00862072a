/*
 * Shows a two-column grid of categories fetched through the SearchControl singleton, and opens
 * SearchResultActivity with a "title" extra taken either from the typed query or from a tapped
 * grid cell. onViewCreated builds the grid and adapter, then sends the first category request. The
 * three tab layouts recolour their labels and request again with a different title. Replies come
 * back asynchronously through the hook registered in addHook, tagged with REQ_SEARCH_LABEL:
 * onSuccess replaces the adapter's array and refreshes the grid, and onError hands failures to
 * handleError.
 */
package com.sydedex.search;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.SearchControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.protocol.mode.request.RQCategory;
import com.sydedex.protocol.mode.response.RPCategory;
import com.sydedex.search.adapter.SearchAdapter;

@HYLayout(R.layout.fragment_search_layout)
public class SearchFragment extends BaseFragment {

    /**
     * Tag bound to SearchControl in addHook; onSuccess and onError act only on callbacks that
     * carry this value.
     */
    private static final int REQ_SEARCH_LABEL = 1;

    @HYView(R.id.rv_list)
    RecyclerView rv_list;
    @HYView(R.id.et_search)
    EditText et_search;
    @HYView(R.id.rl_material)
    RelativeLayout rl_material;
    @HYView(R.id.rl_use)
    RelativeLayout rl_use;
    @HYView(R.id.rl_quality)
    RelativeLayout rl_quality;

    @HYView(R.id.tv_material)
    TextView tv_material;
    @HYView(R.id.tv_use)
    TextView tv_use;
    @HYView(R.id.tv_quality)
    TextView tv_quality;

    GridLayoutManager gridLayoutManager;
    SearchAdapter searchAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two cells per row.
        gridLayoutManager = new GridLayoutManager(getActivity(),2);
        rv_list.setLayoutManager(gridLayoutManager);
        // The adapter has to exist before the request goes out, because onSuccess dereferences
        // searchAdapter when the reply arrives.
        initAdapter();
        // Preloads the grid with the same title that the rl_material tab requests, with a null
        // parent_id.
        request("题材",null);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; returning false leaves the
                // editor's default handling of the action in place.
                if(i == EditorInfo.IME_ACTION_SEARCH){
                    if(!TextUtils.isEmpty(textView.getText())){
                        Bundle bundle = new Bundle();
                        bundle.putString("title", textView.getText().toString());
                        SearchResultActivity.launch(getActivity(),bundle);
                    } else {
                        // An empty query shows a toast instead of opening the result screen.
                        SydedexToastUtil.showShoreToast(getActivity(),R.string.search_miss_content);
                    }
                }
                return false;
            }
        });
    }
    public void initAdapter() {
        searchAdapter = new SearchAdapter(getActivity()) {
            @Override
            public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onHYBindViewHolder(holder, position);
                SearchAdapter.SearchViewHolder searchViewHolder = (SearchAdapter.SearchViewHolder) holder;
                searchViewHolder.rl_category.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // Reads the title from the array the adapter holds at click time, at the
                        // position captured when the cell was bound.
                        bundle.putString("title",searchAdapter.getRPCategory()[position].getTitle());
                        SearchResultActivity.launch(getActivity(), bundle);
                    }
                });
            }
        };
        rv_list.setAdapter(searchAdapter);
    }

    public void request(String title, String parent_id){
        SearchControl.getInstance().getCateory(RQCategory.build(title, parent_id));
    }
    /**
     * Each case turns its own label blue and the other two black, then requests that tab's title;
     * the reply replaces the grid through onSuccess.
     */
    @HYOnClick({R.id.rl_material, R.id.rl_use, R.id.rl_quality})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_material:
                tv_material.setTextColor(getResources().getColor(R.color.blue));
                tv_use.setTextColor(Color.BLACK);
                tv_quality.setTextColor(Color.BLACK);
                request("题材",null);
                break;
            case R.id.rl_use:
                tv_use.setTextColor(getResources().getColor(R.color.blue));
                tv_material.setTextColor(Color.BLACK);
                tv_quality.setTextColor(Color.BLACK);
                request("用途",null);
                break;
            case R.id.rl_quality:
                tv_quality.setTextColor(getResources().getColor(R.color.blue));
                tv_use.setTextColor(Color.BLACK);
                tv_material.setTextColor(Color.BLACK);
                request("材质",null);
                break;
        }
    }

    @Override
    public void addHook(IController.Hook hook) {
        // Binding the tag to the controller before registering is what makes its replies arrive
        // with REQ_SEARCH_LABEL as resultType.
        hook.bound(SearchControl.getInstance(), REQ_SEARCH_LABEL);
        SearchControl.getInstance().addHook(hook);
    }

    @Override
    public void onSuccess(int resultType, Object object) {
        super.onSuccess(resultType, object);
        switch (resultType) {
            case REQ_SEARCH_LABEL:
                // The cast relies on the controller delivering an RPCategory array for this tag.
                RPCategory[] rpCategories = ((RPCategory[]) object);
                searchAdapter.setRPCategory((rpCategories));
                searchAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onError(int resultType, int code, String message) {
        super.onError(resultType, code, message);
        switch (resultType) {
            case REQ_SEARCH_LABEL:
                handleError(code, message);
                break;
        }
    }
    @Override
    public String getTitle() {
        // The fragment supplies an empty title.
        return "";
    }

    /**
     * No arguments bundle is attached, so the fragment needs no setup beyond construction.
     */
    public static Fragment newInstance(){
        SearchFragment fragment = new SearchFragment();
        return fragment;
    }
}
