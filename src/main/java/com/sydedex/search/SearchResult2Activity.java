/*
 * Result screen for an art or artist search: initViews reads mode and channel from the launch
 * intent and hosts an ArtAndArtistListFragment configured with them. The filter dialog is built
 * lazily on the first tap of the title's right button or the fab. In it the user picks at most one
 * price band, one size band, one sale state and one color, and each pick edits the pending fields
 * artState, priceRange, lengthRange, widthRange and colorCondition. Dismissing the dialog compares
 * those fields with the final* snapshot of what was last applied and re-queries the fragment only
 * when they differ. Within each option group, a non-null view tag marks the selected option.
 */
package com.sydedex.search;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.main.ArtAndArtistListFragment;
import com.sydedex.utils.ShapeUtils;
import com.sydedex.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;

@HYLayout(R.layout.activity_search_result)
public class SearchResult2Activity extends BaseActivity {

    @HYView(R.id.tv_title_left)
    private TextView tvLeft;

    @HYView(R.id.tv_title_center)
    private TextView tvCenter;

    @HYView(R.id.tv_title_right)
    private TextView tvRight;

    @HYView(R.id.fab)
    private FloatingActionButton fab;

    private String channel, mode;
    private ArtAndArtistListFragment fragment;

    /**
     * These are the pending filter values changed by taps in the dialog, and null means no
     * restriction for that group. artState starts true, matching the sellable option preselected
     * when the dialog is built.
     */
    private Boolean artState = true;
    private String priceRange;
    private String lengthRange;
    private String widthRange;

    /**
     * Snapshot of the values last sent to the fragment, so dismissing the dialog without changes
     * causes no reload. finalArtState starts equal to artState, so the initial true does not count
     * as a change.
     */
    private String finalColorCondition;
    private Boolean finalArtState = artState;
    private String finalPriceRange;
    private String finalLengthRange;
    private String finalWidthRange;

    /**
     * Option groups in which pressOneState keeps a single view selected; null until initDialog
     * runs.
     */
    private List<TextView> priceConditions;
    private List<TextView> sizeConditions;
    private List<TextView> stateConditions;

    private Dialog dialog;

    /**
     * Both are sent to the fragment as strings on every re-filter; SIZE goes as "10".
     */
    private static final String IS_SCROLL = "true";
    private static final int SIZE = 10;

    private String colorCondition;

    /**
     * Twelve color values indexed by ColorTag.position; the picked entry becomes colorCondition.
     */
    private String[] colors = {"#f00000", "#fac000", "#ffff00", "#99cc00", "#009933",
            "#0099ff", "#0066cc", "#000066",
            "#996600", "#ffffff", "#000000", "#999999"};

    /**
     * The check mark now visible and its id; -1 means no color is picked.
     */
    private View lastCheck;
    private int lastCheckId = -1;

    /**
     * Artist mode also sets show_filter false, which hides the filter button in initViews.
     * launchForArts omits that extra, so the default true keeps the button.
     */
    public static void launchForArtist(Context context, String channel) {
        Intent intent = new Intent(context, SearchResult2Activity.class);
        intent.putExtra("mode", "user");
        intent.putExtra("channel", channel);
        intent.putExtra("show_filter", false);
        intent.putExtra("showSearchArtist", false);
        context.startActivity(intent);
    }

    public static void launchForArts(Context context, String channel, boolean showSearchArtist) {
        Intent intent = new Intent(context, SearchResult2Activity.class);
        intent.putExtra("mode", "art");
        intent.putExtra("channel", channel);
        intent.putExtra("showSearchArtist", showSearchArtist);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mode = getIntent().getStringExtra("mode");
        channel = getIntent().getStringExtra("channel");
        boolean showSearchArtist = getIntent().getBooleanExtra("showSearchArtist", false);
        // Without both extras the screen only toasts the missing-parameter message and stops, so
        // no listeners and no fragment are set up.
        if (TextUtils.isEmpty(mode) || TextUtils.isEmpty(channel)) {
            ToastUtils.showShortToast(this, "缺少必要参数mode或channel");
            return;
        }

        if (!getIntent().getBooleanExtra("show_filter", true)) {
            tvRight.setVisibility(View.GONE);
        }

        fab.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        tvCenter.setText(channel);
        tvRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_shaixuan, 0, 0, 0);

        fragment = new ArtAndArtistListFragment();
        fragment.setParameters(mode, channel, showSearchArtist);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so the container holds just this fragment.
        transaction.replace(R.id.fl_container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title_right:
            case R.id.fab:
                // The dialog is built once and reused, so selections made in it persist between
                // openings.
                if (dialog == null) {
                    initDialog();
                }
                dialog.show();
                break;
            // Dismissing fires the listener set in initDialog, which is where the filter is
            // applied.
            case R.id.tv_filter_confirm:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.tv_price_level1:
            case R.id.tv_price_level2:
            case R.id.tv_price_level3:
            case R.id.tv_price_level4:
            case R.id.tv_price_level5:
                TextView t = (TextView) v;
                // A tag on the tapped option means it was already selected, so a second tap clears
                // the price filter and deselects it. Otherwise the band is parsed and becomes the
                // group's only selection.
                if (t.getTag() != null) {
                    priceRange = null;
                    resetState(t);
                } else {
                    processPriceRange(t);
                    pressOneState(priceConditions, t, false);
                }
                break;
            case R.id.tv_size_small:
            case R.id.tv_size_middle:
            case R.id.tv_size_large:
                TextView tSize = (TextView) v;
                if (tSize.getTag() != null) {
                    lengthRange = null;
                    widthRange = null;
                    resetState(tSize);
                    // Size options also repaint their second text line, because resetState only
                    // sets the overall text color and that line keeps its own color span.
                    changeSizeColor(tSize, R.color.filter_art_condition);
                } else {
                    processSizeRange(tSize);
                    pressOneState(sizeConditions, tSize, true);
                }
                break;
            case R.id.tv_art_state_all:
            case R.id.tv_art_state_sellable:
            case R.id.tv_art_state_consult_price:
                TextView tState = (TextView) v;
                if (tState.getTag() != null) {
                    // 取消状态筛选
                    artState = null;
                    resetState(tState);
                } else {
                    processArtState(tState);
                    pressOneState(stateConditions, tState, false);
                }
                break;
        }
    }

    /**
     * Runs on every dismissal and skips the reload when no pending value differs from the
     * snapshot. Otherwise it takes the snapshot first, then passes the pending values and asks the
     * fragment to filter.
     */
    private void filterDataIfRequire() {
        if (checkNeedFilter() && fragment != null) {
            changeFinalCondition();
            fragment.setParameters(channel, mode, IS_SCROLL, "" + SIZE, null, artState + "", priceRange, lengthRange, widthRange, colorCondition);
            fragment.filterArtArtist();
        }
    }

    private void changeFinalCondition() {
        finalArtState = artState;
        finalPriceRange = priceRange;
        finalLengthRange = lengthRange;
        finalWidthRange = widthRange;
        finalColorCondition = colorCondition;
    }

    private boolean checkNeedFilter() {
        // artState is compared by reference. It only ever holds autoboxed true or false, which
        // Boolean.valueOf caches, or null, so this behaves like a value comparison.
        return artState != finalArtState
                || !checkSample(priceRange, finalPriceRange)
                || !checkSample(lengthRange, finalLengthRange)
                || !checkSample(widthRange, finalWidthRange)
                || !checkSample(colorCondition, finalColorCondition);
    }

    /**
     * Null-aware string equality: two nulls match, one null against a value does not, and
     * otherwise equals decides.
     */
    private boolean checkSample(String first, String second) {
        if (first == null && second == null) {
            return true;
        }

        if (first != null) {
            return first.equals(second);
        } else {
            if (second != null) {
                return second.equals(first);
            } else {
                return false;
            }
        }
    }

    private void processPriceRange(TextView t) {
        String value = t.getText().toString();
        // Worked values: a label like "100-500" gives "100,500", and "5000以上" gives "5000,",
        // leaving the upper bound open. Text with neither marker leaves priceRange as it was.
        if (value.contains("-")) {
            priceRange = value.replace('-', ',');
        } else if (value.contains("以上")) {
            priceRange = value.replace("以上", ",");
        }
    }

    private void processSizeRange(TextView t) {
        String value = t.getText().toString();
        // The first character and the last two are dropped and the rest is split at the first x,
        // so the label must contain an x. For a label like "S100x80以内" the core is "100x80",
        // giving lengthRange "0,100" and widthRange "0,80"; with 以上 instead the result is "100,"
        // and "80,".
        String[] sizes = value.substring(1, value.length() - 2).split("x", 2);
        if (value.contains("以内")) {
            lengthRange = "0," + sizes[0];
            widthRange = "0," + sizes[1];
        } else if (value.contains("以上")) {
            lengthRange = sizes[0] + ",";
            widthRange = sizes[1] + ",";
        }
    }

    private void processArtState(TextView t) {
        String value = t.getText().toString();
        // Only the exact text 可售 yields true, and every other label yields false.
        artState = "可售".equals(value);
    }


    private void initDialog() {
        dialog = new Dialog(this, R.style.FilterArtDialogTheme);
        View view = getLayoutInflater().inflate(R.layout.dialog_filter_art_layout, null);
        dialog.setContentView(view);
        // Filtering is tied to dismissal, so any dismissal, including the confirm button and
        // closeFilterDialog, applies the filter the same way.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                filterDataIfRequire();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchored to the bottom, stretched to the full screen width, with a transparent window
        // background.
        lp.gravity = Gravity.BOTTOM;
        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        initConditionViews(dialog);
    }

    private void initConditionViews(Dialog dialog) {
        initColorBlockViews(dialog);

        final TextView price1 = (TextView) dialog.findViewById(R.id.tv_price_level1);
        final TextView price2 = (TextView) dialog.findViewById(R.id.tv_price_level2);
        final TextView price3 = (TextView) dialog.findViewById(R.id.tv_price_level3);
        final TextView price4 = (TextView) dialog.findViewById(R.id.tv_price_level4);
        final TextView price5 = (TextView) dialog.findViewById(R.id.tv_price_level5);

        price1.setOnClickListener(this);
        price2.setOnClickListener(this);
        price3.setOnClickListener(this);
        price4.setOnClickListener(this);
        price5.setOnClickListener(this);

        priceConditions = Arrays.asList(price1, price2, price3, price4, price5);

        final TextView small = (TextView) dialog.findViewById(R.id.tv_size_small);
        final TextView middle = (TextView) dialog.findViewById(R.id.tv_size_middle);
        final TextView large = (TextView) dialog.findViewById(R.id.tv_size_large);

        reduceSize(small, middle, large);

        small.setOnClickListener(this);
        middle.setOnClickListener(this);
        large.setOnClickListener(this);

        sizeConditions = Arrays.asList(small, middle, large);

        final TextView all = (TextView) dialog.findViewById(R.id.tv_art_state_all);
        final TextView sell = (TextView) dialog.findViewById(R.id.tv_art_state_sellable);
        final TextView consult = (TextView) dialog.findViewById(R.id.tv_art_state_consult_price);

        all.setOnClickListener(this);
        sell.setOnClickListener(this);
        consult.setOnClickListener(this);

        stateConditions = Arrays.asList(all, sell, consult);

        // Since artState starts true, a fresh dialog shows the sellable option selected, matching
        // the pending value.
        if (artState != null && artState) {
            selectedState(sell);
        }


        dialog.findViewById(R.id.tv_filter_confirm).setOnClickListener(this);
    }


    /**
     * Clears every option in the group, then selects v. For size options the second text line is
     * recolored to the idle color on all of them and to white on v.
     */
    public void pressOneState(List<TextView> list, TextView v, boolean isSize) {
        for (TextView t : list) {
            resetState(t);
            if (isSize) {
                changeSizeColor(t, R.color.filter_art_condition);
            }
        }
        selectedState(v);

        if (isSize) {
            changeSizeColor(v, android.R.color.white);
        }
    }

    /**
     * The tag doubles as the selection flag. resetState acts only on a tagged view and clears the
     * tag, while selectedState acts only on an untagged one and sets an empty tag, so repeating
     * either call changes nothing.
     */
    public void resetState(TextView t) {
        if (t.getTag() != null) {
            t.setTag(null);
            t.setTextColor(getResources().getColor(R.color.filter_art_condition));
            t.setBackgroundResource(R.drawable.selector_keyword_normal);
        }

    }

    private void selectedState(TextView t) {
        if (t.getTag() == null) {
            t.setTag("");
            t.setTextColor(getResources().getColor(android.R.color.white));
            t.setBackgroundResource(R.drawable.selector_keyword_pressed);
        }
    }

    /**
     * Text after the first newline is shrunk to 10dp and given the idle color; labels without a
     * newline are left alone.
     */
    private void reduceSize(TextView... ts) {
        SpannableString span;
        for (TextView t : ts) {
            span = new SpannableString(t.getText());
            int start = t.getText().toString().indexOf('\n');
            if (start != -1) {
                span.setSpan(new AbsoluteSizeSpan(SydedexDisplayUtil.dp2Px(this, 10f)), start, t.getText().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.filter_art_condition)), start, t.getText().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                t.setText(span);
            }
        }
    }

    /**
     * Rebuilds the span from the current text and colors it from the first newline to the end;
     * text without a newline is unchanged.
     */
    private void changeSizeColor(TextView t, int color) {
        SpannableString span = new SpannableString(t.getText());
        int start = t.getText().toString().indexOf('\n');
        if (start != -1) {
            span.setSpan(new ForegroundColorSpan(getResources().getColor(color)), start, t.getText().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            t.setText(span);
        }
    }

    /**
     * Dismissing here also goes through the dismiss listener, so it applies the filter too.
     */
    public void closeFilterDialog(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Each block gets a ColorTag pairing its check-mark view id with its index into colors; only
     * block 10 gets the extra #cccccc argument.
     */
    private void initColorBlockViews(Dialog dialog) {
        ShapeUtils.shapeBlock(dialog.findViewById(R.id.tv_art_color_1), new ColorTag(R.id.iv_color_check_1, 0), null, colors[0]);
        ShapeUtils.shapeBlock(dialog.findViewById(R.id.tv_art_color_2), new ColorTag(R.id.iv_color_check_2, 1), null, colors[1]);
        ShapeUtils.shapeBlock(dialog.findViewById(R.id.tv_art_color_3), new ColorTag(R.id.iv_color_check_3, 2), null, colors[2]);
        ShapeUtils.shapeBlock(dialog.findViewById(R.id.tv_art_color_4), new ColorTag(R.id.iv_color_check_4, 3), null, colors[3]);
        ShapeUtils.shapeBlock(dialog.findViewById(R.id.tv_art_color_5), new ColorTag(R.id.iv_color_check_5, 4), null, colors[4]);
        ShapeUtils.shapeBlock(dialog.findViewById(R.id.tv_art_color_6), new ColorTag(R.id.iv_color_check_6, 5), null, colors[5]);
        ShapeUtils.shapeBlock(dialog.findViewById(R.id.tv_art_color_7), new ColorTag(R.id.iv_color_check_7, 6), null, colors[6]);
        ShapeUtils.shapeBlock(dialog.findViewById(R.id.tv_art_color_8), new ColorTag(R.id.iv_color_check_8, 7), null, colors[7]);
        ShapeUtils.shapeBlock(dialog.findViewById(R.id.tv_art_color_9), new ColorTag(R.id.iv_color_check_9, 8), null, colors[8]);
        ShapeUtils.shapeBlock(dialog.findViewById(R.id.tv_art_color_10), new ColorTag(R.id.iv_color_check_10, 9), "#cccccc", colors[9]);
        ShapeUtils.shapeBlock(dialog.findViewById(R.id.tv_art_color_11), new ColorTag(R.id.iv_color_check_11, 10), null, colors[10]);
        ShapeUtils.shapeBlock(dialog.findViewById(R.id.tv_art_color_12), new ColorTag(R.id.iv_color_check_12, 11), null, colors[11]);
    }

    public void colorClick(View view) {
        // Expects the tag to be a ColorTag like those built in initColorBlockViews; views with
        // other tags are ignored.
        Object obj = view.getTag();
        if (obj != null && obj instanceof ColorTag) {
            ColorTag tag = (ColorTag) obj;
            // lastCheck is non-null in this branch, because a matching lastCheckId required an
            // earlier pick, and that pick set lastCheck.
            if (lastCheckId == tag.colorCheckId) {
                // 重复点击，取消选择
                lastCheckId = -1;
                colorCondition = null;
                lastCheck.setVisibility(View.INVISIBLE);
            } else {
                if (lastCheck != null) {
                    lastCheck.setVisibility(View.INVISIBLE);
                }
                lastCheckId = tag.colorCheckId;
                // The check mark is looked up inside the tapped view, so it must be a descendant
                // of that view.
                View checkView = view.findViewById(lastCheckId);
                checkView.setVisibility(View.VISIBLE);
                lastCheck = checkView;
                colorCondition = colors[tag.position];
            }
        }
    }

    /**
     * Per-block data where position indexes colors and colorCheckId names the check-mark view; the
     * constructor takes the id first.
     */
    public class ColorTag {
        public int position;
        public int colorCheckId;

        public ColorTag(int colorCheckId, int position) {
            this.position = position;
            this.colorCheckId = colorCheckId;
        }
    }

}
