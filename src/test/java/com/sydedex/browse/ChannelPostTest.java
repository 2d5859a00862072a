/*
 * Robolectric tests that drive the channel list and the post page against the test server. Each
 * test starts logged out, with a fresh main screen built in setUp. The channel test taps a channel
 * and checks the search intent. The post tests read intents from the shadow activity, so they see
 * each started screen without running it. The Robolectric WebView runs no script, so `bridge` and
 * `follow` fetch the same HTML from the server, find a `go('method',id)` link in it and call that
 * method reflectively on the registered JavaScript interface, as the page's script would.
 */
package com.sydedex.browse;

import static com.sydedex.browse.Browse.laidOut;
import static com.sydedex.browse.Browse.next;
import static com.sydedex.browse.Browse.row;
import static com.sydedex.browse.Browse.text;
import static com.sydedex.browse.Browse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.common.FragmentActivity;
import com.sydedex.main.SubscribeChannelActivity;
import com.sydedex.ui.art.ArtCommentsActivity;
import com.sydedex.ui.artist.ArtistDetailActivity;
import com.sydedex.ui.dialog.ShareDialog;
import com.sydedex.ui.post.PostDetailActivity;
import com.sydedex.ui.search.SearchResultActivity;
import com.sydedex.ui.user.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The channels, the post page and its JavaScript bridge. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPostTest {

    /**
     * Rebuilt for every test in setUp; each test reaches its screens from here through `next`.
     */
    private Activity main;

    @Before
    public void setUp() {
        // Logs out before the main screen is built, so it starts without a user; the invitation
        // link later relies on that to open the login screen.
        Browse.loggedOut();
        // set by a comment added elsewhere in the run; the page would load its refresh script last
        PostDetailActivity.needRefreshComment = false;
        // Built only after the comment-refresh flag is cleared, so no screen in the test sees it
        // set.
        main = Browse.main();
    }

    @Test
    public void channelsListTheCategoriesAndATapSearchesOne() {
        SubscribeChannelActivity.launch(main, "分类");
        SubscribeChannelActivity channels = next(main);
        RecyclerView list = (RecyclerView) channels.findViewById(R.id.rv_channels_container);
        // The channels arrive asynchronously, so the asserts below run only once a row with this
        // label has been laid out.
        waitFor(() -> text(laidOut(list), "微喷") != null);
        assertEquals("分类", Browse.text(channels, R.id.tv_title));
        assertNotNull(text(list, "原创"));
        assertNotNull(text(list, "名画复刻"));

        // A tap starts the search screen with the channel's name and mode "art" rather than
        // filtering the list in place.
        text(list, "油画").performClick();
        Intent search = shadowOf(channels).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("油画", search.getStringExtra("channel"));
        assertEquals("art", search.getStringExtra("mode"));
    }

    /** The page's bridge object, as the WebView hands it to the page's script. */
    private static Object bridge(PostDetailActivity post) {
        // Returns whatever object the activity registered under "HappInterface"; the name must
        // match the one the page's script calls.
        return shadowOf((WebView) post.findViewById(R.id.web_view)).getJavascriptInterface("HappInterface");
    }

    /** Follows a link of the served page: go('method', id) calls the bridge method with the id. */
    private static void follow(PostDetailActivity post, String html, String method) throws Exception {
        // For example, the page text `go('goToArt',10)` gives group(1) "10". Only the first match
        // is used, and the id must be digits directly after the comma with no space.
        Matcher link = Pattern.compile("go\\('" + method + "',(\\d+)\\)").matcher(html);
        assertTrue(method, link.find());
        // getDeclaredMethod looks only at methods declared on the bridge's own class that take a
        // single int; setAccessible lets the call through even if the method isn't public.
        Method call = bridge(post).getClass().getDeclaredMethod(method, int.class);
        call.setAccessible(true);
        // An exception thrown inside the bridge method arrives wrapped in
        // InvocationTargetException and fails the test.
        call.invoke(bridge(post), Integer.parseInt(link.group(1)));
    }

    @Test
    public void thePostPageComesFromTheServerAndItsLinksOpenTheScreens() throws Exception {
        RecyclerView home = (RecyclerView) main.findViewById(R.id.rv_content);
        waitFor(() -> text(laidOut(home), "夏日装饰画专题") != null);
        row(text(home, "夏日装饰画专题")).performClick();
        PostDetailActivity post = next(main);

        // The page URL is the server's base plus the post id 203 from the tapped home item, with
        // ref=android appended.
        String url = TestShop.server().baseUrl() + "/post/203?ref=android";
        assertEquals(url, shadowOf((WebView) post.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("专题详情", ((Toolbar) post.findViewById(R.id.toolbar)).getTitle().toString());
        // Fetches the same page the WebView was pointed at; its links are what `follow` calls.
        String html = Browse.api("GET", "/post/203?ref=android", null).getAsString();
        assertTrue(html.contains("几何花园"));

        // getNextStartedActivity removes the intent it returns, so each follow is checked before
        // the next one starts another screen.
        follow(post, html, "goToArt");
        Intent art = shadowOf(post).getNextStartedActivity();
        assertEquals(FragmentActivity.class.getName(), art.getComponent().getClassName());
        assertEquals("10", art.getStringExtra("artId"));
        follow(post, html, "goToUser");
        Intent artist = shadowOf(post).getNextStartedActivity();
        assertEquals(ArtistDetailActivity.class.getName(), artist.getComponent().getClassName());
        assertEquals("14", artist.getStringExtra("userId"));
        follow(post, html, "goToComments");
        Intent comments = shadowOf(post).getNextStartedActivity();
        assertEquals(ArtCommentsActivity.class.getName(), comments.getComponent().getClassName());
        // The comments screen gets the post id as an int extra, while the art and user ids travel
        // as strings.
        assertEquals(203, comments.getIntExtra("id", 0));

        // the invitation needs a user
        Method invite = bridge(post).getClass().getDeclaredMethod("goToInvitation", int.class);
        // No link is needed: the method is called directly with 0, and because setUp logged out,
        // the login screen opens instead of the invitation.
        invite.setAccessible(true);
        invite.invoke(bridge(post), 0);
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(post).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareOffersThePostsLink() {
        // Grants write-storage permission so the share path runs with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opens post 201 directly with its title and subtitle; the last argument is left null.
        PostDetailActivity.launch(main, 201, "走进陈山的山水世界", "一位水墨画家的二十年", null);
        PostDetailActivity post = next(main);
        post.findViewById(R.id.iv_go_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutAPostIdNothingLoadsOrShares() {
        // Built without an intent, so the activity has no post id.
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class).setup().get();
        assertNull(shadowOf((WebView) post.findViewById(R.id.web_view)).getLastLoadedUrl());
        post.findViewById(R.id.iv_go_share).performClick();
        // A missing id leaves the screen open without a page or a share dialog, rather than
        // closing it.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(post.isFinishing());
    }
}
