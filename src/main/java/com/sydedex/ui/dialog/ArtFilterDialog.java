/*
 * A bottom dialog where the user picks price, size, sale-state and color filters for artworks;
 * each option tap writes into one FilterCondition that callers read through getFilterCondition.
 * onCreate inflates the layout, places the window and then wires every option to onClick, which
 * dispatches by view id. In each text group at most one option is selected, and a non-null view
 * tag is what marks it; tapping the selected option again clears both the mark and the matching
 * field. Colors keep their single choice through lastCheckId and lastCheck instead of tags.
 */
package com.sydedex.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.utils.ShapeUtils;

import java.util.Arrays;
import java.util.List;

public class ArtFilterDialog extends Dialog implements View.OnClickListener {

    private FilterCondition condition;

    /**
     * Carried by each color block: the id of its check-mark view and the index of its color in
     * colors.
     */
    public static class ColorTag {
        public int position;
        public int colorCheckId;

        public ColorTag(int colorCheckId, int position) {
            this.position = position;
            this.colorCheckId = colorCheckId;
        }

    }

    /**
     * Indexes follow the order of blocks 1 to 12 in initColorBlockViews; the chosen entry becomes
     * colorCondition.
     */
    private String[] colors = {"#f00000", "#fac000", "#ffff00", "#99cc00", "#009933", "#0099ff", "#0066cc", "#000066", "#996600",
            "#ffffff", "#000000", "#999999"};

    /**
     * Each list holds one group so pressOneState can deselect the other members.
     */
    private List<TextView> priceConditions;
    private List<TextView> sizeConditions;
    private List<TextView> stateConditions;

    /**
     * -1 means no color is chosen; lastCheck is the check mark currently visible.
     */
    private int lastCheckId = -1;
    private View lastCheck;

    public ArtFilterDialog(Context context) {
        super(context, R.style.FilterArtDialogTheme);
        // Created here, before onCreate, so its defaults decide which options start selected.
        condition = new FilterCondition();
    }

    public ArtFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
        condition = new FilterCondition();
    }

    protected ArtFilterDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        condition = new FilterCondition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_filter_art_layout2, null);
        // setContentView must run before initConditionViews, whose findViewById calls look up
        // views in this layout.
        setContentView(view);
        setDialogPosition();
        initConditionViews();
    }

    public void colorClick(View view) {
        Object obj = view.getTag();
        // Only views whose tag is a ColorTag count as color blocks.
        if (obj == null || !(obj instanceof ColorTag)) return;
        ColorTag tag = (ColorTag) obj;

        // Tapping the chosen color again clears the filter and hides its mark; another color hides
        // the old mark, shows the one inside the tapped block and stores that color.
        if (lastCheckId == tag.colorCheckId) {
            lastCheckId = -1;
            condition.colorCondition = null;
            lastCheck.setVisibility(View.INVISIBLE);
        } else {
            if (lastCheck != null) {
                lastCheck.setVisibility(View.INVISIBLE);
            }
            lastCheckId = tag.colorCheckId;
            // The check mark is looked up inside the tapped block, by the id kept in its tag.
            View checkView = view.findViewById(lastCheckId);
            checkView.setVisibility(View.VISIBLE);
            lastCheck = checkView;
            condition.colorCondition = colors[tag.position];
        }
    }

    private void initColorView(@IdRes int blockId, @IdRes int checkId, String strokeColor
            , String fillColor, int colorPosition) {
        View artColor = findViewById(blockId);
        artColor.setOnClickListener(this);
        // colorClick expects this ColorTag back from the view's tag.
        ShapeUtils.shapeBlock(artColor, new ColorTag(checkId, colorPosition), strokeColor, fillColor);
    }

    private void initColorBlockViews() {
        initColorView(R.id.fl_art_color_1, R.id.iv_color_check_1, null, colors[0], 0);
        initColorView(R.id.fl_art_color_2, R.id.iv_color_check_2, null, colors[1], 1);
        initColorView(R.id.fl_art_color_3, R.id.iv_color_check_3, null, colors[2], 2);
        initColorView(R.id.fl_art_color_4, R.id.iv_color_check_4, null, colors[3], 3);
        initColorView(R.id.fl_art_color_5, R.id.iv_color_check_5, null, colors[4], 4);
        initColorView(R.id.fl_art_color_6, R.id.iv_color_check_6, null, colors[5], 5);
        initColorView(R.id.fl_art_color_7, R.id.iv_color_check_7, null, colors[6], 6);
        initColorView(R.id.fl_art_color_8, R.id.iv_color_check_8, null, colors[7], 7);
        initColorView(R.id.fl_art_color_9, R.id.iv_color_check_9, null, colors[8], 8);
        // Only this block is given a stroke color; the others pass null.
        initColorView(R.id.fl_art_color_10, R.id.iv_color_check_10, "#cccccc", colors[9], 9);
        initColorView(R.id.fl_art_color_11, R.id.iv_color_check_11, null, colors[10], 10);
        initColorView(R.id.fl_art_color_12, R.id.iv_color_check_12, null, colors[11], 11);
    }


    private void initConditionViews() {
        initColorBlockViews();

        TextView priceLevel1 = (TextView) findViewById(R.id.tv_price_level1);
        TextView priceLevel2 = (TextView) findViewById(R.id.tv_price_level2);
        TextView priceLevel3 = (TextView) findViewById(R.id.tv_price_level3);
        TextView priceLevel4 = (TextView) findViewById(R.id.tv_price_level4);
        TextView priceLevel5 = (TextView) findViewById(R.id.tv_price_level5);

        priceLevel1.setOnClickListener(this);
        priceLevel2.setOnClickListener(this);
        priceLevel3.setOnClickListener(this);
        priceLevel4.setOnClickListener(this);
        priceLevel5.setOnClickListener(this);

        priceConditions = Arrays.asList(priceLevel1, priceLevel2, priceLevel3, priceLevel4, priceLevel5);

        TextView small = (TextView) findViewById(R.id.tv_size_small);
        TextView middle = (TextView) findViewById(R.id.tv_size_middle);
        TextView large = (TextView) findViewById(R.id.tv_size_large);

        // Runs before any selection so every size label starts with a small, muted second line.
        reduceSize(small, middle, large);

        small.setOnClickListener(this);
        middle.setOnClickListener(this);
        large.setOnClickListener(this);

        sizeConditions = Arrays.asList(small, middle, large);

        TextView stateAll = (TextView) findViewById(R.id.tv_art_state_all);
        TextView stateSellable = (TextView) findViewById(R.id.tv_art_state_sellable);
        TextView stateConsultPrice = (TextView) findViewById(R.id.tv_art_state_consult_price);

        stateAll.setOnClickListener(this);
        stateSellable.setOnClickListener(this);
        stateConsultPrice.setOnClickListener(this);

        stateConditions = Arrays.asList(stateAll, stateSellable, stateConsultPrice);

        // FilterCondition starts with artState true, so the sellable option opens already
        // selected.
        if (condition.artState != null && condition.artState) {
            selectedState(stateSellable);
        }

        View cancel = findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(this);
    }

    private void selectedState(TextView t) {
        // An empty-string tag marks the view as selected; a view already selected is left as it
        // is.
        if (t.getTag() == null) {
            t.setTag("");
            t.setTextColor(getContext().getResources().getColor(android.R.color.white));
            t.setBackgroundResource(R.drawable.selector_keyword_pressed);
        }
    }

    private void reduceSize(TextView... ts) {
        for (TextView t : ts) {
            // Only the part from the first newline to the end changes, to 10 dp and the muted
            // condition color; labels without a newline are left alone.
            Spannable span = new SpannableString(t.getText());
            int startPosition = t.getText().toString().indexOf('\n');
            if (startPosition != -1) {
                span.setSpan(new AbsoluteSizeSpan(SydedexDisplayUtil.dp2Px(getContext(), 10)), startPosition, t.getText().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.filter_art_condition))
                        , startPosition, t.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                t.setText(span);
            }
        }
    }

    private void changeSizeColor(TextView t, int colorId) {
        Spannable span = new SpannableString(t.getText());
        // Recolors the same second line that reduceSize styled, white when selected and muted
        // otherwise.
        int startPosition = t.getText().toString().indexOf('\n');
        if (startPosition != -1) {

            span.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(colorId))
                    , startPosition, t.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            t.setText(span);
        }
    }

    public void resetState(TextView t) {
        // Undoes selectedState: null tag, muted text color and the normal background.
        if (t.getTag() != null) {
            t.setTag(null);
            t.setTextColor(getContext().getResources().getColor(R.color.filter_art_condition));
            t.setBackgroundResource(R.drawable.selector_keyword_normal);
        }
    }

    protected void setDialogPosition() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sits at the bottom and spans the full screen width; the transparent window background
        // leaves only the layout's own drawing.
        params.gravity = Gravity.BOTTOM;

        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);

        params.width = getContext().getResources().getDisplayMetrics().widthPixels;

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }

    private void processPriceRange(TextView t) {
        String text = t.getText().toString();
        // Label "100-500" gives "100,500"; "5000以上" gives "5000," with no upper bound. Other text
        // leaves priceRange unchanged.
        if (text.contains("-")) {
            condition.priceRange = text.replace('-', ',');
        } else if (text.contains("以上")) {
            condition.priceRange = text.replace("以上", ",");
        }
    }

    private void processSizeRange(TextView t) {
        String text = t.getText().toString();
        // Drops the first character and the last two, then splits at the first x: for a label
        // whose trimmed text is "60x80", 以内 gives lengthRange "0,60" and widthRange "0,80", and 以上
        // gives "60," and "80,".
        String[] sizeText = text.substring(1, text.length() - 2).split("x", 2);
        if (text.contains("以内")) {
            condition.lengthRange = "0," + sizeText[0];
            condition.widthRange = "0," + sizeText[1];
        } else if (text.contains("以上")) {
            condition.lengthRange = sizeText[0] + ",";
            condition.widthRange = sizeText[1] + ",";
        }
    }

    private void processArtState(TextView t) {
        String text = t.getText().toString();
        // 可售 gives true, 全部 null (no state filter), the price-on-request label false.
        condition.artState = "全部".equals(text) ? null : "可售".equals(text);
    }

    public void pressOneState(List<TextView> list, TextView now, boolean isSize) {
        // Clears every member of the group first, so exactly one stays selected; size labels also
        // get their second line muted, then white on the chosen one.
        for (TextView t : list) {
            resetState(t);
            if (isSize) changeSizeColor(t, R.color.filter_art_condition);
        }
        selectedState(now);
        if (isSize) {
            changeSizeColor(now, android.R.color.white);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_price_level1:
            case R.id.tv_price_level2:
            case R.id.tv_price_level3:
            case R.id.tv_price_level4:
            case R.id.tv_price_level5:
                TextView priceV = (TextView) v;
                // A non-null tag means this price is already selected, so the tap deselects it and
                // drops the price filter.
                if (priceV.getTag() != null) {
                    condition.priceRange = null;
                    resetState((TextView) v);
                } else {
                    processPriceRange((TextView) v);
                    pressOneState(priceConditions, (TextView) v, false);
                }
                break;
            case R.id.tv_size_small:
            case R.id.tv_size_middle:
            case R.id.tv_size_large: {
                TextView tSize = (TextView) v;
                if (tSize.getTag() != null) {
                    condition.lengthRange = null;
                    condition.widthRange = null;
                    resetState(tSize);
                    // The white span from pressOneState stays until changeSizeColor mutes it,
                    // since resetState only changes the overall text color.
                    changeSizeColor(tSize, R.color.filter_art_condition);
                } else {
                    processSizeRange(tSize);
                    pressOneState(sizeConditions, tSize, true);
                }
            }
            break;
            case R.id.tv_art_state_all:
            case R.id.tv_art_state_sellable:
            case R.id.tv_art_state_consult_price: {
                TextView tState = (TextView) v;
                if (tState.getTag() != null) {
                    // Null means no sale-state filter, the same as choosing the all option.
                    condition.artState = null;
                    resetState(tState);
                } else {
                    processArtState(tState);
                    pressOneState(stateConditions, tState, false);
                }
                break;
            }
            case R.id.fl_art_color_1:
            case R.id.fl_art_color_2:
            case R.id.fl_art_color_3:
            case R.id.fl_art_color_4:
            case R.id.fl_art_color_5:
            case R.id.fl_art_color_6:
            case R.id.fl_art_color_7:
            case R.id.fl_art_color_8:
            case R.id.fl_art_color_9:
            case R.id.fl_art_color_10:
            case R.id.fl_art_color_11:
            case R.id.fl_art_color_12: {
                colorClick(v);
            }
            break;
        }
    }

    public FilterCondition getFilterCondition() {
        // The same object the taps keep editing, so it reflects the choices at the moment it is
        // read.
        return condition;
    }

    /**
     * Ranges are "min,max" strings with an empty side for an open bound; a null field means that
     * filter is off.
     */
    public static class FilterCondition {
        public String priceRange;
        public String lengthRange;
        public String widthRange;
        public String colorCondition;
        /**
         * Defaults to true, the sellable filter, which initConditionViews shows as selected.
         */
        public Boolean artState = true;
    }
}
