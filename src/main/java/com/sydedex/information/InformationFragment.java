/*
 * Shows a paged list of official items with pull-to-refresh and load-more on scroll, fed by
 * HomeController event 3. onViewCreated sets up the list and requests page 1. onRefresh asks again
 * for page 1 and marks the result as a replacement, and onBottom asks for the current page number.
 * onSuccess and onError then update page, mIsRequest and mIsReflush. Those three fields decide
 * whether a result replaces or extends the list and whether a new request may start.
 */
package com.sydedex.information;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.HomeController;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.listener.OnRcvScrollListener;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.core.util.SydedexStringUtil;
import com.sydedex.information.adapter.InformationAdapter;
import com.sydedex.protocol.mode.common.CommonPage;
import com.sydedex.protocol.mode.response.OfficialDetail;
import com.sydedex.widget.DividerItemDecoration;

@HYLayout(R.layout.fragment_activity_layout)
public class InformationFragment extends BaseFragment {

	@HYView(R.id.rv_information)
	RecyclerView rv_information;
    LinearLayoutManager mLinearLayoutManager;
	InformationAdapter informationAdapter;

    @HYView(R.id.reflush)
    SwipeRefreshLayout reflush;

    /**
     * Set in request() and cleared after each result (success or error) for event 3. onRefresh and onBottom
     * skip while it is set, so only one page request runs at a time.
     */
    private boolean mIsRequest = false;
    /**
     * Set by onRefresh so the next successful result replaces the list instead of appending to it.
     * Cleared after every success.
     */
    private boolean mIsReflush = false;
    /**
     * Page size, kept as a string because CommonPage.build takes strings.
     */
    private String limit = "10";
    /**
     * Number of the next page to ask for. After each success it is overwritten with the server's
     * next value.
     */
    private int page = 1;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecycleView();
        request(CommonPage.build(limit, String.valueOf(page)));
    }

    public void request(CommonPage commonPage){
        // The flag is set before the controller call; the result handlers clear it.
        mIsRequest = true;
        HomeController.getInstance().getOfficial(commonPage);
    }

    public void initRecycleView(){
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_information.setLayoutManager(mLinearLayoutManager);
        // Rows are separated by 15dp dividers in the given color.
        rv_information.addItemDecoration(new DividerItemDecoration(getActivity(), 1,SydedexDisplayUtil.dp2Px(getActivity(),15), Color.parseColor("#f5f5f5")));
        // The override only calls super, so binding is unchanged from InformationAdapter.
        informationAdapter = new InformationAdapter(getActivity()){
            @Override
            public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onHYBindViewHolder(holder, position);
            }
        };
        rv_information.setAdapter(informationAdapter);

        reflush.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!mIsRequest) {
                    // Refresh starts over from page 1, and mIsReflush makes the result replace the
                    // current rows.
                    page = 1;
                    mIsReflush = true;
                    request(CommonPage.build(limit, String.valueOf(page)));
                }
            }
        });

        rv_information.setOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                if (!mIsRequest) {
                    // Post-increment: with page 2 the request asks for "2" and page becomes 3.
                    // onSuccess then overwrites page from the response's next value.
                    request(CommonPage.build(limit, String.valueOf(page++)));
                }
            }
        });



    }

	public static Fragment newInstance() {
		InformationFragment fragment = new InformationFragment();
		return fragment;
	}

	@Override
    public String getTitle() {
        return getString(R.string.activity);
    }

	@Override
	public void addHook(IController.Hook hook) {
        // Only event 3 of HomeController is delivered to this fragment's onSuccess and onError.
        hook.bound(HomeController.getInstance(), 3);
        HomeController.getInstance().addHook(hook);
	}

	@Override
	public void onError(int id, int code, String msg) {
		super.onError(id, code, msg);
		switch (id){
            case 3:
                handleError(code,msg);
                // The refresh spinner is stopped whether the failed request was a refresh or a
                // load-more.
                reflush.setRefreshing(false);
                // A failed load-more takes back the page++ of onBottom, so the same page is asked
                // for again; a failed refresh keeps mIsReflush, so its retry still replaces the list.
                if (!mIsReflush && informationAdapter.getList() != null) {
                    page--;
                }
                mIsRequest = false;
                break;
        }
	}

	@Override
	public void onSuccess(int id, Object content) {
		super.onSuccess(id, content);
		switch(id){
            case 3:
                reflush.setRefreshing(false);
                OfficialDetail officialDetail = (OfficialDetail)content;
                // The next page and the total page count come back as strings and are turned into
                // ints with SydedexStringUtil.toInt.
                page = SydedexStringUtil.toInt(officialDetail.getNext());
                int total = SydedexStringUtil.toInt(officialDetail.getTotal_pages());
                // The result replaces the list when there is no list yet or a refresh is pending,
                // and only while mIsRequest is still set.
                if((informationAdapter.getList() == null || mIsReflush) && mIsRequest){

                    // A first load or refresh with no items shows the search_faile header and no
                    // footer.
                    if(officialDetail.getItems() == null || officialDetail.getItems().size() == 0){
                        informationAdapter.setHeadImageRes(R.mipmap.icon_search_faile);
                        informationAdapter.setHeadText(getResources().getString(R.string.search_faile));
                        informationAdapter.showHead();
                        informationAdapter.hideFooter();
                        informationAdapter.notifyDataSetChanged();
                        mIsRequest = false;
                        mIsReflush = false;
                        break;
                    }
                    informationAdapter.hideHead();
                    informationAdapter.setList(officialDetail.getItems());
                    // Example: next 2 and total 5 keep the footer showing; next 5 and total 5 hide
                    // it.
                    if (page < total) {
                        informationAdapter.showFooter();
                    } else {
                        informationAdapter.hideFooter();
                    }
                }else {
                    informationAdapter.hideHead();
                    // The load-more path appends the items to the existing list and skips a null
                    // item list.
                    if (officialDetail.getItems() != null) {
                        informationAdapter.getList().addAll(officialDetail.getItems());
                    }

                    if (page < total) {
                        informationAdapter.showFooter();
                    } else {
                        informationAdapter.hideFooter();
                    }
                }
                informationAdapter.notifyDataSetChanged();
                // Both flags are cleared so the next refresh or scroll can send a request.
                mIsRequest = false;
                mIsReflush = false;
                break;
		}
	}

}
