/*
 * Checks the old main screen's lists and tabs against the test server's own answers. Each test
 * opens its screens through MainSteps and reads the expected titles, totals or counts with
 * MainSteps.get. It then scrolls, taps or refreshes and waits until the adapter's list matches.
 * Paging tests compare a partial scroll with a scroll to the end, while filter and refresh tests
 * compare against the server's first page, so rows added on top of old ones show up. The
 * intermediate home is hosted by placing MainFragment2 in the new host activity's container.
 */
package com.sydedex.older;

import static com.sydedex.older.MainSteps.get;
import static com.sydedex.older.MainSteps.next;
import static com.sydedex.older.MainSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.sydedex.TestShop;
import com.sydedex.adapter.HomeListAdapter;
import com.sydedex.adapter.PostArtArtistAdapter;
import com.sydedex.app.R;
import com.sydedex.bean.Art;
import com.sydedex.bean.ArtDetail;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.login.LoginActivity;
import com.sydedex.main.HomeFragment2;
import com.sydedex.main.MainActivity;
import com.sydedex.main.MainFragment2;
import com.sydedex.main.TopTabProducts;
import com.sydedex.main.more.MoreActivity;
import com.sydedex.search.SearchResult2Activity;
import com.sydedex.search.SearchResultActivity;
import com.sydedex.search.adapter.SearchResultAdapter;
import com.sydedex.user.order.OrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rules the old main screen's lists and tabs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainRulesTest {

    /**
     * Runs after every test; logging out matters because two tests leave a user logged in, which
     * would change the token that later server calls send.
     */
    @After
    public void tearDown() {
        MainSteps.closeAll();
        UserManagerControl.clearUser();
    }

    /** 更多 (latest uploads, two per row) asks for the next page only once its end shows. */
    @Test
    public void moreListLoadsTheNextPageOnlyAtItsEnd() {
        MoreActivity more = open(MoreActivity.class, new Intent());
        RecyclerView list = more.findViewById(R.id.rv_more_list);
        SearchResultAdapter arts = (SearchResultAdapter) list.getAdapter();
        TestShop.waitUntil(() -> arts.getList() != null);
        // Read after the first page has come, so total is the server's full count of latest arts.
        int total = get("/v1/arts/latest").getAsJsonObject().get("total").getAsInt();
        // More than ten works means at least two pages of ten, so the end-of-list load has
        // something to fetch.
        assertTrue(total > 10);

        // A 300 pixel scroll stays short of the list's end; settle then waits a second so that a
        // premature page request would have been answered.
        list.scrollBy(0, 300);
        MainSteps.settle();
        // Still exactly ten rows, the first page; with, say, 25 in total, the list reaches 25 only
        // after the scroll to the end below.
        assertEquals(10, arts.getList().size());
        list.scrollBy(0, 100000);
        TestShop.waitUntil(() -> arts.getList().size() == total);
    }

    /** The old search results ask for the next page only once their end shows. */
    @Test
    public void searchResultsLoadTheNextPageOnlyAtTheirEnd() {
        // The server's total for this query must exceed ten, one full page, so the screen has a
        // second page to fetch.
        int total = get("/v1/search/arts?q=%E7%94%BB").getAsJsonObject().get("total").getAsInt();
        assertTrue(total > 10);
        SearchResultActivity results = open(SearchResultActivity.class, new Intent().putExtra("title", "画"));
        RecyclerView list = results.findViewById(R.id.rv_search_list);
        SearchResultAdapter arts = (SearchResultAdapter) list.getAdapter();
        TestShop.waitUntil(() -> arts.getList() != null);

        list.scrollBy(0, 300);
        MainSteps.settle();
        assertEquals(10, arts.getList().size());
        list.scrollBy(0, 100000);
        TestShop.waitUntil(() -> arts.getList().size() == total);
    }

    /** A filter chosen after more pages have loaded lists the filtered works from their first page. */
    @Test
    public void searchResultsFilterAfterMorePagesStartsAtTheFirstPage() {
        SearchResultActivity results = open(SearchResultActivity.class, new Intent().putExtra("title", "画"));
        RecyclerView list = results.findViewById(R.id.rv_search_list);
        SearchResultAdapter arts = (SearchResultAdapter) list.getAdapter();
        TestShop.waitUntil(() -> arts.getList() != null);
        // Scrolling to the end loads at least a second page before the filter is chosen.
        list.scrollBy(0, 100000);
        TestShop.waitUntil(() -> arts.getList().size() > 10);

        results.findViewById(R.id.rl_filter).performClick();
        results.findViewById(R.id.cb_sale).performClick();
        // The latest dialog right after the tap is the loading dialog of the filtered request; its
        // dismissal marks the answer's arrival.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestShop.waitUntil(() -> !loading.isShowing());
        List<String> expected = new ArrayList<>();
        // The server's first filtered page of ten; if the screen kept its later page number or
        // appended to the old rows, the shown titles would differ from this list.
        for (JsonElement hit : get("/v1/search/arts?is_market=true&size=10&q=%E7%94%BB").getAsJsonObject().getAsJsonArray("hits")) {
            expected.add(hit.getAsJsonObject().get("title").getAsString());
        }
        List<String> shown = new ArrayList<>();
        for (ArtDetail art : arts.getList()) {
            shown.add(art.getTitle());
        }
        assertEquals(expected, shown);
    }

    /** MainFragment2 in the host screen's container, as the host shows it. */
    private static MainFragment2 home() {
        // The host activity supplies the fragment container; commitNow attaches the fragment
        // synchronously, so its view exists when home() returns.
        com.sydedex.ui.main.MainActivity host = open(com.sydedex.ui.main.MainActivity.class, new Intent());
        MainFragment2 home = new MainFragment2();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, home).commitNow();
        return home;
    }

    private static Fragment page(MainFragment2 home, int position) {
        // Returns whatever the view pager's adapter getItem yields for the position; these tests
        // use 0 for the works page and 1 for the recommend page.
        return ((MainFragment2.MyFragmentPagerAdapter) ((ViewPager) home.getView().findViewById(R.id.viewpager)).getAdapter()).getItem(position);
    }

    /** Each product tab lists its own channel's works, and the tabs stay whole when a login reloads them. */
    @Test
    public void productTabsListTheirChannelAndSurviveALoginReload() {
        UserManagerControl.clearUser();
        MainFragment2 home = home();
        // Selecting the works tab makes the products page ask for its channels.
        home.getView().findViewById(R.id.rb_works).performClick();
        TopTabProducts products = (TopTabProducts) page(home, 0);
        TestShop.waitUntil(() -> products.getView() != null);
        TabLayout tabs = products.getView().findViewById(R.id.tl_tab_layout);
        // The channel count comes from the server, and the tab layout must reach exactly that many
        // tabs.
        int channels = get("/v1/channels").getAsJsonArray().size();
        TestShop.waitUntil(() -> tabs.getTabCount() == channels);

        String channel = tabs.getTabAt(0).getText().toString();
        // The first tab's name is the query, so that channel's page must show the server's market
        // works in the same order.
        List<String> expected = MainScreenTest.titles(get("/v1/search?mode=art&is_market=true&q=" + encode(channel)));
        assertTrue(expected.size() > 0);
        // Idling a second lets delayed posts on the main looper run before the first channel's
        // list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The channel pages live in the products page's own view pager; child 0 is the first
        // channel's page.
        RecyclerView list = ((ViewPager) products.getView().findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.rv_content);
        PostArtArtistAdapter shown = (PostArtArtistAdapter) list.getAdapter();
        TestShop.waitUntil(() -> shown.getList().size() > 0);
        List<String> titles = new ArrayList<>();
        for (Object item : shown.getList()) {
            titles.add(((Art) item).title);
        }
        assertEquals(expected, titles);

        // Logging in another user reloads the tabs; afterwards the tab count must again equal the
        // channel count and match the pager's page count, so no tab is lost or doubled.
        TestShop.login("13800000002", "secret2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestShop.waitUntil(() -> tabs.getTabCount() == get("/v1/channels").getAsJsonArray().size()
                && ((ViewPager) products.getView().findViewById(R.id.viewpager)).getAdapter().getCount() == tabs.getTabCount());
    }

    /** A pull to refresh on the recommend tab replaces its rows with the server's first page instead of adding them again. */
    @Test
    public void recommendRefreshReplacesTheRows() {
        MainFragment2 home = home();
        HomeFragment2 recommend = (HomeFragment2) page(home, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeListAdapter shown = (HomeListAdapter) ((RecyclerView) recommend.getView().findViewById(R.id.rv_content)).getAdapter();
        // The server's first page of at most ten recommendations, the row count the tab should
        // settle at.
        int firstPage = get("/v1/recommendations/home?limit=10").getAsJsonObject().getAsJsonArray("data").size();
        assertTrue(firstPage > 0);
        TestShop.waitUntil(() -> shown.getList().size() == firstPage);

        // what the refresh layout's pull listener runs
        recommend.startRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SwipeRefreshLayout refresh = recommend.getView().findViewById(R.id.refresh);
        // The layout stops refreshing once the refreshed answer is in.
        TestShop.waitUntil(() -> !refresh.isRefreshing());
        // The count is unchanged: with ten first-page rows, a refresh that appends would leave
        // twenty.
        assertEquals(firstPage, shown.getList().size());
    }

    /** The works tab's filter button before the channels have come does nothing instead of failing. */
    @Test
    public void productsFabBeforeTheChannelsComeDoesNothing() {
        MainFragment2 home = home();
        TopTabProducts products = (TopTabProducts) page(home, 0);
        // the works page is built beside the recommend tab; it asks for its channels once it shows
        TestShop.waitUntil(() -> products.getView() != null);
        home.getView().findViewById(R.id.rb_works).performClick();
        TabLayout tabs = products.getView().findViewById(R.id.tl_tab_layout);
        // Checked right after the tab tap: the channels' answer has not been processed yet, so
        // there are no tabs.
        assertEquals(0, tabs.getTabCount());

        // the channels' answer is not idled in yet: no channel page exists
        products.getView().findViewById(R.id.fab).performClick();
        // The tap must not throw; the channels then arrive and fill the tabs as usual.
        TestShop.waitUntil(() -> tabs.getTabCount() == get("/v1/channels").getAsJsonArray().size());
    }

    /** The result filter's price level narrows the intermediate search to the server's works in that range. */
    @Test
    public void filterPriceLevelNarrowsTheResults() {
        // Opens the intermediate search for the 画 channel in art mode, without the artist section.
        SearchResult2Activity results = open(SearchResult2Activity.class, new Intent()
                .putExtra("mode", "art").putExtra("channel", "画").putExtra("showSearchArtist", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeListAdapter found = (HomeListAdapter) ((RecyclerView) results.findViewById(R.id.rv_content)).getAdapter();
        // Rows are present before filtering, so the later change comes from the filter.
        TestShop.waitUntil(() -> found.getList().size() > 0);

        results.findViewById(R.id.fab).performClick();
        // The fab opens the filter as a dialog, and its buttons are looked up inside that dialog.
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.tv_price_level1).performClick();
        filter.findViewById(R.id.tv_filter_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The test expects the first price level to mean price_range 0,2000 on the server, with
        // market works only.
        List<String> expected = MainScreenTest.titles(get("/v1/search?mode=art&is_market=true&price_range=0,2000&q=" + encode("画")));
        assertTrue(expected.size() > 0);
        // Waits until the rows equal the server's answer exactly, order included.
        TestShop.waitUntil(() -> titles(found).equals(expected));
    }

    /** An empty keyword in the search tab only asks for one; no search opens. */
    @Test
    public void emptySearchKeywordOnlyAsksForOne() {
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.ll_bottom_explore).performClick();
        // Index 1 of fragments is the search tab's fragment, shown by the explore tap above.
        EditText keyword = main.fragments.get(1).getView().findViewById(R.id.et_search);
        // The keyword field is empty, so the search action must just toast the missing-content
        // message.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(main.getString(R.string.search_miss_content), ShadowToast.getTextOfLatestToast());
        // No activity start was recorded.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The my tab sends a guest to login, and shows a logged-in user's name and orders. */
    @Test
    public void myTabSendsGuestsToLoginAndOpensAUsersOrders() {
        UserManagerControl.clearUser();
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.ll_bottom_my).performClick();
        // Index 3 of fragments is the my tab; a guest tapping orders is sent to LoginActivity.
        main.fragments.get(3).getView().findViewById(R.id.rl_order).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MainSteps.login("13800000001", "secret1");
        // A fresh main screen after login, so the my tab reads the logged-in user; the earlier
        // screen is still closed in tear-down.
        main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.ll_bottom_my).performClick();
        View my = main.fragments.get(3).getView();
        // The name shown must be the one /v1/me returns for the same token.
        assertEquals(get("/v1/me").getAsJsonObject().get("name").getAsString(), ((TextView) my.findViewById(R.id.tv_name)).getText().toString());
        my.findViewById(R.id.rl_order).performClick();
        assertEquals(OrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each row is cast to Art, so a row of any other type would throw here.
     */
    private static List<String> titles(HomeListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (Object item : adapter.getList()) {
            out.add(((Art) item).title);
        }
        return out;
    }

    private static String encode(String text) {
        try {
            // UTF-8 is a charset every Java platform supports, so the catch just rethrows the
            // checked exception unchecked.
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
