/*
 * Builds the home screen list and fills it from HomeController requests whose replies come back
 * through onSuccess and onError, keyed by request id. addHook binds this fragment to ids 1, 2, 4
 * and 5 on the shared HomeController instance. init then sends the index request and the hot and
 * latest requests, each asking for "10". Replies with ids 1, 2 and 5 each refresh one adapter row,
 * while the index reply (id 4) refills the whole adapter and, if there is a popular artist, sends
 * request 5 for that artist's arts. The adapter field is the state that marks whether first
 * loading has already run.
 */
package com.sydedex.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.HomeController;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.main.adapter.HomeAdapter;
import com.sydedex.protocol.mode.request.ArtList;
import com.sydedex.protocol.mode.request.HotArts;
import com.sydedex.protocol.mode.request.LatestArts;
import com.sydedex.protocol.mode.response.ArtListDetail;
import com.sydedex.protocol.mode.response.Index;
import com.sydedex.protocol.mode.response.Picture;
import com.sydedex.protocol.mode.response.SearchDetail;
import com.sydedex.widget.DividerItemDecoration;

/**
 * 首页
 */
@HYLayout(R.layout.fragment_home_layout)
public class HomeFragment extends BaseFragment {

    @HYView(R.id.rl_home_list)
    RecyclerView rl_home_list;

    /**
     * Created only in init and null until then, so onViewCreated uses it to tell a first view
     * creation from a later one.
     */
    HomeAdapter adapter;

    LinearLayoutManager mLinearLayoutManager;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The instance can get onViewCreated again while keeping its fields, so the first
        // requests run only once per instance and a new view is only rebound to the list.
        if (adapter == null) {
            init();
        } else {
            // The new view is a different RecyclerView, so it needs its own layout manager, and
            // the kept adapter is attached as it is, with no request sent again.
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rl_home_list.setLayoutManager(mLinearLayoutManager);
            rl_home_list.setAdapter(adapter);
            // Item decorations belong to the RecyclerView, so the new view needs the same divider
            // that init added to the old one.
            rl_home_list.addItemDecoration(new DividerItemDecoration(getActivity(), 1,
                    SydedexDisplayUtil.dp2Px(getActivity(), 15.0F), Color.parseColor("#f5f5f5")));
        }
    }

    /**
     * Needs rl_home_list to be set already; the adapter is created and attached before any request
     * is sent, so onSuccess always finds an adapter.
     */
    public void init() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_home_list.setLayoutManager(mLinearLayoutManager);
        adapter = new HomeAdapter(getActivity());
        rl_home_list.setAdapter(adapter);
        rl_home_list.addItemDecoration(new DividerItemDecoration(getActivity(), 1,
                SydedexDisplayUtil.dp2Px(getActivity(), 15.0F), Color.parseColor("#f5f5f5")));

        // Its reply comes back as id 4.
        HomeController.getInstance().getIndex();

        // The latest reply comes back as id 2 and the hot reply as id 1.
        HomeController.getInstance().getLasterArts(LatestArts.build("10", null,null));
        HomeController.getInstance().getHotArts(HotArts.build("10", null, null));
    }

    @Override
    protected void onCreateToolBarOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateToolBarOptionsMenu(menu, inflater);
    }

    @Override
    public String getTitle() {
        return "";
    }

    /**
     * Routes failures by the same ids as onSuccess: the list requests (1 hot, 2 latest) go to
     * handleErrorList with their request class, while index (4) and artist arts (5) go to
     * handleError; any other id only reaches the base class.
     */
    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        switch (id) {
            case 1: {
                handleErrorList(code, msg, HotArts.class);
                break;
            }
            case 2: {
                handleErrorList(code, msg, LatestArts.class);
                break;
            }
            case 4: {
                handleError(code, msg);
                break;
            }
            case 5:
                handleError(code, msg);
            default:
                break;

        }
    }


    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        switch (id) {
            case 1: {
                // hot arts row
                SearchDetail hotArts = (SearchDetail) content;
                adapter.setHotArts(hotArts.getHits());
                // Only the row at position 2 is redrawn, so this position has to match where
                // HomeAdapter shows the hot arts; positions 3 and 5 below work the same way.
                adapter.notifyItemChanged(2);
                break;
            }
            case 2: {
                // latest arts row
                SearchDetail lasterArts = (SearchDetail) content;
                adapter.setLatestArts(lasterArts.getHits());
                adapter.notifyItemChanged(3);
                break;
            }
            case 4: {
                Index index = (Index) content;
                // Each slide becomes a Picture from its cover, entity id, entity type and link,
                // with the first two build arguments left null.
                Picture[] slideData = new Picture[index.getSlidesData().size()];
                for (int i=0;i<index.getSlidesData().size();i++){
                    slideData[i]=Picture.build(null,null,index.getSlidesData().get(i).getCover(),index.getSlidesData().get(i).getEntity_id(),index.getSlidesData().get(i).getEntity_type(),index.getSlidesData().get(i).getLink());
                }

                Picture[] editData = new Picture[index.getArtsEditorData().size()];
                for (int i=0;i<index.getArtsEditorData().size();i++){
                    // Editor picks always get the type "arts" and no link, using their extra cover
                    // and id.
                    editData[i]=Picture.build(null,null,index.getArtsEditorData().get(i).getExtra_cover(),index.getArtsEditorData().get(i).getId(),"arts",null);
                }
                adapter.setPictures(slideData);
                adapter.setEditData(editData);
                adapter.setCategoriesEditor(index.getCategoriesEditor());
                adapter.setUserInfo(index.getArtistsPopularData());
                adapter.setSubjectsEditorData(index.getSubjectsEditorData());
                // The whole list is redrawn because the index reply feeds several rows at once.
                adapter.notifyDataSetChanged();
                // load the arts of the first popular artist
                if (index.getArtistsPopularData()!=null&&index.getArtistsPopularData().size()>0){
                    HomeController.getInstance().getArtsList(index.getArtistsPopularData().get(0).getId(), ArtList.build("10","true","null",null));
                }

                break;
            }
            case 5: {
                // artist's arts row
                ArtListDetail artListDetail = (ArtListDetail) content;
                adapter.setArtList(artListDetail.getData());
                adapter.notifyItemChanged(5);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void addHook(IController.Hook hook) {
        // Binds the same ids that the switch cases handle before registering the hook with the
        // controller.
        hook.bound(HomeController.getInstance(), 1, 2, 4, 5);
        HomeController.getInstance().addHook(hook);
    }


    public static Fragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

}
