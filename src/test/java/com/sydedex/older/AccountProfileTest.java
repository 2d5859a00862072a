/*
 * Robolectric tests of the old profile screen and of the follow and favourites lists, run against
 * the test server. UserActivity is opened with a launchMode extra that picks the starting
 * fragment. Fields are filled through `type`, menu item 100 saves or toggles, toasts are checked
 * with `toast`, and the result is read back both from the server through `api` and from
 * UserManagerControl's local copy. The avatar test moves the cropped image file aside to force one
 * failed upload before the upload that succeeds.
 */
package com.sydedex.older;

import static com.sydedex.older.AccountSteps.api;
import static com.sydedex.older.AccountSteps.menu;
import static com.sydedex.older.AccountSteps.newUser;
import static com.sydedex.older.AccountSteps.row;
import static com.sydedex.older.AccountSteps.text;
import static com.sydedex.older.AccountSteps.toast;
import static com.sydedex.older.AccountSteps.top;
import static com.sydedex.older.MainSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sydedex.TestShop;
import com.sydedex.app.SDCardConstant;
import com.sydedex.app.R;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.user.UserActivity;
import com.sydedex.user.adapter.FavoriteListAdapter;
import com.sydedex.user.adapter.FollowListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The old profile screen (fields, password, avatar) and the follow and favourite lists. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {

    @After
    public void tearDown() {
        MainSteps.closeAll();
    }

    private static UserActivity profile() {
        // EDITUSERINFOFRAGMENT opens the edit form, from which the password and avatar forms are
        // reached.
        return open(UserActivity.class, new Intent().putExtra("launchMode", UserActivity.EDITUSERINFOFRAGMENT));
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Fragment f, int id, String value) {
        ((EditText) f.getView().findViewById(id)).setText(value);
    }

    /** Saved fields reach the server; an empty name is refused with the server's message and changes nothing. */
    @Test
    public void savesTheProfileAndRefusesAnEmptyName() {
        newUser();
        UserActivity screen = profile();
        Fragment edit = top(screen);
        type(edit, R.id.et_name, "新名字");
        type(edit, R.id.et_sign, "山水之间");
        // Menu item 100 saves the profile.
        menu(edit, 100);
        toast(screen.getString(R.string.save_success));
        assertEquals("新名字", api("GET", "/v1/me", null).getAsJsonObject().get("name").getAsString());
        assertEquals("山水之间", api("GET", "/v1/me", null).getAsJsonObject().get("sign").getAsString());
        // The app's local copy of the user is updated along with the server.
        assertEquals("新名字", UserManagerControl.getName());

        type(edit, R.id.et_name, "");
        menu(edit, 100);
        // The empty name is refused with the server's message, and the earlier name stays on the
        // server.
        toast("昵称不能为空");
        assertEquals("新名字", api("GET", "/v1/me", null).getAsJsonObject().get("name").getAsString());
    }

    /** A user with no gender who saves only a new name still has no gender on the server. */
    @Test
    public void savingWithoutChoosingAGenderKeepsItUnset() {
        newUser();
        UserActivity screen = profile();
        Fragment edit = top(screen);
        // An unset gender is shown as the "secret" string.
        assertEquals(screen.getString(R.string.secret), text(edit.getView(), R.id.et_sex));
        type(edit, R.id.et_name, "只改名字");
        menu(edit, 100);
        toast(screen.getString(R.string.save_success));
        JsonObject me = api("GET", "/v1/me", null).getAsJsonObject();
        assertEquals("只改名字", me.get("name").getAsString());
        // get returns JsonNull.INSTANCE only when the key is present with a null value (a missing
        // key gives Java null), so this checks that the server holds gender as null.
        assertEquals(JsonNull.INSTANCE, me.get("gender"));
    }

    /** A confirmation that differs sends nothing; a matching one changes the password on the server. */
    @Test
    public void changesThePasswordOnlyWhenBothEntriesMatch() {
        // Keeps the phone the new user signed up with, for the login below.
        String phone = newUser();
        UserActivity screen = profile();
        top(screen).getView().findViewById(R.id.ll_modify_password).performClick();
        Fragment password = top(screen);
        type(password, R.id.et_old_password, AccountSteps.PASSWORD);
        type(password, R.id.et_new_password, "changed8");
        // The confirmation differs from the new password, so the save is refused with the
        // invalid-password toast.
        type(password, R.id.et_sure_password, "changed9");
        menu(password, 100);
        toast(screen.getString(R.string.invaild_password));

        type(password, R.id.et_sure_password, "changed8");
        menu(password, 100);
        toast(screen.getString(R.string.modify_password_success));
        // Logs in with changed8 to show the server now accepts the new password.
        api("POST", "/v1/mobile/login", "{\"phone\":\"" + phone + "\",\"password\":\"changed8\"}");
    }

    /** A picked and cropped photo is uploaded and becomes the avatar on the server and in the app; a failed upload says so. */
    @Test
    public void uploadsACroppedPhotoAsTheAvatar() {
        newUser();
        String before = api("GET", "/v1/me", null).getAsJsonObject().get("avatar").getAsString();
        // Reports external storage as mounted so the cropped photo can be written to the cache
        // folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserActivity screen = profile();
        top(screen).getView().findViewById(R.id.ll_modify).performClick();
        Fragment head = top(screen);
        // Confirming before a photo is picked only shows the select-a-photo tip.
        head.getView().findViewById(R.id.btn_sure).performClick();
        toast(screen.getString(R.string.tip_select_head));

        head.getView().findViewById(R.id.btn_pick).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // Answers the picker with a content URI; the screen then starts the crop, whose request is
        // taken next.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        // The crop returns a 30×30 bitmap in the "data" extra, which the screen saves as head.png.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
        File saved = new File(SDCardConstant.IMG_USER_PIC_CACHE, "head.png");
        File aside = new File(SDCardConstant.IMG_USER_PIC_CACHE, "aside.png");
        // With head.png moved aside, the upload has no file and fails with the toast; renaming it
        // back restores the file for the next try.
        assertTrue(saved.renameTo(aside));
        head.getView().findViewById(R.id.btn_sure).performClick();
        toast("头像上传失败");
        assertTrue(aside.renameTo(saved));
        head.getView().findViewById(R.id.btn_sure).performClick();
        // The upload has finished once the avatar form is no longer on top.
        TestShop.waitUntil(() -> top(screen) != head);

        String after = api("GET", "/v1/me", null).getAsJsonObject().get("avatar").getAsString();
        assertNotEquals(before, after);
        // The new avatar is a path under /uploads/ on the server and matches the app's local copy.
        assertTrue(after.contains("/uploads/"));
        assertEquals(after, UserManagerControl.getAvatar());
    }

    /** A followed artist's button unfollows it, and a second tap follows it again, on the server. */
    @Test
    public void followListUnfollowsAndFollowsAgain() {
        newUser();
        // Follows user 11 through the API, so the list opens with that artist already followed.
        api("POST", "/v1/me/follow", "{\"following_id\":\"11\"}");
        UserActivity screen = open(UserActivity.class, new Intent().putExtra("launchMode", UserActivity.FOLLOWFRAGMENT));
        Fragment follows = top(screen);
        FollowListAdapter shown = (FollowListAdapter) ((RecyclerView) follows.getView().findViewById(R.id.rv_follow_list)).getAdapter();
        TestShop.waitUntil(() -> shown.getUserInfo() != null);
        assertEquals("陈山", text(row(follows.getView(), R.id.rv_follow_list, 0), R.id.tv_name));

        row(follows.getView(), R.id.rv_follow_list, 0).findViewById(R.id.btn_follow).performClick();
        // The first tap unfollows: the row's flag turns false and the server's following list
        // empties.
        TestShop.waitUntil(() -> !shown.getUserInfo()[0].getIs_follow());
        assertEquals(0, following().size());
        row(follows.getView(), R.id.rv_follow_list, 0).findViewById(R.id.btn_follow).performClick();
        TestShop.waitUntil(() -> shown.getUserInfo()[0].getIs_follow());
        // A second tap follows again, and the server's list holds user 11.
        assertEquals(11, following().get(0).getAsJsonObject().get("id").getAsInt());
    }

    private static JsonArray following() {
        // Asks the server for the following list of the user the app has stored.
        return api("GET", "/v1/users/" + UserManagerControl.getId() + "/following", null).getAsJsonArray();
    }

    /** The favourites list shows the server's favourites, newest first, two to a row; a tap opens that art. */
    @Test
    public void favouritesShowTheServersWorksAndOpenThem() {
        newUser();
        api("POST", "/v1/me/favorite", "{\"art_id\":\"4\"}");
        api("POST", "/v1/me/favorite", "{\"art_id\":\"5\"}");
        UserActivity screen = open(UserActivity.class, new Intent().putExtra("launchMode", UserActivity.MY_FAVORITE));
        Fragment favourites = top(screen);
        TestShop.waitUntil(() -> ((FavoriteListAdapter) ((RecyclerView) favourites.getView().findViewById(R.id.rv_favorite_list))
                .getAdapter()).getList() != null);
        View first = row(favourites.getView(), R.id.rv_favorite_list, 0);
        // Newest first, two to a row: art 5 was favourited last, so it fills the first slot and
        // art 4 the second.
        assertEquals("蓝色房间|城市黄昏", text(first, R.id.tv_name1) + "|" + text(first, R.id.tv_name2));

        // The second slot of the first row is art 4, the one this tap opens.
        first.findViewById(R.id.iv_art2).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.sydedex.goods.GoodsActivity", opened.getComponent().getClassName());
        assertEquals("4", opened.getExtras().getString("artId"));
    }

    /** Delete in edit mode removes only the ticked favourite, and the reloaded row shows no tick. */
    @Test
    public void deleteRemovesOnlyTheTickedFavourite() {
        newUser();
        api("POST", "/v1/me/favorite", "{\"art_id\":\"4\"}");
        api("POST", "/v1/me/favorite", "{\"art_id\":\"5\"}");
        Fragment favourites = top(open(UserActivity.class, new Intent().putExtra("launchMode", UserActivity.MY_FAVORITE)));
        FavoriteListAdapter shown = (FavoriteListAdapter) ((RecyclerView) favourites.getView().findViewById(R.id.rv_favorite_list)).getAdapter();
        TestShop.waitUntil(() -> shown.getList() != null);
        // Menu item 100 turns on edit mode; ticking the first slot marks art 5, so the delete
        // keeps only art 4.
        menu(favourites, 100);
        row(favourites.getView(), R.id.rv_favorite_list, 0).findViewById(R.id.iv_art1).performClick();
        favourites.getView().findViewById(R.id.btn_delete).performClick();
        TestShop.waitUntil(() -> shown.getList().size() == 1);
        // This endpoint wraps the favourites in a "data" array.
        JsonArray kept = api("GET", "/v1/me/favorited_arts", null).getAsJsonObject().getAsJsonArray("data");
        assertEquals(1, kept.size());
        assertEquals(4, kept.get(0).getAsJsonObject().get("id").getAsInt());
        // The same menu item is used again before the check that the reloaded first row's box
        // doesn't carry the earlier tick.
        menu(favourites, 100);
        assertFalse(((CheckBox) row(favourites.getView(), R.id.rv_favorite_list, 0).findViewById(R.id.cb_edit1)).isChecked());
    }
}
