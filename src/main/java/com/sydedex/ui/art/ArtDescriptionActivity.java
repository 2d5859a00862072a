package com.sydedex.ui.art;

import android.content.Context;
import android.content.Intent;

import com.sydedex.app.R;
import com.sydedex.app.databinding.ArtDescDetailBinding;
import com.sydedex.core.util.SydedexIOUtil;
import com.sydedex.ui.base.BaseActivity;

/**
 * The full description (HTML) of an art work, shown inside the art_detail_full.html template.
 */
public class ArtDescriptionActivity extends BaseActivity<ArtDescDetailBinding> {

    public static void launch(Context context, String description) {
        Intent intent = new Intent(context, ArtDescriptionActivity.class);
        intent.putExtra("description", description);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_art_description_layout;
    }

    @Override
    public String getLabel() {
        return "详情";
    }

    @Override
    protected void initViews() {
        super.initViews();
        String description = getIntent().getStringExtra("description");
        if (description == null) {
            description = "";
        }
        // The template's content_body marks where the description goes; without the template
        // the description is shown alone.
        String template = SydedexIOUtil.readAssertResource(this, "art_detail_full.html");
        String html = template == null ? description : template.replace("content_body", description);
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
