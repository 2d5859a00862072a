/*
 * Robolectric tests for search: from the home search box to suggestions, grouped results and the
 * artist list, and from the category and tags page to a category's works. A test server is started
 * before each test. The helpers startNext, waitRows and titles are package-visible statics that
 * SearchResultTest reuses: startNext takes the activity the app last asked to start and builds it
 * from that Intent, waitRows advances the clock so a list's delayed load runs and then waits for
 * rows, and titles reduces rows to names for comparison.
 */
package com.sydedex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.sydedex.TestShop;
import com.sydedex.adapter.BaseAdapter;
import com.sydedex.app.R;
import com.sydedex.bean.Art;
import com.sydedex.bean.Artist;
import com.sydedex.ui.main.MainActivity;
import com.sydedex.ui.search.CategoryTagsActivity;
import com.sydedex.ui.search.SearchActivity;
import com.sydedex.ui.search.SearchGroupResultActivity;
import com.sydedex.ui.search.SearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search from the home screen, grouped results, result lists, the tags and categories page. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Before
    public void setUp() {
        // Each test gets the server started anew before any screen asks it for data.
        TestShop.server();
    }

    /** The activity the app asked to start last, built and shown. */
    static <A extends Activity> A startNext(Class<A> type) {
        // The next started Intent is taken off the application's queue, so calls must follow the
        // order in which screens were started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // If nothing was started the Intent is null and this lookup throws, failing the test at
        // the step that should have opened a screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the recorded Intent passes on its extras; setup() takes the activity
        // through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the list's delayed refresh start, then waits until it shows more than n rows. */
    static List<?> waitRows(Activity a, int n) {
        // Advancing the main looper's clock by one second runs the refresh that the list posts
        // with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rv = a.findViewById(R.id.rv_content);
        // The wait ends once the list holds more than n rows: n = 0 means at least one row, n = 11
        // at least twelve.
        TestShop.waitUntil(() -> ((BaseAdapter<?>) rv.getAdapter()).getList().size() > n);
        return ((BaseAdapter<?>) rv.getAdapter()).getList();
    }

    /**
     * Keeps the title of each Art and the name of each Artist in list order; rows of any other
     * type, such as a pinned user, are skipped.
     */
    static List<String> titles(List<?> rows) {
        List<String> out = new ArrayList<>();
        for (Object o : rows) {
            if (o instanceof Art) {
                out.add(((Art) o).title);
            } else if (o instanceof Artist) {
                out.add(((Artist) o).name);
            }
        }
        return out;
    }

    @Test
    public void searchFromHomeShowsSuggestionsGroupsAndArtists() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tv_search on the home screen starts SearchActivity.
        main.findViewById(R.id.tv_search).performClick();
        SearchActivity search = startNext(SearchActivity.class);
        ViewGroup hotTags = search.findViewById(R.id.fl_tags);
        // Hot tags arrive from the server and are added as children of fl_tags.
        TestShop.waitUntil(() -> hotTags.getChildCount() > 0);

        search.findViewById(R.id.iv_search).performClick();
        // With an empty keyword the search tap starts nothing, so the queue is empty.
        assertNull("a blank keyword is not searched", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.et_keyword_search)).setText("山");
        RecyclerView suggest = search.findViewById(R.id.rv_suggest);
        // Typing a keyword loads suggestions into rv_suggest without pressing search.
        TestShop.waitUntil(() -> suggest.getAdapter().getItemCount() > 0);
        // The failure message is the raw suggestion list; containsAll ignores order and allows
        // further suggestions.
        assertTrue(((BaseAdapter<?>) suggest.getAdapter()).getList().toString(),
                titles(((BaseAdapter<?>) suggest.getAdapter()).getList()).containsAll(Arrays.asList("陈山", "春山晓雾")));

        search.findViewById(R.id.iv_search).performClick();
        // A search with a keyword opens the grouped results first, not a flat list.
        SearchGroupResultActivity group = startNext(SearchGroupResultActivity.class);
        RecyclerView groups = group.findViewById(R.id.recycler_view);
        TestShop.waitUntil(() -> groups.getAdapter().getItemCount() > 1);
        // Idling lets the RecyclerView lay out its children, so getChildAt finds rows below.
        shadowOf(Looper.getMainLooper()).idle();
        // The artist group is expected as the last laid-out row, titled 艺术家.
        View artistRow = groups.getChildAt(groups.getChildCount() - 1);
        assertEquals("艺术家", ((TextView) artistRow.findViewById(R.id.tv_title)).getText().toString());

        artistRow.findViewById(R.id.tv_more).performClick();
        SearchResultActivity artists = startNext(SearchResultActivity.class);
        // The artist list for the keyword 山 holds exactly one artist.
        assertEquals(Arrays.asList("陈山"), titles(waitRows(artists, 0)));
    }

    @Test
    public void categoryTagsPageListsTagsAndFindsWorksOfACategory() {
        CategoryTagsActivity page = Robolectric.buildActivity(CategoryTagsActivity.class).setup().get();
        GridView tags = page.findViewById(R.id.gv_tags);
        GridView categories = page.findViewById(R.id.gv_categories);
        // Both adapters are set only after the page's data loads, so they are null before that.
        TestShop.waitUntil(() -> tags.getAdapter() != null && categories.getAdapter() != null);
        assertTrue(tags.getAdapter().getCount() > 0);
        // The server offers exactly four categories.
        assertEquals(4, categories.getAdapter().getCount());

        View oil = null;
        // Only laid-out cells are searched; if none reads 油画, oil stays null and the click below
        // throws.
        for (int i = 0; i < categories.getChildCount(); i++) {
            if ("油画".equals(((TextView) categories.getChildAt(i)).getText().toString())) {
                oil = categories.getChildAt(i);
            }
        }
        oil.performClick();
        SearchResultActivity result = startNext(SearchResultActivity.class);
        List<String> found = titles(waitRows(result, 0));
        assertFalse(found.isEmpty());
        // Every work found must be one of these four titles, but not all four need appear.
        assertTrue(found.toString(), Arrays.asList("城市黄昏", "蓝色房间", "向日葵田", "画廊精选·静物").containsAll(found));
    }
}
