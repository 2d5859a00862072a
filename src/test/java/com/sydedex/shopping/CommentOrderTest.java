/*
 * Checks the review screen for a received order: a photo is added through the add tile and its
 * camera-or-album dialog, text is required before posting, and the posted comment is read back
 * from the server's API. Each test logs in, then calls open(), which launches the screen from a
 * bare activity, builds the activity the launch asked for and runs the main looper so the photo
 * grid is laid out. The upload test reads the screen's private upload index by reflection and
 * watches for the screen's inner-class thread, so it knows when the first upload has started and
 * ended.
 */
package com.sydedex.shopping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.ui.order.CommentOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Reviewing a received order with photos. */
@RunWith(RobolectricTestRunner.class)
public class CommentOrderTest {

    /**
     * Set by open(); photos is the screen's picture grid, and the code treats its last child as
     * the add tile.
     */
    private CommentOrderActivity review;
    private RecyclerView photos;

    @Before
    public void setUp() {
        Shop.login();
    }

    private void open(JsonObject order) {
        // launch only records a start on the bare activity; startNext builds the review screen
        // from that recorded intent, as the system would.
        CommentOrderActivity.launch(Robolectric.setupActivity(Activity.class), Shop.detail(order));
        review = Shop.startNext(CommentOrderActivity.class);
        photos = review.findViewById(R.id.rv_content);
        // Without this tick the grid may have no children yet, and addPhotoBy would fail on
        // getChildAt.
        Shop.tick();
    }

    /** Taps the add tile and picks a way in the dialog; returns the request to the camera or album. */
    private ShadowActivity.IntentForResult addPhotoBy(int way, String action) {
        // The last child is taken as the add tile, so this still finds it after earlier photos
        // have been placed before it.
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.iv_comment_picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(way).performClick();
        // requested matches on the intent action, so the action argument is ACTION_PICK for the
        // album or ACTION_IMAGE_CAPTURE for the camera.
        return Shop.requested(review, action);
    }

    private void addAlbumPhoto(String name) {
        ShadowActivity.IntentForResult album = addPhotoBy(R.id.tv_album, Intent.ACTION_PICK);
        // The picked file comes back as the result's data Uri, the way an album pick returns it.
        shadowOf(review).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Shop.photo(name))));
        Shop.tick();
    }

    /** The server's comment on the work with this text. */
    private static JsonObject reviewOf(String body, int artId) {
        // Only the first 100 comments on the work are searched; when none has this body the method
        // returns null, and the caller's getAsJsonArray then throws.
        for (JsonElement c : Shop.api("GET", "/v1/comments?commentable_type=art&limit=100&commentable_id=" + artId, null)
                .getAsJsonObject().getAsJsonArray("data")) {
            if (body.equals(c.getAsJsonObject().get("body").getAsString())) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void reviewNeedsTextAndPostsItWithThePhoto() {
        String id = Shop.receivedOrder(10).get("id").getAsString();
        open(Shop.api("GET", "/v1/orders/" + id, null).getAsJsonObject());
        addAlbumPhoto("review");
        // Posting with a photo but empty text must leave the screen open and show the empty-text
        // toast.
        review.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请输入评价内容", Shop.toast());

        ((EditText) review.findViewById(R.id.et_comment_content)).setText("包装很好，画很美");
        review.findViewById(R.id.tv_title_right).performClick();
        // tick always returns true, so each poll runs 200 ms of main-looper work before
        // isFinishing is checked.
        TestShop.waitUntil(() -> Shop.tick() && review.isFinishing());
        assertEquals(1, reviewOf("包装很好，画很美", 10).getAsJsonArray("pictures").size());
    }

    @Test
    public void cancelledCameraShotAddsNoPhoto() {
        open(Shop.order(11, 1));
        ShadowActivity.IntentForResult camera = addPhotoBy(R.id.tv_camera, MediaStore.ACTION_IMAGE_CAPTURE);
        shadowOf(review).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        Shop.tick();
        // A count of one is the add tile alone, so the cancelled shot added no photo.
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    @Test
    public void failedUploadDoesNotSkipTheNextPhoto() throws Exception {
        String id = Shop.receivedOrder(10).get("id").getAsString();
        open(Shop.api("GET", "/v1/orders/" + id, null).getAsJsonObject());
        addAlbumPhoto("first");
        addAlbumPhoto("second");
        ((EditText) review.findViewById(R.id.et_comment_content)).setText("第二张照片");

        // The upload host is unreachable for the first photo's upload only.
        String api = System.getProperty("artshop.api");
        // Port 1 on localhost refuses connections, so uploads fail while this address is set.
        System.setProperty("artshop.api", "http://127.0.0.1:1");
        try {
            review.findViewById(R.id.tv_title_right).performClick();
            long end = System.currentTimeMillis() + 10000;
            // Idles the main looper until currentUploadIndex moves past 0, which shows the first
            // photo's upload has been tried; both loops share a 10 s limit.
            while (uploadIndex() == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Waits for the upload thread to end before the finally block puts the real address
            // back, so the second photo uploads to the real server.
            while (uploading() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
        } finally {
            System.setProperty("artshop.api", api);
        }
        TestShop.waitUntil(() -> Shop.tick() && review.isFinishing());
        // Exactly one picture shows that the failed first photo was dropped and the second was
        // still posted.
        assertEquals(1, reviewOf("第二张照片", 10).getAsJsonArray("pictures").size());
    }

    private int uploadIndex() throws Exception {
        // Reflection ties this test to the private field's name; if the field is renamed,
        // getDeclaredField throws NoSuchFieldException.
        java.lang.reflect.Field index = CommentOrderActivity.class.getDeclaredField("currentUploadIndex");
        index.setAccessible(true);
        return index.getInt(review);
    }

    /** Whether the screen's upload thread is still running. */
    private static boolean uploading() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Matches threads whose class is nested in the screen's class, whose names begin with
            // the screen class name and "$"; any one still alive counts as uploading.
            if (thread.getClass().getName().startsWith(CommentOrderActivity.class.getName() + "$") && thread.isAlive()) {
                return true;
            }
        }
        return false;
    }
}
