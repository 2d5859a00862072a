/*
 * Screen for decorating a photo. The image at the "url" argument is shown, a horizontal list of
 * photo frames sets the frame drawn behind it, and a three-column grid sets the background.
 * Tapping a background both previews it in iv_bg and pushes HandleBgFrameFragment with that
 * drawable for editing. The confirm-frame button swaps the frame card for the background card, so
 * frames are picked before backgrounds. An image returned with request code SELECT_PICTURE is
 * handed to beginCrop.
 */
package com.sydedex.wall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.wall.adapter.SelectBgFrameAdapter;
import com.sydedex.wall.adapter.SelectPhotoFrameAdapter;
import com.sydedex.widget.ScaleRelativeLayout;

@HYLayout(R.layout.fragment_select_photo_frame_layout)
public class SelectPhotoFrameFragment extends BaseFragment {
    private static final int SELECT_PICTURE = 1;

    /**
     * Same value as Activity.RESULT_OK, a constant that Fragment does not declare itself.
     */
    private static final int RESULT_OK = -1;
    @HYView(R.id.iv_photo)
    ImageView iv_photo;
    @HYView(R.id.rv_photo_frame)
    RecyclerView rv_photo_frame;
    SelectPhotoFrameAdapter selectPhotoFrameAdapter;
    LinearLayoutManager mLinearLayoutManager;

    GridLayoutManager mGridLayoutManager;
    SelectBgFrameAdapter selectBgFrameAdapter;
    @HYView(R.id.iv_bg)
    ImageView iv_bg;
    @HYView(R.id.rv_photo_bg)
    RecyclerView rv_photo_bg;
    @HYView(R.id.cv_frame)
    CardView cv_frame;
    @HYView(R.id.cv_bg)
    CardView cv_bg;
    @HYView(R.id.rl_frame)
    ScaleRelativeLayout rl_frame;
    @HYView(R.id.rl_top)
    RelativeLayout rl_top;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();
        initRecycleView();
        // The suffix "!750x750" is appended to the url argument before the image is requested.
        SydedexImageManager.getInstance().request(getArguments().getString("url")+"!750x750",iv_photo);
    }

    public void initRecycleView() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation makes the frames scroll in a single row.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_photo_frame.setLayoutManager(mLinearLayoutManager);
        // Subclassed anonymously so that each bound row also gets a click listener, with the base
        // binding run first. The position is final and captured at bind time, so the listener uses
        // the position the row had when it was last bound.
        selectPhotoFrameAdapter = new SelectPhotoFrameAdapter(getActivity()) {
            @Override
            public void onHYBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                super.onHYBindViewHolder(holder, position);
                PhotoFrameHolder photoFrameHolder=(PhotoFrameHolder)holder;
                photoFrameHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chosen frame becomes rl_frame's background; tapping position 0, for
                        // example, uses getPhotoFrame()[0].
                        rl_frame.setBackgroundResource(selectPhotoFrameAdapter.getPhotoFrame()[position]);
                    }
                });
            }
        };
        rv_photo_frame.setAdapter(selectPhotoFrameAdapter);



        // Three columns, so the first two cells share the top row with the first background.
        mGridLayoutManager=new GridLayoutManager(getActivity(),3);
        rv_photo_bg.setLayoutManager(mGridLayoutManager);
        selectBgFrameAdapter = new SelectBgFrameAdapter(getActivity()) {
            @Override
            public void onHYBindViewHolder(RecyclerView.ViewHolder holder, final int positon) {
                super.onHYBindViewHolder(holder, positon);
                SelectBgHolder selectBgHolder=(SelectBgHolder)holder;
                selectBgHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // the first two items are not background images
                        if(positon>1){
                            Bundle bundle=new Bundle();
                            // The drawable id goes in under "id", the key HandleBgFrameFragment
                            // reads.
                            bundle.putInt("id",selectBgFrameAdapter.getBgFrame()[positon-2]);
                         add(getFragmentManager(),R.id.main_content,  HandleBgFrameFragment.newInstance(bundle));
                            iv_bg.setImageResource(selectBgFrameAdapter.getBgFrame()[positon-2]);
                        }
                    }
                });
            }
        };
        rv_photo_bg.setAdapter(selectBgFrameAdapter);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result is handled, and super is called afterwards in every case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PICTURE:
                    final Uri selectedImageUri = data.getData();
                    beginCrop(selectedImageUri);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void beginCrop(Uri source) {
    }

    private void handleCrop(int resultCode, Intent result) {
    }

    @HYOnClick({2131362095, 2131362098})
    public void onClick(View v){
        switch (v.getId()){
            // Hides the frame picker and shows the background picker; a click on any other id does
            // nothing.
            case R.id.btn_sure_frame:
                cv_frame.setVisibility(View.GONE);
                cv_bg.setVisibility(View.VISIBLE);
            break;
        }
    }

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new SelectPhotoFrameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void addHook(IController.Hook hook) {

    }

    @Override
    public String getTitle() {
        return getString(R.string.select_photo_frame);
    }
}
