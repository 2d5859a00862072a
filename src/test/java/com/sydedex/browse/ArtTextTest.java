/*
 * Covers the screens for a work's pictures, its full description and its comments. page waits for
 * the last loadDataWithBaseURL call that Robolectric recorded on the web view and returns the HTML
 * passed to it. Text checks therefore run on the document the screen built, not on rendering. Art
 * pages are opened through ArtDetailTest.open; screens that need only an intent are built directly
 * with Robolectric.
 */
package com.sydedex.browse;

import static com.sydedex.browse.Browse.next;
import static com.sydedex.browse.Browse.text;
import static com.sydedex.browse.Browse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.sydedex.adapter.BaseAdapter;
import com.sydedex.app.R;
import com.sydedex.common.FragmentActivity;
import com.sydedex.protocol.mode.response.CommentDetail;
import com.sydedex.ui.art.ArtCommentsActivity;
import com.sydedex.ui.art.ArtDescriptionActivity;
import com.sydedex.ui.art.ArtFullActivity;
import com.sydedex.ui.art.ViewImageActivity;
import com.sydedex.ui.post.PostDetailActivity;
import com.sydedex.ui.user.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The art's pictures, its full description and the comments. */
@RunWith(RobolectricTestRunner.class)
public class ArtTextTest {

    private Activity main;

    @Before
    public void setUp() {
        Browse.loggedOut();
        main = Browse.main();
    }

    private static String page(Activity activity) {
        WebView web = (WebView) activity.findViewById(R.id.web_view);
        // The load may happen after a delay or a server reply, so the recorded call is polled
        // until it is no longer null.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aTappedPictureOpensTheViewerOnIt() {
        FragmentActivity art = ArtDetailTest.open(main, "1");
        ViewPager pictures = (ViewPager) art.findViewById(R.id.vp_images);
        // The second child of the picture pager is tapped. The viewer must open with both
        // pictures, positioned on that same index 1.
        pictures.getChildAt(1).performClick();

        ViewImageActivity viewer = next(art);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void moreOpensTheWholeDescription() {
        FragmentActivity art = ArtDetailTest.open(main, "1");
        art.findViewById(R.id.tv_art_desc_more).performClick();

        ArtDescriptionActivity description = next(art);
        String html = page(description);
        // The description HTML must hold the heading and paragraph as the server has them, and
        // must no longer contain the string content_body.
        assertTrue(html.contains("<h3>创作背景</h3><p>创作于2016年。</p>"));
        assertFalse(html.contains("content_body"));
    }

    @Test
    public void fullTextPutsTheContentInTheTemplate() {
        // The content extra must end up wrapped in the template's content div.
        ArtFullActivity full = Robolectric.buildActivity(ArtFullActivity.class,
                new Intent().putExtra("content", "<p>全文</p>")).setup().get();
        assertTrue(page(full).contains("<div class=\"content\"><p>全文</p></div>"));

        // With no content extra, the page must show the No Data text instead.
        ArtFullActivity empty = Robolectric.buildActivity(ArtFullActivity.class).setup().get();
        assertTrue(page(empty).contains("No Data"));
    }

    @Test
    public void commentsListAndTakeANewOne() {
        // Opens post 201 directly; the comments screen is reached from the post's comment button.
        PostDetailActivity.launch(main, 201, "走进陈山的山水世界", "一位水墨画家的二十年", null);
        PostDetailActivity post = next(main);
        post.findViewById(R.id.iv_go_comment).performClick();
        ArtCommentsActivity comments = next(post);
        waitFor(() -> text(comments, "很喜欢这篇介绍。") != null);

        // While logged out, sending must start the login screen. After logging in, sending an
        // empty field must give the empty-content toast.
        comments.findViewById(R.id.tv_send).performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
        Browse.login();
        comments.findViewById(R.id.tv_send).performClick();
        assertEquals(comments.getString(R.string.empty_content), ShadowToast.getTextOfLatestToast());

        ((TextView) comments.findViewById(R.id.et_comment_content)).setText("水墨的留白真好");
        // After a real send, the list must grow past the one existing comment, with the new
        // comment first in the adapter.
        comments.findViewById(R.id.tv_send).performClick();
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.rv_content);
        waitFor(() -> Browse.items(list) > 1);
        assertEquals("水墨的留白真好", ((CommentDetail) ((BaseAdapter) list.getAdapter()).getList().get(0)).getBody());
        boolean stored = false;
        // Scans up to 100 comments of post 201 for the new body; the |= keeps stored true once any
        // comment matches.
        for (JsonElement c : Browse.api("GET", "/v1/comments?commentable_type=post&commentable_id=201&limit=100", null)
                .getAsJsonObject().getAsJsonArray("data")) {
            stored |= "水墨的留白真好".equals(c.getAsJsonObject().get("body").getAsString());
        }
        assertTrue(stored);
        // the post page refreshes its comment count when it shows again
        PostDetailActivity again = Robolectric.buildActivity(PostDetailActivity.class, post.getIntent()).setup().get();
        assertEquals("javascript:__refreshPostsComments()",
                shadowOf((WebView) again.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertFalse(PostDetailActivity.needRefreshComment);
    }

    @Test
    public void theViewerWithoutPicturesCloses() {
        // Built with no extras, the viewer must toast the missing-art message and finish itself.
        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class).setup().get();
        assertEquals("miss parameter:art", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }
}
