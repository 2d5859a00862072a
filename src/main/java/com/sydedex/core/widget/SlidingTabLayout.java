/*
 * TabStrip, the only child of this scroll view, holds one equally weighted TextView per tab and
 * paints the border, the bar and the dividers itself. Its selectedPosition and selectionOffset are
 * the state that both drawing and text colouring read. Pager callbacks, setCurPosition and tab
 * taps all go through TabStrip.onPageScrolled, with updateTabColors and scrollToTab following.
 * Colours come from the TabColorizer when one is set and from the defaults otherwise. Each tab's
 * index is fixed when it is added, so indices stay right only while tabs are appended in order or
 * cleared all together.
 */
package com.sydedex.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of text tabs with a coloured bar under the current one and thin dividers between them.
 * Tabs come either from a ViewPager's page titles (setViewPager; the bar follows the paging) or
 * from addTabView. A tap selects the tab, turns the pager to it if there is one, and is reported
 * to the OnTabClickListener.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Used when no TabColorizer is set, for both the bar and the selected tab's text.
     */
    private static final int DEFAULT_INDICATOR_COLOR = Color.parseColor("#0061bb");
    /**
     * Default colour of the bottom border and of the dividers.
     */
    private static final int DEFAULT_DIVIDER_COLOR = Color.parseColor("#CBCBCB");
    /**
     * Text colour of every tab except the selected one; the colorizer does not change it.
     */
    private static final int NORMAL_TEXT_COLOR = Color.parseColor("#666666");

    /**
     * Holds the tab views and the selection state used by drawing and colouring.
     */
    private final TabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Kept so the next setViewPager can detach it from the old pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabColorizer tabColorizer;
    private OnTabClickListener onTabClickListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Few tabs share the whole width; many tabs scroll.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        // Together with fill viewport this stretches the strip, so weighted tabs share the full
        // width.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        // Recolours the texts at once; invalidating the strip redraws the bar and dividers in the
        // new colours.
        this.tabColorizer = tabColorizer;
        updateTabColors();
        tabStrip.invalidate();
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * Replaces the tabs with the pager's page titles and keeps the bar in step with the pager.
     */
    public void setViewPager(ViewPager viewPager) {
        // Detached first so that paging in the old pager no longer moves this bar.
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = null;
        this.viewPager = viewPager;
        // The old tabs are removed even when the new pager is null, which leaves an empty row.
        tabStrip.removeAllViews();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            // Titles are read only here; a later change in the adapter's count or titles needs
            // another setViewPager call.
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                addTabView(title == null ? "" : title.toString());
            }
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset runs from 0 to 1 between page position and position + 1, and the
                // bar is drawn at that fraction between their tabs.
                tabStrip.onPageScrolled(position, positionOffset);
                // Keeps the tab of the left-hand page centred while the pages move.
                scrollToTab(position);
            }

            @Override
            public void onPageSelected(int position) {
                setCurPosition(position);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Puts the bar on the pager's current page; with no adapter there are no tabs, so the call
        // is ignored.
        setCurPosition(viewPager.getCurrentItem());
    }

    public void removeAllTabs() {
        tabStrip.removeAllViews();
    }

    public void addTabView(String title) {
        // Taken before the tab is added, so tabs appended one by one get 0, 1, 2 and so on.
        final int position = tabStrip.getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Converts 12 dp to pixels, e.g. 24 px on each side at density 2.0.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, padding, padding, padding);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar moves first; setting the pager item then fires onPageSelected, which
                // repeats the same position, and the listener is told last.
                setCurPosition(position);
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                if (onTabClickListener != null) {
                    onTabClickListener.tabClickListener(position);
                }
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the strip's width.
        tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // Gives the new tab its normal or selected colour straight away.
        updateTabColors();
    }

    /**
     * Moves the bar to the tab at position without telling the listener.
     */
    public void setCurPosition(int position) {
        // Out-of-range positions are ignored, which includes every position while there are no
        // tabs.
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        // Offset 0 places the bar exactly under this tab.
        tabStrip.onPageScrolled(position, 0);
        updateTabColors();
        scrollToTab(position);
    }

    private void scrollToTab(int position) {
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a 100 px wide tab at left 300 in a 400 px view scrolls to 300 -
            // (400 - 100) / 2 = 150; the scroll view clamps values past either end.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private void updateTabColors() {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            // Texts change colour only when this runs, not on each scroll frame, so during a swipe
            // the colour stays on the old tab until a selection settles.
            tab.setTextColor(i == tabStrip.selectedPosition ? getIndicatorColor(i) : NORMAL_TEXT_COLOR);
        }
    }

    private int getIndicatorColor(int position) {
        // The position is passed on, so a colorizer can give each tab its own colour.
        return tabColorizer != null ? tabColorizer.getIndicatorColor(position) : DEFAULT_INDICATOR_COLOR;
    }

    private int getDividerColor(int position) {
        return tabColorizer != null ? tabColorizer.getDividerColor(position) : DEFAULT_DIVIDER_COLOR;
    }

    /**
     * Colours of the bar and of the divider after each tab.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    public interface OnTabClickListener {
        void tabClickListener(int position);
    }

    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private final int indicatorHeight;
        private final int borderHeight;
        private final int dividerWidth;
        /**
         * Left package-visible so the outer class can read it when colouring the texts.
         */
        int selectedPosition;
        /**
         * Fraction from 0 to 1 of the way from selectedPosition towards the next tab.
         */
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; this enables it so the bar and dividers get
            // painted.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            float density = getResources().getDisplayMetrics().density;
            // All in pixels: the bar is 3 dp; border and dividers are half a dp but at least 1 px,
            // e.g. 0.75 at density 1.5 truncates to 0 and becomes 1.
            indicatorHeight = (int) (3 * density);
            borderHeight = Math.max(1, (int) (0.5f * density));
            dividerWidth = Math.max(1, (int) (0.5f * density));
        }

        void onPageScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int height = getHeight();
            int count = getChildCount();
            if (count == 0) {
                return;
            }
            // The border spans the full width in the first tab's divider colour.
            paint.setColor(getDividerColor(0));
            canvas.drawRect(0, height - borderHeight, getWidth(), height, paint);

            // Clamped because selectedPosition can point past the tabs, e.g. after removeAllTabs
            // followed by fewer new tabs.
            View selected = getChildAt(Math.min(selectedPosition, count - 1));
            float left = selected.getLeft();
            float right = selected.getRight();
            // Between two pages the bar lies between the two tabs.
            if (selectionOffset > 0 && selectedPosition < count - 1) {
                View next = getChildAt(selectedPosition + 1);
                // Linear blend: at offset 0.25, left lies a quarter of the way from this tab's
                // left edge to the next tab's left edge; right is blended the same way.
                left = selectionOffset * next.getLeft() + (1 - selectionOffset) * left;
                right = selectionOffset * next.getRight() + (1 - selectionOffset) * right;
            }
            // The bar's colour follows selectedPosition, not the tab it is moving towards.
            paint.setColor(getIndicatorColor(selectedPosition));
            canvas.drawRect(left, height - indicatorHeight, right, height, paint);

            // Dividers cover the middle half of the height, leaving a quarter free at top and
            // bottom.
            int dividerTop = height / 4;
            // One divider after each tab except the last, drawn just right of that tab.
            for (int i = 0; i < count - 1; i++) {
                View child = getChildAt(i);
                paint.setColor(getDividerColor(i));
                canvas.drawRect(child.getRight(), dividerTop, child.getRight() + dividerWidth, height - dividerTop, paint);
            }
        }
    }
}
