/*
 * Drives the profile screen reached from the drawer header and the screens it opens, checking each
 * change both on screen and in the server's /v1/me record. openProfile waits until the name field
 * is filled before any test touches the screen. Each child screen is built on its own, so its
 * result is handed back by hand with shadowOf(profile).receiveResult, using the intent the profile
 * started. Every test but the last logs in first, and Account.restore() runs after each.
 */
package com.sydedex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.app.SydedexApplication;
import com.sydedex.common.FragmentActivity;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.ui.main.MainActivity;
import com.sydedex.ui.user.UserInfoActivity;
import com.sydedex.ui.user.UserLoginActivity;
import com.sydedex.ui.user.UserSingleUpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Profile: UserInfoActivity and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        Account.fresh();
    }

    @After
    public void tearDown() {
        Account.restore();
    }

    /** Logged in, the drawer header opens the profile, filled from the server. */
    private UserInfoActivity openProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // rl_already_login is the header entry used here, so callers log in before calling this.
        main.findViewById(R.id.rl_already_login).performClick();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, Account.started(main)).setup().get();
        // A non-empty tv_name is taken as the sign that the profile has been filled from the
        // server.
        TestShop.waitUntil(() -> Account.text(profile, R.id.tv_name).length() > 0);
        return profile;
    }

    /**
     * Depth-first walk adding view, then every descendant in child order, so out lists views in
     * layout-tree order; used to find the picker and buttons inside a dialog by type instead of by
     * id.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Name, gender and region edits are sent to the server and shown; an empty name is refused here. */
    @Test
    public void fieldEditsReachTheServer() {
        String phone = Account.login();
        UserInfoActivity profile = openProfile();
        assertEquals(Account.me().get("name").getAsString(), Account.text(profile, R.id.tv_name));
        // The phone is masked as its first three digits, four stars, then everything from index 7;
        // 13800000000 shows as 138****0000.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), Account.text(profile, R.id.tv_phone_bind));

        profile.findViewById(R.id.rl_name).performClick();
        Intent toName = Account.started(profile);
        UserSingleUpdateActivity name = Robolectric.buildActivity(UserSingleUpdateActivity.class, toName).setup().get();
        // A single space is refused with empty_content, so blank text counts as empty.
        Account.type(name, R.id.et_content, " ");
        assertEquals(profile.getString(R.string.empty_content), Account.clickForToast(name, R.id.tv_title_right));
        Account.type(name, R.id.et_content, "山间画友");
        name.findViewById(R.id.tv_title_right).performClick();
        // The test waits for the edit screen to finish before handing its result code and intent
        // back to the profile.
        TestShop.waitUntil(name::isFinishing);
        shadowOf(profile).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("山间画友", Account.text(profile, R.id.tv_name));

        profile.findViewById(R.id.rl_user_gender).performClick();
        // Only the female label and the server's gender value are checked; the toast returned here
        // is ignored.
        Account.clickForToast(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gender_female));
        assertEquals("女", Account.text(profile, R.id.tv_gender));

        profile.findViewById(R.id.rl_user_location).performClick();
        // The region dialog is a plain Dialog, so the wait checks its exact class and that it is
        // showing, which skips the earlier gender dialog.
        TestShop.waitUntil(() -> ShadowDialog.getLatestDialog().getClass() == Dialog.class
                && ShadowDialog.getLatestDialog().isShowing());
        List<View> views = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        List<Button> buttons = new ArrayList<>();
        for (View v : views) {
            // Only the first NumberPicker in tree order is set, to index 2; the assertions below
            // expect that choice to give 广州市.
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(2);
                break;
            }
        }
        for (View v : views) {
            if (v instanceof Button) {
                buttons.add((Button) v);
            }
        }
        // buttons.get(1) is the second Button in tree order, which the test takes as the dialog's
        // confirm button.
        Account.clickForToast(buttons.get(1));

        // One read of /v1/me checks all three edits together.
        JsonObject me = Account.me();
        assertEquals("山间画友", me.get("name").getAsString());
        assertEquals("f", me.get("gender").getAsString());
        assertEquals("广州市", me.get("location").getAsString());
        assertEquals("广州市", Account.text(profile, R.id.tv_location));
    }

    /** An album picture is cropped, uploaded and becomes the avatar on the server. */
    @Test
    public void avatarFromTheAlbumIsUploaded() throws IOException {
        Account.login();
        UserInfoActivity profile = openProfile();
        // Write permission is granted before the avatar tap, so the album choice goes on to start
        // the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.rl_user_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Intent pick = Account.started(profile);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The picked picture is a real JPEG in the cache directory, so the app receives a readable
        // file URI.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        writeJpeg(picture);
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Returning the pick starts a crop whose EXTRA_OUTPUT names the file to fill; the test
        // writes a JPEG there itself before reporting success.
        Intent crop = Account.started(profile);
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writeJpeg(cropped);
        // Kept to compare with the number of bytes downloaded from the avatar URL.
        int croppedSize = (int) cropped.length();
        // The crop result carries a null intent, so the upload has to come from the output file
        // named in the crop intent.
        assertEquals("修改成功", Account.toastAfter(
                () -> shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null)));

        String avatar = Account.me().get("avatar").getAsString();
        // The URL itself is the assertion message, shown if it lacks /uploads/.
        assertTrue(avatar, avatar.contains("/uploads/"));
        assertEquals(avatar, UserManagerControl.getAvatar());
        try (InputStream in = new URL(avatar).openStream()) {
            // A matching length shows the uploaded file is the cropped one.
            assertEquals(croppedSize, in.readAllBytes().length);
        }
    }

    /**
     * Draws a 24 by 24 bitmap and compresses it to JPEG at quality 90; parent directories are made
     * first since the crop output path may not exist yet.
     */
    private static void writeJpeg(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** A phone is bound only with the code sent to it; a password change needs the same new password twice. */
    @Test
    public void phoneBindAndPasswordChange() {
        Account.login();
        UserInfoActivity profile = openProfile();
        profile.findViewById(R.id.rl_bind_phone).performClick();
        FragmentActivity bind = Robolectric.buildActivity(FragmentActivity.class, Account.started(profile)).setup().get();
        String phone = Account.newPhone();
        Account.type(bind, R.id.et_phone, phone);
        // The send toast is ignored; what matters is the code the server stores for this phone.
        Account.clickForToast(bind, R.id.tv_send_code);
        Account.type(bind, R.id.et_code, "000000");
        // A wrong code is refused before the real one is typed.
        assertEquals("验证码错误", Account.clickForToast(bind, R.id.tv_submit));
        Account.type(bind, R.id.et_code, TestShop.server().lastSmsCode(phone));
        Account.clickForToast(bind, R.id.tv_submit);
        assertTrue(bind.isFinishing());
        assertEquals(phone, Account.me().get("phone").getAsString());

        // The token is saved before the password change so the final check can show the new
        // password opens the same account.
        String token = UserManagerControl.getToken();
        profile.findViewById(R.id.rl_update_password).performClick();
        FragmentActivity password = Robolectric.buildActivity(FragmentActivity.class, Account.started(profile)).setup().get();
        // Saving is a toolbar menu item, triggered through save rather than a view click.
        Toolbar toolbar = (Toolbar) password.findViewById(R.id.toolbar);
        // An empty old password with mismatched new ones gives login_miss_password, so the old
        // password is checked before the mismatch.
        Account.type(password, R.id.et_old_password, "");
        Account.type(password, R.id.et_new_password, "painter88");
        Account.type(password, R.id.et_sure_password, "painter8");
        assertEquals(profile.getString(R.string.login_miss_password),
                Account.toastAfter(() -> save(toolbar)));
        Account.type(password, R.id.et_old_password, "whatever");
        // With an old password present, painter88 against painter8 now gives invaild_password.
        assertEquals(profile.getString(R.string.invaild_password), Account.toastAfter(() -> save(toolbar)));
        Account.type(password, R.id.et_sure_password, "painter88");
        assertEquals(profile.getString(R.string.modify_password_success), Account.toastAfter(() -> save(toolbar)));
        assertTrue(password.isFinishing());

        // Logs in by API with no token, using the bound phone and the new password.
        JsonObject login = Account.api(null, "POST", "/v1/mobile/login",
                "{\"uid\":\"" + phone + "\",\"password\":\"painter88\"}").getAsJsonObject();
        assertEquals(Account.api(token, "GET", "/v1/me", null).getAsJsonObject().get("id"),
                login.getAsJsonObject("user").get("id"));
    }

    /** Taps the toolbar's save item. */
    private static void save(Toolbar toolbar) {
        // 100 is the menu item id passed to performIdentifierAction, with no flags.
        toolbar.getMenu().performIdentifierAction(100, 0);
    }

    /** Logging out unregisters the push device on the server and opens the login. */
    @Test
    public void logoutUnregistersTheDevice() {
        Account.login();
        String device = SydedexApplication.sydedexApplication.objectId;
        // The device is registered by API first, so the logout check does not depend on
        // registration at login.
        Account.api("POST", "/v1/devices", "{\"device_id\":\"" + device + "\",\"platform\":\"android\"}");
        // Cast to int because a registered device must have an owner here; after logout the same
        // call returns null.
        assertEquals(Account.me().get("id").getAsInt(), (int) TestShop.server().deviceOwner(device));

        UserInfoActivity profile = openProfile();
        assertEquals("退出登录", Account.text(profile, R.id.tv_exit_login));
        profile.findViewById(R.id.tv_exit_login).performClick();
        // Logout finishes the profile, so the test waits for that before checking the server.
        TestShop.waitUntil(profile::isFinishing);
        assertNull(TestShop.server().deviceOwner(device));
        assertFalse(UserManagerControl.isLogin());
        assertEquals(UserLoginActivity.class.getName(), Account.started(profile).getComponent().getClassName());
    }

    /** Logged out, the screen offers "登录", and it leads to the login. */
    @Test
    public void loggedOutLoginButtonOpensTheLogin() {
        // Built with no login and no intent, so the bottom button offers 登录.
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("登录", Account.text(profile, R.id.tv_exit_login));
        profile.findViewById(R.id.tv_exit_login).performClick();
        Intent next = Account.started(profile);
        // A null intent turns into a null class name, so a missing launch fails as a mismatch
        // rather than with a NullPointerException.
        assertEquals(UserLoginActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }
}
