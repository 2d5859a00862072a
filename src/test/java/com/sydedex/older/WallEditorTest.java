package com.sydedex.older;

import static com.sydedex.older.AccountSteps.row;
import static com.sydedex.older.AccountSteps.top;
import static com.sydedex.older.MainSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.edmodo.cropper.CropImageView;
import com.sydedex.app.R;
import com.sydedex.app.TestActivity;
import com.sydedex.user.UserActivity;
import com.sydedex.wall.HandleBgFrameFragment;
import com.sydedex.wall.SelectPhotoFrameFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The early wall editor and the cropper test screen. Nothing in the program opens the editor,
 * so it is shown in an old host's main_content (the old account host started with no page).
 */
@RunWith(RobolectricTestRunner.class)
public class WallEditorTest {

    @After
    public void tearDown() {
        MainSteps.closeAll();
    }

    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * A frame tap frames the photo; sure (one of the two fixed click ids) turns to the backgrounds,
     * and a built-in one opens in the crop editor.
     */
    @Test
    public void framesThePhotoAndCropsABuiltInBackground() {
        UserActivity host = open(UserActivity.class, new Intent());
        Bundle art = new Bundle();
        art.putString("url", "/img/art-1.png");
        host.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content, SelectPhotoFrameFragment.newInstance(art)).commitNow();
        View editor = top(host).getView();

        row(editor, R.id.rv_photo_frame, 1).performClick();
        assertEquals(R.mipmap.photo_frame_5, resId(editor.findViewById(R.id.rl_frame).getBackground()));
        editor.findViewById(R.id.iv_photo).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.cv_frame).getVisibility());
        editor.findViewById(R.id.btn_sure_frame).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.cv_frame).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.cv_bg).getVisibility());

        row(editor, R.id.rv_photo_bg, 0).performClick();
        assertEquals(SelectPhotoFrameFragment.class, top(host).getClass());
        row(editor, R.id.rv_photo_bg, 3).performClick();
        assertEquals(R.mipmap.bg_photo_2, resId(((ImageView) editor.findViewById(R.id.iv_bg)).getDrawable()));
        Fragment crop = top(host);
        assertEquals(HandleBgFrameFragment.class, crop.getClass());
        crop.getView().findViewById(R.id.btn_crop).performClick();
        crop.getView().findViewById(R.id.btn_sure).performClick();
        assertNotNull(((CropImageView) crop.getView().findViewById(R.id.iv_crop)).getCroppedImage());

        host.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(editor, top(host).getView());
    }

    /** The test screen shows a frame picture in the cropper, which crops it. */
    @Test
    public void testScreenCropsItsPicture() {
        TestActivity screen = open(TestActivity.class, new Intent());
        CropImageView cropper = screen.findViewById(R.id.CropImageView);
        assertNotNull(cropper.getCroppedImage());
    }
}
