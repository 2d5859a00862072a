/*
 * Search entry screen: it fills a tag layout with hot tags, shows live suggestions while the user
 * types, and hands a submitted keyword to a result screen. A SearchController created with ids 1
 * and 2 delivers replies through onSuccess, where id 1 is treated as the tag list and id 2 as the
 * suggestion list. The keyboard search action and the search icon both go through search(), which
 * picks the result screen from categoryId. categoryId is read once from the launching intent in
 * initParams.
 */
package com.sydedex.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sydedex.adapter.SearchSuggestAdapter;
import com.sydedex.app.R;
import com.sydedex.app.databinding.ActivitySearchBinding;
import com.sydedex.controller.SearchController;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.ui.base.BaseActivity;
import com.sydedex.widget.DividerItemDecoration;

import java.util.List;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> {

    private SearchController searchControl;
    private SearchSuggestAdapter searchSuggestAdapter;
    /**
     * -1 means no category was passed; search() then opens the grouped result screen instead of
     * the category-scoped one.
     */
    private int categoryId = -1;

    /**
     * Puts no categoryId extra, so initParams reads the default -1 and every search from this
     * screen goes to SearchGroupResultActivity.
     */
    public static void launchForGroup(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Any categoryId other than -1 makes search() open SearchResultActivity scoped to that
     * category.
     */
    public static void launchForOriginal(Context context, int categoryId) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);

    }

    @Override
    protected void initParams() {
        super.initParams();
        // The ids 1 and 2 match the cases in onSuccess: 1 builds tag chips from a list of strings,
        // and 2 fills the suggestion list.
        searchControl = SearchController.getInstance(this, 1, 2);
        categoryId = getIntent().getIntExtra("categoryId", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();

        searchSuggestAdapter = new SearchSuggestAdapter(this);
        RecyclerViewUtils.setLinearManagerAndAdapter(binding.rvSuggest, searchSuggestAdapter);
        binding.rvSuggest.addItemDecoration(new DividerItemDecoration(this, 1, 1, Color.parseColor("#dcdcdc")));
        binding.toolbar.ivCleanKey.setOnClickListener(this);
        binding.toolbar.ivSearch.setOnClickListener(this);
        binding.toolbar.ivTitleLeft.setOnClickListener(this);

        binding.toolbar.etKeywordSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits, and a keyword that trims to empty is
                // ignored; returning false leaves the action to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = binding.toolbar.etKeywordSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(key)) {
                        search(key);
                    }
                }
                return false;
            }
        });

        binding.toolbar.etKeywordSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text is checked here, not the trimmed one, so text made only of spaces
                // still shows the clear icon and asks for suggestions.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (binding.toolbar.ivCleanKey.getVisibility() != View.VISIBLE) {
                        binding.toolbar.ivCleanKey.setVisibility(View.VISIBLE);
                    }
                    if (binding.rvSuggest.getVisibility() != View.VISIBLE) {
                        binding.rvSuggest.setVisibility(View.VISIBLE);
                    }
                    // A new suggestion request is sent on every change, and the list is emptied
                    // first so old rows disappear while the reply is pending.
                    searchSuggestAdapter.removeAll();
                    searchControl.searchGlobalArtArtist(s.toString(), "user,art,tag", "false", "20", null);
                } else {
                    // Empty text hides the list and the clear icon without sending a request.
                    binding.rvSuggest.setVisibility(View.GONE);
                    binding.toolbar.ivCleanKey.setVisibility(View.GONE);
                }
            }
        });
        // The hot-tag reply comes back to onSuccess as id 1 and is turned into chips in
        // binding.flTags.
        searchControl.getHotTags();
    }

    /**
     * Builds one tag chip. The text size is read in pixels and set with COMPLEX_UNIT_PX, so it is
     * not scaled a second time. Margins are applied only on the left and top, and the padding
     * repeats the left and top values on the right and bottom.
     */
    public TextView createTextView(Context context, String text) {
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv = new TextView(context);
        tv.setClickable(true);

        tv.setTextColor(context.getResources().getColorStateList(R.color.channel_color));
        tv.setBackgroundResource(R.drawable.selector_keyword_bg);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.item_keyword_text_size);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int margin = getResources().getDimensionPixelOffset(R.dimen.item_keyword_margin);
        marginLayoutParams.setMargins(margin, margin, 0, 0);
        tv.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.item_keyword_padding_left),
                context.getResources().getDimensionPixelOffset(R.dimen.item_keyword_padding_top),
                context.getResources().getDimensionPixelOffset(R.dimen.item_keyword_padding_left),
                context.getResources().getDimensionPixelOffset(R.dimen.item_keyword_padding_top));
        tv.setLayoutParams(marginLayoutParams);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        return tv;
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        switch (id) {
            case 1:
                if (content != null) {
                    // Each tag becomes a clickable chip that opens an art search, using the tag as
                    // the channel and keeping the artist search hidden. Chips are appended, so
                    // another reply would add them after the existing ones.
                    List<String> tagList = (List<String>) content;
                    for (String tag : tagList) {
                        TextView textView = createTextView(this, tag);
                        textView.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                SearchResultActivity.launchForArts(SearchActivity.this, tag, false);
                            }
                        });
                        binding.flTags.addView(textView);
                    }
                }
                break;
            case 2:
                if (content != null) {
                    List<Object> objects = (List<Object>) content;
                    // Each reply replaces the current suggestions, so replies for older prefixes
                    // are never shown next to newer ones.
                    searchSuggestAdapter.removeAll();
                    searchSuggestAdapter.appendItems(objects);
                }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_search:
                String key = binding.toolbar.etKeywordSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    search(key);
                }
                break;
            case R.id.iv_clean_key:
                // Clearing the text fires afterTextChanged with empty text, and that also hides
                // the suggestion list.
                binding.toolbar.etKeywordSearch.setText("");
                binding.toolbar.ivCleanKey.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * With a category, the keyword goes to the category-scoped art results; with -1, it goes to
     * the grouped results.
     */
    private void search(String key) {
        if (categoryId != -1) {
            SearchResultActivity.launchForOriginalArt(this, key, categoryId);
        } else {
            SearchGroupResultActivity.launch(this, key);
        }
    }
}
