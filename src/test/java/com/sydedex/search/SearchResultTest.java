/*
 * Robolectric tests of the search result list: a keyword search scoped to a root category, an
 * artist row pinned once above works across pages, and the filter dialog's sale state, price, size
 * and colour options. Each test starts the server and a bare Activity to launch from, then picks
 * up the started screen with SearchJobTest.startNext. filter opens the dialog, taps options,
 * closes it and waits for rows again.
 */
package com.sydedex.search;

import static com.sydedex.search.SearchJobTest.startNext;
import static com.sydedex.search.SearchJobTest.titles;
import static com.sydedex.search.SearchJobTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.bean.Art;
import com.sydedex.bean.JsonHomeUser;
import com.sydedex.ui.search.PostArtArtistListFragment;
import com.sydedex.ui.search.SearchActivity;
import com.sydedex.ui.search.SearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Result lists: category search, pinned artist column, filter dialog conditions. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {

    /**
     * A bare activity used only as the Context for the static launch methods.
     */
    private Activity context;

    @Before
    public void setUp() {
        TestShop.server();
        context = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Taps the given options in the filter dialog, closes it and returns the reloaded rows. */
    private static List<?> filter(SearchResultActivity a, int... options) {
        a.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : options) {
            dialog.findViewById(id).performClick();
        }
        dialog.findViewById(R.id.iv_cancel).performClick();
        return waitRows(a, 0);
    }

    /**
     * An art counts as for sale when its state is on_sale or bid and it has a price and stock
     * above zero; for example, on_sale with qty 0 is not for sale.
     */
    private static boolean forSale(Art a) {
        return ("on_sale".equals(a.sale_state) || "bid".equals(a.sale_state)) && a.price > 0 && a.qty > 0;
    }

    @Test
    public void keywordOnPrintsPageFindsPrintsOnly() {
        // Launches search scoped to root category 116; startNext below picks up the started
        // SearchActivity.
        SearchActivity.launchForOriginal(context, 116);
        SearchActivity search = startNext(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_keyword_search)).setText("风景");
        search.findViewById(R.id.iv_search).performClick();
        List<?> rows = waitRows(startNext(SearchResultActivity.class), 0);
        for (Object o : rows) {
            // Every row must be an Art of root category 116; a row of another type would fail the
            // cast.
            assertEquals(116, ((Art) o).root_category);
        }
    }

    @Test
    public void pinnedArtistIsShownOnceWhenMorePagesLoad() throws Exception {
        // This launch puts a JsonHomeUser row ahead of the works, checked below.
        SearchResultActivity.launchForArts(context, "画", true);
        SearchResultActivity a = startNext(SearchResultActivity.class);
        // the artist answer is held until a works page comes: wait for it before the delayed works load starts
        PostArtArtistListFragment list = (PostArtArtistListFragment) a.getSupportFragmentManager().getFragments().get(0);
        Field held = PostArtArtistListFragment.class.getDeclaredField("searchResultUser");
        held.setAccessible(true);
        TestShop.waitUntil(() -> held.get(list) != null);
        // Only after the held artist is set does the delayed load run, so the first row can be the
        // pinned user.
        List<?> rows = waitRows(a, 0);
        assertTrue(rows.get(0) instanceof JsonHomeUser);
        // clear the state filter: all 13 works with "画" in two pages
        filter(a, R.id.tv_art_state_sellable);
        RecyclerView rv = a.findViewById(R.id.rv_content);
        // Layout must run before scrolling, or the RecyclerView has no children to scroll.
        shadowOf(Looper.getMainLooper()).idle();
        // A scroll far past the end reaches the bottom and asks for the next page.
        rv.scrollBy(0, 100000);
        // More than 11 rows means the second page has arrived.
        waitRows(a, 11);
        int pinned = 0;
        for (Object o : rows) {
            pinned += o instanceof JsonHomeUser ? 1 : 0;
        }
        assertEquals(1, pinned);
        // 13 works in two pages plus the one pinned user make 14 rows.
        assertEquals(14, rows.size());
    }

    @Test
    public void stateAllListsWorksNotForSaleTooAndOnRequestOnlyThose() {
        SearchResultActivity.launchForArts(context, "山水", false);
        SearchResultActivity a = startNext(SearchResultActivity.class);
        // The default state shows only works that pass forSale.
        for (Object o : waitRows(a, 0)) {
            assertTrue(forSale((Art) o));
        }
        assertEquals(new HashSet<>(Arrays.asList("春山晓雾", "溪山行旅", "寒江独钓")),
                new HashSet<>(titles(filter(a, R.id.tv_art_state_all))));
        // Each row in the on-request state fails forSale, and the list includes 寒江独钓.
        List<?> onRequest = filter(a, R.id.tv_art_state_consult_price);
        assertTrue(titles(onRequest).contains("寒江独钓"));
        for (Object o : onRequest) {
            assertFalse(forSale((Art) o));
        }
    }

    @Test
    public void priceSizeAndColourNarrowTheList() {
        SearchResultActivity.launchForArts(context, "花卉", false);
        SearchResultActivity a = startNext(SearchResultActivity.class);
        waitRows(a, 0);
        // the title's 筛选 opens the filter as the button does
        a.findViewById(R.id.tv_title_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With all states, four works match 花卉.
        assertEquals(4, filter(a, R.id.tv_art_state_all).size());
        assertEquals(Arrays.asList("夏荷"), titles(filter(a, R.id.tv_price_level2)));
        assertEquals(Arrays.asList("几何花园"), titles(filter(a, R.id.tv_price_level2, R.id.tv_size_small)));
        // Tapping tv_size_small again drops it, so the result is the price filter plus colour 5,
        // which again gives 夏荷.
        assertEquals(Arrays.asList("夏荷"), titles(filter(a, R.id.tv_size_small, R.id.fl_art_color_5)));
    }
}
