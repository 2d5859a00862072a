/*
 * Shows an artist's name as the title and the introduction and bio joined as the body text, all
 * read from the fragment arguments. launch stores the three strings in a Bundle under the same
 * keys that initViews reads back, so both places must keep those keys in step.
 */
package com.sydedex.ui.artist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.common.FragmentActivity;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;

@HYLayout(R.layout.fragment_artist_resume_layout)
public class ArtistResumeFragment extends BaseFragment {

    @HYView(R.id.tv_title)
    private TextView tvTitle;

    @HYView(R.id.tv_content)
    private TextView tvContent;

    private String artistName;
    private String introduction;
    private String bio;

    /**
     * Any of the three values may be null or empty; initViews substitutes a default title or
     * placeholder body.
     */
    public static void launch(Context context, String artistName, String introduction, String bio){
        Bundle bundle = new Bundle();
        bundle.putString("artistName",artistName);
        bundle.putString("introduction",introduction);
        bundle.putString("bio",bio);
        FragmentActivity.launch(context, 13,bundle);
    }

    @Override
    public void initViews(View root) {
        super.initViews(root);
        Bundle data = getArguments();
        // Without arguments there is nothing to show, so the hosting activity is closed.
        if(data == null){
            getActivity().finish();
            return;
        }

        artistName = data.getString("artistName");
        introduction = data.getString("introduction");
        bio = data.getString("bio");

        if(!TextUtils.isEmpty(artistName)){
            tvTitle.setText(artistName);
        }else{
            tvTitle.setText("艺术家简历");
        }

        // The newline puts the bio on its own line: introduction "A" and bio "B" give "A\nB",
        // while an introduction alone gives "A\n".
        if (!TextUtils.isEmpty(introduction)){
            tvContent.setText(introduction);
            tvContent.append("\n");
        }

        if(!TextUtils.isEmpty(bio)){
            tvContent.append(bio);
        }

        // Both texts empty leaves the body empty, so a fixed placeholder is shown instead.
        if(tvContent.getText().length() == 0){
            tvContent.setText("暂无简历");
        }

    }

    @Override
    public void addHook(IController.Hook hooks) {

    }

    public static ArtistResumeFragment newInstance(){
        return new ArtistResumeFragment();
    }
}
