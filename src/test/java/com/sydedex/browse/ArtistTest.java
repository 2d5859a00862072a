/*
 * Covers the artist detail page, the résumé, the cover page and the two artist lists. artist
 * launches the detail page and waits until the name is filled; following reads is_follow from the
 * server, so follow taps are judged by server state. page takes the fragment at a pager index from
 * the adapter and returns its list once that fragment has a view. shown reads the names bound in
 * such a list, and names reads the same names from an API's hits, so lists are compared in order
 * with the server.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.sydedex.app.R;
import com.sydedex.common.FragmentActivity;
import com.sydedex.ui.artist.ArtistActivity;
import com.sydedex.ui.artist.ArtistCoverActivity;
import com.sydedex.ui.artist.ArtistDetailActivity;
import com.sydedex.ui.user.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The artist's page, albums, résumé and cover; the artists lists. */
@RunWith(RobolectricTestRunner.class)
public class ArtistTest {

    private Activity main;

    @Before
    public void setUp() {
        Browse.loggedOut();
        main = Browse.main();
    }

    /**
     * Waiting for a non-empty name means the profile has been filled, so callers can read the page
     * at once.
     */
    private static ArtistDetailActivity artist(Activity from, String userId) {
        ArtistDetailActivity.launch(from, userId);
        ArtistDetailActivity page = next(from);
        waitFor(() -> Browse.text(page, R.id.tv_name).length() > 0);
        return page;
    }

    private static boolean following(String userId) {
        // Read as the logged-in user through Browse.api, so the flag is that user's follow state.
        return Browse.api("GET", "/v1/users/" + userId, null).getAsJsonObject().get("is_follow").getAsBoolean();
    }

    /** The list of the pager's page at index, laid out; null until the page has its view. */
    private static RecyclerView page(ViewPager pager, int index) {
        // Handles either pager adapter kind; the adapter's own getItem decides which fragment
        // instance comes back for the index.
        PagerAdapter adapter = pager.getAdapter();
        Fragment page = adapter instanceof FragmentPagerAdapter ? ((FragmentPagerAdapter) adapter).getItem(index)
                : ((FragmentStatePagerAdapter) adapter).getItem(index);
        // The pager is laid out before the view is read, so the fragment's list has bound its
        // rows.
        laidOut(pager);
        return page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.rv_content);
    }

    @Test
    public void theArtistPageShowsTheProfileWorksOnSaleAndAlbums() {
        FragmentActivity art = ArtDetailTest.open(main, "1");
        art.findViewById(R.id.rl_author_info).performClick();
        ArtistDetailActivity page = next(art);
        waitFor(() -> Browse.text(page, R.id.tv_name).length() > 0);
        assertEquals("陈山", Browse.text(page, R.id.tv_name));
        assertEquals("山水之间", Browse.text(page, R.id.tv_artist_sign));

        // it opens on the works on sale
        ViewPager pager = (ViewPager) page.findViewById(R.id.viewpager);
        // The page opens on index 1, the works-on-sale tab, not on index 0.
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> text(page(pager, 1), "溪山行旅") != null);
        assertNotNull(text(page(pager, 1), "夏荷"));
        // A work of this artist that is not for sale must be missing from the sale tab.
        assertNull(text(page(pager, 1), "寒江独钓"));

        // Index 0 holds the albums. Tapping an album row must open the fragment host with the
        // album-items type, listing the album's works, including the one hidden from the sale tab,
        // and not the works outside it.
        pager.setCurrentItem(0);
        waitFor(() -> text(page(pager, 0), "山水系列") != null);
        row(text(page(pager, 0), "山水系列")).performClick();
        FragmentActivity album = next(page);
        assertEquals(FragmentActivity.TYPE_ALBUM_ITEMS, album.getIntent().getIntExtra("type", 0));
        waitFor(() -> text(album, "寒江独钓") != null);
        assertNotNull(text(album, "春山晓雾"));
        assertNotNull(text(album, "山水系列"));
        assertNull(text(album, "夏荷"));
    }

    @Test
    public void theResumeShowsIntroductionAndBio() {
        // Artist 11 is opened directly; the résumé text view must hold the introduction and the
        // bio joined by a newline.
        ArtistDetailActivity page = artist(main, "11");
        page.findViewById(R.id.tv_resume).performClick();
        FragmentActivity resume = next(page);
        assertEquals("陈山", Browse.text(resume, R.id.tv_title));
        assertEquals("陈山，1978年生于杭州，专注水墨山水二十年。\n中国美术学院毕业，专注水墨山水。",
                Browse.text(resume, R.id.tv_content));
    }

    @Test
    public void followAsksForALoginThenTogglesOnTheServer() {
        // Logged out, the follow tap must only start the login screen.
        ArtistDetailActivity page = artist(main, "12");
        page.findViewById(R.id.iv_follow).performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        Browse.login();
        // The page is opened again after the login rather than reused, and the server's flag is
        // read before the tap.
        page = artist(main, "12");
        boolean before = following("12");
        page.findViewById(R.id.iv_follow).performClick();
        waitFor(() -> following("12") != before);
        // the server has it; let the answer reach the page before the second tap
        Browse.settle();
        // The second tap uses the title bar's follow icon, so both follow buttons are exercised
        // and the state returns to where it began.
        page.findViewById(R.id.iv_follow_title).performClick();
        waitFor(() -> following("12") == before);
    }

    @Test
    public void theCoverPageShowsTheArtistAndFollows() {
        Browse.login();
        // Built straight from an intent carrying userId 13, after logging in, so the follow button
        // can toggle.
        ArtistCoverActivity cover = Robolectric.buildActivity(ArtistCoverActivity.class,
                new Intent().putExtra("userId", "13")).setup().get();
        waitFor(() -> Browse.text(cover, R.id.tv_artist_name).length() > 0);
        assertEquals("李木", Browse.text(cover, R.id.tv_artist_name));
        assertEquals("版画与木", Browse.text(cover, R.id.tv_artist_sign));
        // Only the suffix is checked; this test does not fix the number before it.
        assertTrue(Browse.text(cover, R.id.tv_art_count).endsWith(" 幅作品"));

        boolean before = following("13");
        cover.findViewById(R.id.iv_follow).performClick();
        waitFor(() -> following("13") != before);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast is read through its view rather than getTextOfLatestToast. It must carry the
        // unfollowed message if the artist was followed before the tap, otherwise the followed
        // message.
        assertEquals(cover.getString(before ? R.string.tip_success_unfollowed : R.string.tip_success_followed),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        cover.findViewById(R.id.iv_follow).performClick();
        waitFor(() -> following("13") == before);
    }

    @Test
    public void withoutAUserIdTheArtistPageCloses() {
        // Built without extras, the page must toast the missing userId message and finish itself.
        ArtistDetailActivity page = Robolectric.buildActivity(ArtistDetailActivity.class).setup().get();
        assertEquals("missing parameter userId", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    private static List<String> names(String path) {
        // Collects each hit's name in the server's order; used as the expected list.
        List<String> names = new ArrayList<>();
        for (JsonElement a : Browse.api("GET", path, null).getAsJsonObject().getAsJsonArray("hits")) {
            names.add(a.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    private static List<String> shown(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // A null list means the pager page has no view yet. The empty result keeps waitFor
        // polling, and rows without a name view are skipped.
        if (list == null) {
            return names;
        }
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_artist_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void theArtistsScreenListsTheNewestAndTheHottest() {
        RecyclerView home = (RecyclerView) main.findViewById(R.id.rv_content);
        // Home rows are bound only after layout, so the section title is searched after laidOut.
        waitFor(() -> text(laidOut(home), "艺术家") != null);
        row(text(home, "艺术家")).findViewById(R.id.tv_more).performClick();
        ArtistActivity artists = next(main);

        ViewPager pager = (ViewPager) artists.findViewById(R.id.viewpager);
        waitFor(() -> !shown(page(pager, 0)).isEmpty());
        // The newest tab must show exactly the names the latest endpoint returns for size 10, in
        // the same order.
        assertEquals(names("/v1/users/latest?size=10"), shown(page(pager, 0)));
        // After switching to index 1, the hottest tab is polled until its list has a view and
        // names, then compared with the hot endpoint.
        pager.setCurrentItem(1);
        waitFor(() -> !shown(page(pager, 1)).isEmpty());
        assertEquals(names("/v1/users/hot?size=10"), shown(page(pager, 1)));

        // here the left icon is a back arrow
        artists.findViewById(R.id.iv_left_menu).performClick();
        // The tap on the left icon must finish the artists screen.
        assertTrue(artists.isFinishing());
    }
}
