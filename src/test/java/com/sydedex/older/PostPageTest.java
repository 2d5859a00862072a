/*
 * Robolectric tests that drive the older post page (InformationActivity) against a test server,
 * reached either from the information tab of MainActivity or opened directly with a post id and
 * title in the Intent. Screens are opened and followed with the MainSteps helpers open and next.
 * Server data is read back with MainSteps.get. Each asynchronous load is awaited with
 * TestShop.waitUntil instead of fixed sleeps. tearDown clears the logged-in user after each test,
 * so a login made in one test does not carry into the next.
 */
package com.sydedex.older;

import static com.sydedex.older.MainSteps.get;
import static com.sydedex.older.MainSteps.next;
import static com.sydedex.older.MainSteps.open;
import static com.sydedex.older.MainSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.common.FragmentActivity;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.goods.adapter.CommentAdapter;
import com.sydedex.information.InformationActivity;
import com.sydedex.main.MainActivity;
import com.sydedex.protocol.mode.response.CommentDetail;
import com.sydedex.ui.user.UserLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The old post page, opened from the old main screen's information tab. */
@RunWith(RobolectricTestRunner.class)
public class PostPageTest {

    @After
    public void tearDown() {
        // Screens opened through MainSteps are closed before the user is cleared, so no page from
        // this test is still on screen when the login state changes.
        MainSteps.closeAll();
        // Without this, the login made in loggedInUserSendsAComment would still be active in a
        // later test.
        UserManagerControl.clearUser();
    }

    /** A post from the information tab shows the server's page, its comments, and its art links. */
    @Test
    public void postFromInformationTabShowsItsPageCommentsAndArts() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        // Tapping ll_bottom_activity switches to the tab whose fragment sits at index 2 of
        // main.fragments; the post list is looked up in that fragment's view.
        main.findViewById(R.id.ll_bottom_activity).performClick();
        RecyclerView posts = main.fragments.get(2).getView().findViewById(R.id.rv_information);
        // The list fills asynchronously; more than two rows must be present before scrolling to
        // the end is worthwhile.
        TestShop.waitUntil(() -> posts.getAdapter().getItemCount() > 2);
        // Scrolling to the last position makes the rows near the end get bound, so the post with
        // this title can be found by withText.
        posts.scrollToPosition(posts.getAdapter().getItemCount() - 1);
        // withText returns null until a laid-out row carries the text, so the wait also covers
        // binding after the scroll.
        TestShop.waitUntil(() -> withText(posts, "走进陈山的山水世界") != null);
        ((View) withText(posts, "走进陈山的山水世界").getParent()).findViewById(R.id.iv_content).performClick();
        // next(main) is the activity that the tap on iv_content started from main, here the post
        // page.
        Activity post = next(main);
        // The loading dialog closes once the post's record has come over the event bus.
        TestShop.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The shadow records the last URL given to the WebView, so the page address can be checked
        // without rendering it.
        String url = shadowOf((WebView) post.findViewById(R.id.webView)).getLastLoadedUrl();
        // The post id 201 and the ref=android query are appended to the H2 base address.
        assertEquals(com.sydedex.api.Api.getH2Api() + "/post/201?ref=android", url);
        // Fetching the same URL from the test server shows that the address really serves this
        // post, whose h1 carries the title tapped above; readAllBytes needs Java 9 or later.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>走进陈山的山水世界</h1>"));
        }

        post.findViewById(R.id.btn_open).performClick();
        CommentAdapter comments = (CommentAdapter) ((RecyclerView) post.findViewById(R.id.list)).getAdapter();
        // getList stays null until the comment request for the post has answered.
        TestShop.waitUntil(() -> comments.getList() != null);
        // Comment bodies are compared in order with the server's list, and bodies() fails on an
        // empty list, so two empty lists cannot pass.
        assertEquals(serverComments("201"), bodies(comments.getList()));

        // The page reaches Java through the interface registered under the name HappInterface.
        Object bridge = shadowOf((WebView) post.findViewById(R.id.webView)).getJavascriptInterface("HappInterface");
        // The page's art links call the bridge as the WebView does, past Java's access checks.
        java.lang.reflect.Method goToArt = bridge.getClass().getMethod("goToArt", int.class);
        goToArt.setAccessible(true);
        // The art id goes in as the int 1, and the started Intent is expected to carry it as the
        // string "1" under artId.
        goToArt.invoke(bridge, 1);
        Intent art = shadowOf(post).getNextStartedActivity();
        assertEquals(FragmentActivity.class.getName(), art.getComponent().getClassName());
        assertEquals("1", art.getStringExtra("artId"));
    }

    /** A logged-in user's comment goes to the server and shows on top of the list. */
    @Test
    public void loggedInUserSendsAComment() {
        // Logs in with a phone number and password through MainSteps before the post page opens.
        MainSteps.login("13800000001", "secret1");
        // Opening InformationActivity directly with id and title extras skips the main screen;
        // post 202 is used only by this test.
        Activity post = open(InformationActivity.class, new Intent().putExtra("id", "202").putExtra("title", "如何挑选第一幅原作"));
        post.findViewById(R.id.btn_open).performClick();
        CommentAdapter comments = (CommentAdapter) ((RecyclerView) post.findViewById(R.id.list)).getAdapter();
        // Either signal ends the wait, so the test proceeds whether or not the post already has
        // comments.
        TestShop.waitUntil(() -> comments.getList() != null || comments.mShowHead);

        ((EditText) post.findViewById(R.id.et_content)).setText("第一幅就选它了");
        post.findViewById(R.id.btn_send).performClick();
        // The server is polled until the new body appears among post 202's comments, before the
        // screen is checked.
        TestShop.waitUntil(() -> serverComments("202").contains("第一幅就选它了"));
        TestShop.waitUntil(() -> comments.getList() != null && comments.getList().size() > 0);
        // The new comment must be at index 0 of the reloaded list, not at the end.
        assertEquals("第一幅就选它了", comments.getList().get(0).getBody());
        // After a successful send the input field is emptied.
        assertEquals("", ((EditText) post.findViewById(R.id.et_content)).getText().toString());
    }

    /** An empty comment only asks for text; a guest's comment leads to login and stays typed. */
    @Test
    public void emptyCommentAsksForTextAndGuestIsSentToLogin() {
        UserManagerControl.clearUser();
        Activity post = open(InformationActivity.class, new Intent().putExtra("id", "203").putExtra("title", "夏日装饰画专题"));
        // The count taken before any tap lets the final assert show that nothing was posted for
        // post 203.
        int before = serverComments("203").size();
        post.findViewById(R.id.btn_send).performClick();
        // With an empty field the send tap only raises the empty_content toast.
        assertEquals(post.getString(R.string.empty_content), ShadowToast.getTextOfLatestToast());

        EditText text = post.findViewById(R.id.et_content);
        text.setText("很清爽");
        post.findViewById(R.id.btn_send).performClick();
        // With text but no user, the send tap starts UserLoginActivity instead of posting.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        assertEquals("很清爽", text.getText().toString());
        // Lets pending work finish, so a comment posted late would show in the server count below.
        MainSteps.settle();
        assertEquals(before, serverComments("203").size());
    }

    /**
     * Reads the server's comments for one post, keeping the body of each entry in the order of the
     * response's data array.
     */
    private static List<String> serverComments(String postId) {
        List<String> out = new ArrayList<>();
        for (JsonElement c : get("/v1/comments?commentable_type=post&commentable_id=" + postId).getAsJsonObject().getAsJsonArray("data")) {
            out.add(c.getAsJsonObject().get("body").getAsString());
        }
        return out;
    }

    /**
     * Turns the adapter's comments into their bodies in list order, failing the test if there are
     * none.
     */
    private static List<String> bodies(List<CommentDetail> comments) {
        List<String> out = new ArrayList<>();
        for (CommentDetail c : comments) {
            out.add(c.getBody());
        }
        assertFalse(out.isEmpty());
        return out;
    }
}
