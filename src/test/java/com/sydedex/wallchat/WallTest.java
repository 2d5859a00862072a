/*
 * Robolectric tests of the flow that places an artwork on a wall picture. ChooseBgActivity offers
 * camera, album or bundled backgrounds, and SystemImageResultActivity receives the camera or album
 * result. ChoosePhotoFrameActivity places the art over the background and saves a picture, which
 * ArtWallShareActivity uploads. Each screen is reached by popping the next started intent with
 * startNext and building that activity from it, so tests follow the real hand-offs and their
 * extras. layout sizes a window so lists create their rows; find and tile locate views by text or
 * position; waitForArt waits for the art's picture; photo writes a solid JPEG for camera and album
 * results.
 */
package com.sydedex.wallchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.bean.ArtDetail;
import com.sydedex.common.FragmentActivity;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.ui.art.ArtWallShareActivity;
import com.sydedex.ui.art.ArtWallTipActivity;
import com.sydedex.ui.art.ChoosePhotoFrameActivity;
import com.sydedex.ui.art.SystemImageResultActivity;
import com.sydedex.ui.user.UserLoginActivity;
import com.sydedex.ui.wall.ChooseBgActivity;
import com.sydedex.utils.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** Art on my wall: background, frame, save, share. */
@RunWith(RobolectricTestRunner.class)
public class WallTest {

    /**
     * Initialized for each test instance, after Robolectric has set up the application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The screen the wall screens are started from. */
    private Activity host;

    @Before
    public void setUp() {
        // Resets the server and logs out; tests that need a user log in themselves.
        TestShop.server();
        UserManagerControl.clearUser();
        // A bare activity used only as the starting context for the screens' launch helpers.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Work 10, with its cover served by the test server; the frame screen loads this cover before
     * it shows the art.
     */
    private static ArtDetail art() {
        ArtDetail art = new ArtDetail();
        art.id = 10;
        art.title = "几何花园";
        art.cover = TestShop.server().baseUrl() + "/img/art-10.png";
        return art;
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T startNext(Class<T> type) {
        // Fails when nothing was started or when a different screen was started; otherwise builds
        // that screen from the very intent, extras included.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void layout(Activity activity) {
        // Uses the display's height, so only the rows that fit on screen get laid out.
        layout(activity, activity.getResources().getDisplayMetrics().heightPixels);
    }

    /** A list lays out only the rows that fit: a tall window shows them all. */
    private static void layout(Activity activity, int height) {
        View decor = activity.getWindow().getDecorView();
        // Exact specs force the decor to the given height and the display's width.
        decor.measure(View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
    }

    /**
     * Depth-first search; returns the first text view whose text equals the string, or null when
     * none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** ChooseBgActivity's tile: 0 camera, 1 album, 2.. bundled backgrounds. */
    private static void tile(ChooseBgActivity chooser, int position) {
        // A RecyclerView has no child rows until it is laid out; getChildAt counts attached rows
        // from the top, so positions match adapter positions only while the first rows are on
        // screen.
        layout(chooser);
        ((RecyclerView) chooser.findViewById(R.id.rv_photo_bg)).getChildAt(position).performClick();
    }

    /** The art is placed once its picture came from the server (after a one-second delay). */
    private static void waitForArt(ChoosePhotoFrameActivity frame) {
        // Each poll advances the main looper by 100 ms, so the one-second delay passes after about
        // ten polls; the wait ends once the art view is visible.
        TestShop.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return frame.findViewById(R.id.iv_art).getVisibility() == View.VISIBLE;
        });
        // Lays out again, so the art's final position and size are in place for touches and
        // saving.
        layout(frame);
    }

    private static void photo(File file) throws Exception {
        // A 300x200 bitmap filled with one color; the share test passes the same size as its sizes
        // extra.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        // Creates missing parent directories, such as the folder of the camera's output file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void sharedWallPictureIsUploadedAndRegistered() throws Exception {
        TestShop.login("13800000001", "secret1");
        // Storage permission is granted so the save can write its picture.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FragmentActivity with type 2 and artId "10" shows that work's detail page.
        FragmentActivity detail = Robolectric.buildActivity(FragmentActivity.class,
                new Intent(app, FragmentActivity.class).putExtra("type", 2).putExtra("artId", "10")).setup().get();
        // The detail loads asynchronously; each poll lays the page out 4000 pixels tall, so the
        // row holding the button exists.
        TestShop.waitUntil(() -> {
            layout(detail, 4000);
            return find(detail.getWindow().getDecorView(), "放进我家") != null;
        });
        ((View) find(detail.getWindow().getDecorView(), "放进我家").getParent()).performClick();

        // Tile 2 is the first bundled background, which goes straight to the frame screen with no
        // camera or album step.
        tile(startNext(ChooseBgActivity.class), 2);
        ChoosePhotoFrameActivity frame = startNext(ChoosePhotoFrameActivity.class);
        waitForArt(frame);
        ((RecyclerView) frame.findViewById(R.id.rv_photo_frame)).getChildAt(1).findViewById(R.id.iv_photo_frame).performClick();
        // Saving starts the share screen with the picture's path and its pixel sizes as extras.
        frame.findViewById(R.id.tv_title_right).performClick();
        TestShop.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Peeked, not popped, so startNext below can still build the share screen from it.
        Intent saved = shadowOf(app).peekNextStartedActivity();
        File picture = new File(saved.getStringExtra("image_path"));
        int[] size = saved.getIntArrayExtra("sizes");
        assertTrue(picture.length() > 0);

        ArtWallShareActivity share = startNext(ArtWallShareActivity.class);
        // Counts the server's picture records for 1 before sharing, so exactly one new record
        // proves the upload.
        int before = TestShop.server().picturesOf(1).size();
        share.findViewById(R.id.tv_share_sina).performClick();
        // This share target is unavailable, so the share ends with a failure toast; the upload is
        // made before that point, as the following assertions check.
        TestShop.waitUntil(() -> "分享失败,稍后重试!".equals(ShadowToast.getTextOfLatestToast()));

        List<JsonObject> pictures = TestShop.server().picturesOf(1);
        assertEquals(before + 1, pictures.size());
        JsonObject registered = pictures.get(pictures.size() - 1);
        assertEquals("wall", registered.get("pictureable_type").getAsString());
        assertEquals("10", registered.get("pictureable_id").getAsString());
        // The registered width and height must equal the sizes the save handed to the share
        // screen.
        assertArrayEquals(size, new int[]{registered.get("width").getAsInt(), registered.get("height").getAsInt()});
        // Downloads the registered source and compares its bytes with the saved file, so the
        // uploaded file is the one saved.
        try (InputStream in = new URL(registered.get("source").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void cameraPhotoBecomesTheWallAndTheArtCanBeMoved() throws Exception {
        ChooseBgActivity.launch(host, art());
        tile(startNext(ChooseBgActivity.class), 0);
        SystemImageResultActivity result = startNext(SystemImageResultActivity.class);
        // SystemImageResultActivity itself starts the capture intent; its EXTRA_OUTPUT uri names
        // the file the camera is to write.
        Intent camera = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The file is written as a camera would, then RESULT_OK arrives with no data, because a
        // capture with EXTRA_OUTPUT returns its picture through that file.
        photo(shot);
        shadowOf(result).receiveResult(camera, Activity.RESULT_OK, null);
        assertNotNull(((ImageView) result.findViewById(R.id.iv_result)).getDrawable());
        result.findViewById(R.id.tv_title_right).performClick();

        Intent next = shadowOf(app).peekNextStartedActivity();
        // The frame screen receives the shot's path as its background.
        assertEquals(shot.getAbsolutePath(), next.getStringExtra("bg_image_path"));
        ChoosePhotoFrameActivity frame = startNext(ChoosePhotoFrameActivity.class);
        waitForArt(frame);
        View art = frame.findViewById(R.id.iv_art);
        ViewGroup wall = frame.findViewById(R.id.rl_content);
        int left = art.getLeft();
        int top = art.getTop();
        long t = System.currentTimeMillis();
        // Down at (left+10, top+10), then moves to (left-20, top+40): an offset of -30 and +30.
        // The same move is sent twice, and the view still ends at that one offset.
        wall.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left + 10, top + 10, 0));
        wall.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, left - 20, top + 40, 0));
        wall.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, left - 20, top + 40, 0));
        wall.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, left - 20, top + 40, 0));
        // left-30 and top+30 follow from the pointer offset worked out above.
        assertEquals(left - 30, art.getLeft());
        assertEquals(top + 30, art.getTop());
    }

    /** An album the picker answers from: the picked picture's file path. */
    public static class Album extends ContentProvider {
        /**
         * Set before the album result is delivered; static because Robolectric creates the
         * provider instance itself.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the DATA column, holding a file path, is offered.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void nextBeforeAnAlbumPictureWarnsThenThePickedPictureIsUsed() throws Exception {
        ChooseBgActivity.launch(host, art());
        // Tile 1 is the album, for which the result screen starts a pick intent.
        tile(startNext(ChooseBgActivity.class), 1);
        SystemImageResultActivity result = startNext(SystemImageResultActivity.class);
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Next before anything was picked shows the empty-path toast and starts nothing.
        result.findViewById(R.id.tv_title_right).performClick();
        assertEquals("文件路径为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        File picked = new File(app.getCacheDir(), "gallery.jpg");
        photo(picked);
        Album.path = picked.getAbsolutePath();
        // Registers the provider under the media authority, so the picked content uri resolves to
        // the written file's path.
        ShadowContentResolver.registerProviderInternal("media", Robolectric.setupContentProvider(Album.class));
        shadowOf(result).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        result.findViewById(R.id.tv_title_right).performClick();
        // The picked file's path becomes the frame screen's background.
        assertEquals(picked.getAbsolutePath(), shadowOf(app).getNextStartedActivity().getStringExtra("bg_image_path"));
    }

    @Test
    public void cancelledCameraDeletesItsFileAndCloses() throws Exception {
        ChooseBgActivity.launch(host, art());
        tile(startNext(ChooseBgActivity.class), 0);
        SystemImageResultActivity result = startNext(SystemImageResultActivity.class);
        Intent camera = shadowOf(app).getNextStartedActivity();
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo(shot);
        // Cancel must delete the file the camera was told to write and close the result screen.
        shadowOf(result).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertFalse(shot.exists());
        assertTrue(result.isFinishing());
    }

    /** A picture that can't be written is reported as a failed save. */
    @Test
    public void failedSaveIsReportedAsFailed() throws Exception {
        TestShop.login("13800000001", "secret1");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opens the frame screen directly with a bundled background resource.
        ChoosePhotoFrameActivity.launchForSelfBg(host, art(), R.mipmap.bg_photo_1);
        ChoosePhotoFrameActivity frame = startNext(ChoosePhotoFrameActivity.class);
        waitForArt(frame);
        // The wall directory is emptied and removed, then a regular file of the same name takes
        // its place, so writing the picture there fails.
        File wall = new File(FileUtil.getWallDirectory(app));
        for (File old : wall.listFiles()) {
            old.delete();
        }
        wall.delete();
        Files.write(wall.toPath(), new byte[0]);
        frame.findViewById(R.id.tv_title_right).performClick();
        TestShop.waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The toast uses a custom view, a TextView that holds the failure text.
        assertEquals("保存失败", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void savingWhileLoggedOutAsksForLoginFirst() {
        ChoosePhotoFrameActivity.launchForSelfBg(host, art(), R.mipmap.bg_photo_1);
        ChoosePhotoFrameActivity frame = startNext(ChoosePhotoFrameActivity.class);
        waitForArt(frame);
        frame.findViewById(R.id.tv_title_right).performClick();
        // When logged out, saving shows the login prompt and starts the login screen instead.
        assertEquals(app.getString(R.string.please_login_first), ShadowToast.getTextOfLatestToast());
        assertEquals(UserLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weixinShareWithoutWeixinUploadsNothing() throws Exception {
        TestShop.login("13800000001", "secret1");
        File picture = new File(app.getCacheDir(), "wall.jpg");
        photo(picture);
        // Shares a ready picture directly, with its 300x200 size.
        ArtWallShareActivity.launch(host, art(), picture.getAbsolutePath(), new int[]{300, 200});
        ArtWallShareActivity share = startNext(ArtWallShareActivity.class);
        int before = TestShop.server().picturesOf(1).size();
        // This share target's app is not installed, so the click shows the install toast.
        share.findViewById(R.id.tv_share_friend_circle).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // Idle so that any upload would have started before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, TestShop.server().picturesOf(1).size());
    }

    @Test
    public void tipPageShowsTheHelpImageInFourStrips() {
        ChooseBgActivity.launch(host, art());
        // The chooser's title-right button opens the tip page.
        startNext(ChooseBgActivity.class).findViewById(R.id.tv_title_right).performClick();
        ArtWallTipActivity tip = startNext(ArtWallTipActivity.class);
        ViewGroup strips = tip.findViewById(R.id.ll_container);
        // The help image is split into four strips, and the last strip must have a drawable.
        assertEquals(4, strips.getChildCount());
        assertNotNull(((ImageView) strips.getChildAt(3)).getDrawable());
    }
}
