package com.sydedex.art.adapter;

import android.support.v4.app.Fragment;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;

/**
 * Layout comes from the HYLayout annotation; this fragment adds no view logic of its own.
 */
@HYLayout(R.layout.fragment_artist_story_layout)
public class ArtistStoryFragment extends BaseFragment {


    /**
     * Registers nothing with the hook.
     */
    @Override
    public void addHook(IController.Hook hook) {

    }

    public ArtistStoryFragment() {

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     * @return A new instance of fragment ArtistStoryFragment.
     */
    public static Fragment newInstance() {
        ArtistStoryFragment fragment = new ArtistStoryFragment();
        return fragment;
    }

    @Override
    public String getTitle() {
        // This fragment supplies no title.
        return null;
    }
}
