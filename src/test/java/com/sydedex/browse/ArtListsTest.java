/*
 * Checks the two product lists reached from buttons on the main screen, and the recommended list
 * reached from a home feed section. open taps an entry, builds the screen it started with next,
 * and waits until a known title shows, so later checks see a filled list. Works that must be
 * absent are checked with assertNull on text, which searches the laid-out window for an exact
 * string.
 */
package com.sydedex.browse;

import static com.sydedex.browse.Browse.laidOut;
import static com.sydedex.browse.Browse.next;
import static com.sydedex.browse.Browse.row;
import static com.sydedex.browse.Browse.text;
import static com.sydedex.browse.Browse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.gson.JsonElement;
import com.sydedex.app.R;
import com.sydedex.common.FragmentActivity;
import com.sydedex.ui.art.RecommendListActivity;
import com.sydedex.ui.main.MainProductActivity;
import com.sydedex.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Original works and prints, guess you like. */
@RunWith(RobolectricTestRunner.class)
public class ArtListsTest {

    @Before
    public void setUp() {
        // Only logs out; each test builds its own main screen, since opening a list needs taps on
        // it.
        Browse.loggedOut();
    }

    /**
     * entry is the id of the view to tap on the main screen. firstWork is a title the list must
     * show before the screen counts as loaded.
     */
    private static MainProductActivity open(Activity main, int entry, String firstWork) {
        main.findViewById(entry).performClick();
        MainProductActivity products = next(main);
        waitFor(() -> text(products, firstWork) != null);
        return products;
    }

    @Test
    public void originalWorksListTagsAndTheWorksOnSale() {
        Activity main = Browse.main();
        MainProductActivity products = open(main, R.id.tv_user_product, "夏荷");

        assertEquals("原作", ((Toolbar) products.findViewById(R.id.toolbar)).getTitle().toString());
        assertNotNull(text(products, "山水"));
        assertNotNull(text(products, "油画"));
        assertNotNull(text(products, "春山晓雾"));
        // not for sale, sold
        assertNull(text(products, "寒江独钓"));
        assertNull(text(products, "向日葵田"));

        // row climbs from the title to its list row. Clicking that row must start the fragment
        // host with the work's id as a string extra.
        row(text(products, "夏荷")).performClick();
        Intent detail = shadowOf(products).getNextStartedActivity();
        assertEquals(FragmentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("14", detail.getStringExtra("artId"));
    }

    @Test
    public void printsListFeaturedTopicsAndTheirSearchIsOnPrints() {
        Activity main = Browse.main();
        MainProductActivity prints = open(main, R.id.tv_weipen, "几何花园");

        assertEquals("微喷", ((Toolbar) prints.findViewById(R.id.toolbar)).getTitle().toString());
        assertNotNull(text(prints, "夏日装饰画专题"));
        assertNotNull(text(prints, "北欧森林"));
        // none left
        assertNull(text(prints, "星夜复刻"));
        assertNull(text(prints, "夏荷"));

        // The search menu item must start search limited to this list's category, passed as the
        // categoryId extra.
        shadowOf(prints).clickMenuItem(R.id.menu_search);
        Intent search = shadowOf(prints).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(116, search.getIntExtra("categoryId", 0));
    }

    @Test
    public void guessYouLikePagesThroughTheRecommendedWorks() {
        Activity main = Browse.main();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.rv_content);
        waitFor(() -> text(laidOut(home), "猜你喜欢") != null);
        // row finds the home list's row that holds the section title; the more button inside that
        // row opens the recommended list.
        View section = row(text(home, "猜你喜欢"));
        section.findViewById(R.id.tv_more).performClick();
        RecommendListActivity guess = next(main);
        RecyclerView list = (RecyclerView) guess.findViewById(R.id.rv_content);

        // The expected count is the number of art entries among up to 100 home recommendations. If
        // the server returned 15 entries, 12 of them art, the list must hold 12 items once it
        // grows past 10.
        int works = 0;
        for (JsonElement e : Browse.api("GET", "/v1/recommendations/home?limit=100", null)
                .getAsJsonObject().getAsJsonArray("data")) {
            works += "art".equals(e.getAsJsonObject().get("type").getAsString()) ? 1 : 0;
        }
        // the first page is 10; the second comes when the list is scrolled to its end
        waitFor(() -> Browse.items(list) == 10);
        // scrollToEnd lays the list out phone-sized rather than tall, so the scroll reaches its
        // end and asks for the next page.
        Browse.scrollToEnd(list);
        waitFor(() -> Browse.items(list) > 10);
        // Compared as soon as the list grows past 10, so the second page must bring every
        // remaining art entry.
        assertEquals(works, Browse.items(list));
        assertEquals("猜你喜欢", ((Toolbar) guess.findViewById(R.id.toolbar)).getTitle().toString());
        assertNotNull(text(guess, "夏荷"));
    }
}
