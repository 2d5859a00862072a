/*
 * Lets the user adjust a background image in a cropping view. The drawable resource id passed as
 * "id" in the arguments is shown on creation. The rotate button turns the image 90 degrees per
 * tap, and the confirm button asks the view for the cropped image.
 */
package com.sydedex.wall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.edmodo.cropper.CropImageView;
import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;

@HYLayout(R.layout.fragment_handle_bg_frame_layout)
public class HandleBgFrameFragment extends BaseFragment {

   @HYView(R.id.iv_crop)
    CropImageView iv_crop;
   @HYView(R.id.btn_sure)
    Button btn_sure;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();
        // Requires arguments, as set by newInstance, that carry a drawable resource id under "id".
        int id=getArguments().getInt("id");
        iv_crop.setImageResource(id);
    }


    @HYOnClick({R.id.btn_sure,R.id.btn_crop})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_sure:
                iv_crop.getCroppedImage();
                break;
            case R.id.btn_crop:
                // Rotation adds up, so four taps bring the image back to where it started.
                iv_crop.rotateImage(90);
                break;
        }
    }


    @Override
    public void addHook(IController.Hook hook) {
    }

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment=new HandleBgFrameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.edit_bg);
    }
}
