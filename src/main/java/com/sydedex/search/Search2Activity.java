/*
 * Search entry screen where typing a keyword shows a clear button and a suggestion list. Each text
 * change clears that list and asks searchControl for fresh suggestions. Pressing the keyboard
 * search action, or tapping a tag chip, opens SearchResult2Activity for arts. Tags are requested
 * once in initViews. Tags and suggestions both arrive through onSuccess, keyed by the ids 3 and 4
 * that addHook binds for searchControl.
 */
package com.sydedex.search;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.adapter.SearchSuggestAdapter;
import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.controller.SearchControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.widget.DividerItemDecoration;
import com.sydedex.widget.FlowLayout;

import java.util.List;

@HYLayout(R.layout.activity_search_layout)
public class Search2Activity extends BaseActivity {
    @HYView(R.id.et_keyword_search)
    private EditText etKeyword;

    @HYView(R.id.iv_clean_key)
    private ImageView ivCleanAll;

    @HYView(R.id.fl_tags)
    private FlowLayout flTags;

    @HYView(R.id.tv_search_cancel)
    private TextView tvCancel;

    @HYView(R.id.rv_suggest)
    private RecyclerView rvSuggest;

    /**
     * Both the text watcher and initViews send requests through this one control; its replies
     * reach onSuccess only because addHook hands it the hook.
     */
    private final SearchControl searchControl = new SearchControl();

    private SearchSuggestAdapter searchSuggestAdapter;

    @Override
    @SuppressWarnings("deprecation")
    protected void initViews() {
        super.initViews();
        searchSuggestAdapter = new SearchSuggestAdapter(this);
        RecyclerViewUtils.setLinearManagerAndAdapter(rvSuggest, searchSuggestAdapter);
        rvSuggest.addItemDecoration(new DividerItemDecoration(this, 1, 1, Color.parseColor("#dcdcdc")));

        ivCleanAll.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Only the IME search action does anything. The keyword is trimmed, so whitespace-only
        // input launches nothing, and returning false leaves the default editor handling in place.
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = etKeyword.getText().toString().trim();
                    if (!TextUtils.isEmpty(key)) {
                        SearchResult2Activity.launchForArts(Search2Activity.this, key, true);
                    }
                }
                return false;
            }
        });

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher tests the raw, untrimmed text: any non-empty text, even spaces,
                // shows the clear button and the list and sends a request, while empty text hides
                // both.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (ivCleanAll.getVisibility() != View.VISIBLE) {
                        ivCleanAll.setVisibility(View.VISIBLE);
                    }
                    if (rvSuggest.getVisibility() != View.VISIBLE) {
                        rvSuggest.setVisibility(View.VISIBLE);
                    }
                    // Old rows are dropped before the request so stale suggestions vanish at once;
                    // the reply in onSuccess clears again before appending.
                    searchSuggestAdapter.removeAll();
                    searchControl.getArtOrArtist(s.toString(), "user,art,tag", "false", "20", null);
                } else {
                    rvSuggest.setVisibility(View.GONE);
                    ivCleanAll.setVisibility(View.GONE);
                }
            }
        });

        // Tag chips are requested once per screen creation; the reply fills flTags in onSuccess.
        searchControl.getSearchTags();
    }

    /**
     * Builds one keyword chip at wrap-content size, with left and top margins only and padding
     * that reuses the same left and top dimens on the opposite sides.
     */
    public TextView createTextView(final Context context, final String text) {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(context);
        textView.setClickable(true);
        textView.setTextColor(context.getResources().getColorStateList(R.color.channel_color));
        textView.setBackgroundResource(R.drawable.selector_keyword_bg);
        final int textSize = context.getResources().getDimensionPixelSize(
                R.dimen.item_keyword_text_size);
        // getDimensionPixelSize already returns pixels, so the size is set in COMPLEX_UNIT_PX; the
        // default sp unit would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int margin = getResources().getDimensionPixelOffset(R.dimen.item_keyword_margin);
        lp.setMargins(margin, margin, 0, 0);
        textView.setPadding(
                context.getResources().getDimensionPixelOffset(R.dimen.item_keyword_padding_left),
                context.getResources().getDimensionPixelOffset(R.dimen.item_keyword_padding_top),
                context.getResources().getDimensionPixelOffset(R.dimen.item_keyword_padding_left),
                context.getResources().getDimensionPixelOffset(R.dimen.item_keyword_padding_top));
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        switch (id) {
            // Id 3 carries a list of tag strings; each becomes a chip appended to flTags without
            // removing chips already there.
            case 3:
                if (content != null) {
                    List<String> tags = (List<String>) content;
                    for (final String tag : tags) {
                        TextView textView = createTextView(this, tag);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tag taps launch with showSearchArtist false, whereas the
                                // keyboard search path passes true.
                                SearchResult2Activity.launchForArts(Search2Activity.this, tag, false);
                            }
                        });
                        flTags.addView(textView);
                    }
                }
                break;
            case 4:
                if (content != null) {
                    // Each reply replaces the current suggestions, so replies for older prefixes
                    // are never shown next to newer ones.
                    searchSuggestAdapter.removeAll();
                    searchSuggestAdapter.appendItems((List) content);
                }
                break;
        }
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void addHook(IController.Hook hook) {
        super.addHook(hook);
        // Ids 3 and 4 are bound for searchControl before the control receives the hook, and
        // onSuccess handles exactly these two ids.
        hook.bound(searchControl, 3, 4);
        searchControl.addHook(hook);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_search_cancel:
                finish();
                break;
            case R.id.iv_clean_key:
                // Clearing the text also fires afterTextChanged with empty input, which hides the
                // suggestion list as well.
                etKeyword.setText("");
                ivCleanAll.setVisibility(View.GONE);
                break;
        }
    }
}
