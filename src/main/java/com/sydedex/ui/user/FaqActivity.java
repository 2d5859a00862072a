/*
 * Shows a help page of four collapsible sections, each made of a header, a content text and a
 * divider. initViews fills the contents, colours fixed character ranges of three texts blue,
 * registers the headers for clicks, and flips the first section once. A header click flips its own
 * section through toggle, and the last header also scrolls the page to the bottom so the opened
 * text comes into view.
 */
package com.sydedex.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.app.databinding.ActivityFaqBinding;
import com.sydedex.ui.base.BaseActivity;

public class FaqActivity extends BaseActivity<ActivityFaqBinding> {

    public static void launch(Context context) {
        Intent intent = new Intent(context, FaqActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        super.initParams();

    }

    @Override
    protected void initViews() {
        super.initViews();

        showBackIcon("常见问题");

        // The span offsets are fixed character positions in the string resource, so they must be
        // kept in step with that text. If they drift they colour the wrong characters, and setSpan
        // throws if an end goes past the text length.
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.faq_order_content));
        ForegroundColorSpan blue1 = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        builder.setSpan(blue1, 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvFaqOrderContent.setText(builder);

        binding.tvFaqOrder.setOnClickListener(this);

        SpannableStringBuilder builder1 = new SpannableStringBuilder(getString(R.string.package_express_content));
        ForegroundColorSpan blue2 = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        // Each coloured range needs its own span object. Calling setSpan again with the same
        // object moves it instead of adding a second range.
        ForegroundColorSpan blue3 = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        builder1.setSpan(blue2, 0, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder1.setSpan(blue3, 108, 125, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvFaqPackage.setOnClickListener(this);
        binding.tvFaqPackageContent.setText(builder1);

        SpannableStringBuilder builder2 = new SpannableStringBuilder(getString(R.string.returned_goods_content));
        ForegroundColorSpan blue4 = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        ForegroundColorSpan blue5 = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        ForegroundColorSpan blue6 = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        ForegroundColorSpan blue7 = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        builder2.setSpan(blue4, 0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.setSpan(blue5, 336, 357, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.setSpan(blue6, 461, 477, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.setSpan(blue7, 524, 553, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvFaqReturnGoods.setOnClickListener(this);
        binding.tvFaqReturnGoodsContent.setText(builder2);

        binding.tvFaqContactUs.setOnClickListener(this);
        binding.tvFaqContactUsContent.setText(R.string.contact_us_content);

        // Flips the first section once from whatever state the layout gives it. If the layout
        // hides its content, this opens the section on arrival.
        toggle(binding.tvFaqOrder, binding.tvFaqOrderContent, binding.tvFaqOrderDivider);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faq_layout;
    }

    /**
     * Shows or hides the content and the divider together, and swaps the header's end arrow to
     * match. Any state other than VISIBLE, INVISIBLE included, counts as closed and gets opened.
     */
    private void toggle(TextView tv, TextView content, View v) {
        if (content.getVisibility() == View.VISIBLE) {
            content.setVisibility(View.GONE);
            v.setVisibility(View.GONE);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_expand_more_black_12dp, 0);
        } else {
            content.setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_expand_less_black_12dp, 0);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_faq_order:
                toggle(binding.tvFaqOrder, binding.tvFaqOrderContent, binding.tvFaqOrderDivider);
                break;
            case R.id.tv_faq_package:
                toggle(binding.tvFaqPackage, binding.tvFaqPackageContent, binding.tvFaqPackageDivider);
                break;
            case R.id.tv_faq_return_goods:
                toggle(binding.tvFaqReturnGoods, binding.tvFaqReturnGoodsContent, binding.tvFaqReturnGoodsContentDivider);
                break;
            case R.id.tv_faq_contact_us:
                toggle(binding.tvFaqContactUs, binding.tvFaqContactUsContent, binding.tvFaqContactUsContentDivider);
                // post waits until after the layout pass, so fullScroll measures the newly shown
                // content. Scrolling straight away would stop short of it.
                binding.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            default:
                break;
        }
    }
}
