/*
 * Fragment tied to fragment_collection_layout through HYLayout, with rv_collection marked by
 * HYView; it registers no controller hooks and returns a null title.
 */
package com.sydedex.user;

import android.support.v7.widget.RecyclerView;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;

@HYLayout(R.layout.fragment_collection_layout)
public class CollectionFragment extends BaseFragment {

    @HYView(R.id.rv_collection)
    RecyclerView rv_collection;

    @Override
    public void addHook(IController.Hook hook) {

    }

    @Override
    public String getTitle() {
        return null;
    }
}
