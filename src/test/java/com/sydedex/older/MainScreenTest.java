/*
 * Walks two search paths of the old client against the test server. One goes from the old main
 * screen's home and search tabs into a category's search results. The other goes from the
 * intermediate home's search icon, through suggestions, into the results for a typed keyword.
 * Screens are opened by intent through MainSteps, each next screen is built from the intent the
 * current one started, and each list is compared title for title with the server's first page. The
 * two titles helpers turn a server answer's hits and a list of ArtDetail into comparable title
 * lists.
 */
package com.sydedex.older;

import static com.sydedex.older.MainSteps.get;
import static com.sydedex.older.MainSteps.next;
import static com.sydedex.older.MainSteps.open;
import static com.sydedex.older.MainSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.sydedex.TestShop;
import com.sydedex.adapter.HomeListAdapter;
import com.sydedex.app.R;
import com.sydedex.bean.Art;
import com.sydedex.bean.ArtDetail;
import com.sydedex.main.MainActivity;
import com.sydedex.main.MainFragment2;
import com.sydedex.main.adapter.HomeAdapter;
import com.sydedex.search.Search2Activity;
import com.sydedex.search.SearchResult2Activity;
import com.sydedex.search.SearchResultActivity;
import com.sydedex.search.adapter.SearchResultAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The old main screen (bottom tabs) and the intermediate home, each started by intent. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void tearDown() {
        // Closing every opened screen lets the next test start without leftover lifecycle
        // listeners.
        MainSteps.closeAll();
    }

    /** Home shows the server's hot arts; the search tab's 材质 group opens that material's arts. */
    @Test
    public void homeShowsHotArtsAndSearchTabOpensACategorysArts() {
        MainActivity main = open(MainActivity.class, new Intent());
        // Index 0 of fragments is the home tab, whose list holds the hot arts.
        RecyclerView list = main.fragments.get(0).getView().findViewById(R.id.rl_home_list);
        HomeAdapter home = (HomeAdapter) list.getAdapter();
        TestShop.waitUntil(() -> home.getHotArts() != null);
        // The hot arts must be the server's first ten, in the same order.
        assertEquals(titles(get("/v1/arts/hot?size=10")), titles(home.getHotArts()));
        // Each visible row must span the list's full width.
        MainSteps.rowsFillTheWidth(list);

        main.findViewById(R.id.ll_bottom_explore).performClick();
        View search = main.fragments.get(1).getView();
        // Opens the material group, whose entries come from the server and are found by their
        // text.
        search.findViewById(R.id.rl_quality).performClick();
        TestShop.waitUntil(() -> withText(search.findViewById(R.id.rv_list), "布面油画") != null);
        ((View) withText(search.findViewById(R.id.rv_list), "布面油画").getParent()).performClick();
        // Builds the SearchResultActivity from the intent the tap started.
        SearchResultActivity results = (SearchResultActivity) next(main);
        SearchResultAdapter found = (SearchResultAdapter) ((RecyclerView) results.findViewById(R.id.rv_search_list)).getAdapter();
        TestShop.waitUntil(() -> found.getList() != null);
        // The server's first page of ten for this query; the emptiness check below keeps the
        // comparison from passing on two empty lists.
        List<String> expected = titles(get("/v1/search/arts?q=%E5%B8%83%E9%9D%A2%E6%B2%B9%E7%94%BB&size=10"));
        assertFalse(expected.isEmpty());
        assertEquals(expected, titles(found.getList()));
    }

    /** The intermediate home's search icon leads to suggestions and then to the typed keyword's arts. */
    @Test
    public void intermediateHomeSearchesATypedKeyword() {
        com.sydedex.ui.main.MainActivity host = open(com.sydedex.ui.main.MainActivity.class, new Intent());
        MainFragment2 home = new MainFragment2();
        // commitNow attaches MainFragment2 at once, so its search icon can be tapped on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, home).commitNow();
        home.getView().findViewById(R.id.iv_search).performClick();
        Search2Activity search = (Search2Activity) next(host);
        EditText keyword = search.findViewById(R.id.et_keyword_search);
        // Typing the keyword triggers the suggestion request, and the wait below ends when rows
        // arrive.
        keyword.setText("山");
        RecyclerView suggestions = search.findViewById(R.id.rv_suggest);
        TestShop.waitUntil(() -> suggestions.getAdapter().getItemCount() > 0);

        // The search action on the keyword field starts the results screen.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResult2Activity results = (SearchResult2Activity) next(search);
        HomeListAdapter found = (HomeListAdapter) ((RecyclerView) results.findViewById(R.id.rv_content)).getAdapter();
        // The list loads after its refresh spinner has shown for 800 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestShop.waitUntil(() -> found.getList().size() > 0);
        List<String> shown = new ArrayList<>();
        for (Object item : found.getList()) {
            shown.add(((Art) item).title);
        }
        // The results must equal the server's first page of ten market art matches for the
        // keyword, in order.
        assertEquals(titles(get("/v1/search?q=%E5%B1%B1&mode=art&size=10&is_market=true")), shown);
    }

    /**
     * Reads the title of each entry in the answer's hits array, in order; the answer must be an
     * object holding that array, and MainRulesTest uses this helper too.
     */
    static List<String> titles(JsonElement scrollList) {
        List<String> out = new ArrayList<>();
        for (JsonElement hit : scrollList.getAsJsonObject().getAsJsonArray("hits")) {
            out.add(hit.getAsJsonObject().get("title").getAsString());
        }
        return out;
    }

    /**
     * Titles of the given works in list order, for comparison with the JSON helper's output.
     */
    static List<String> titles(List<ArtDetail> arts) {
        List<String> out = new ArrayList<>();
        for (ArtDetail art : arts) {
            out.add(art.getTitle());
        }
        return out;
    }
}
