/*
 * Exercises code login, registration, password reset and refused third-party sign-in on
 * UserLoginActivity and the screens it opens. It checks both the toasts shown and the server state
 * read back through TestShop.server() and Account.api. SMS codes are never guessed: sendCode waits
 * for the server to record a code for the phone and types that code in. The type extra passed to
 * screen selects which form UserLoginActivity shows; these tests use 1 and 3, or the intent
 * another screen started.
 */
package com.sydedex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.app.SydedexApplication;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.ui.main.MainActivity;
import com.sydedex.ui.user.ResetPwdActivity;
import com.sydedex.ui.user.UserLoginActivity;
import com.sydedex.ui.user.UserProtocolActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;

/** Login and registration: UserLoginActivity, UserProtocolActivity, ResetPwdActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Account.fresh();
    }

    @After
    public void tearDown() {
        Account.restore();
    }

    /**
     * Builds and fully sets up a login screen from intent, which is either the intent another
     * screen started or one made here with a type extra.
     */
    private static UserLoginActivity screen(Intent intent) {
        return Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
    }

    /**
     * The send click alone does not wait for the code; polling the server until it holds a code
     * for this phone keeps the typed code from being read too early.
     */
    private static void sendCode(UserLoginActivity login, String phone) {
        Account.type(login, R.id.et_username, phone);
        login.findViewById(R.id.tv_send_code).performClick();
        TestShop.waitUntil(() -> TestShop.server().lastSmsCode(phone) != null);
        Account.type(login, R.id.et_verification_code, TestShop.server().lastSmsCode(phone));
    }

    /** The drawer's login opens code login; the code from the server logs in and the device is registered. */
    @Test
    public void codeLoginFromTheDrawerRegistersTheDevice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_login).performClick();
        UserLoginActivity login = screen(Account.started(main));

        // A seven-digit number is refused with illegal_phone, so no code is sent for it.
        Account.type(login, R.id.et_username, "1380000");
        assertEquals(login.getString(R.string.illegal_phone), Account.clickForToast(login, R.id.tv_send_code));
        String phone = Account.newPhone();
        sendCode(login, phone);
        assertEquals(login.getString(R.string.login_success), Account.clickForToast(login, R.id.tv_user_login));
        // A successful login finishes the login screen.
        assertTrue(login.isFinishing());

        assertTrue(UserManagerControl.isLogin());
        int id = Account.me().get("id").getAsInt();
        assertEquals(phone, Account.me().get("phone").getAsString());
        // The app's objectId names this device, and the server's owner record for it is polled
        // rather than read once.
        String device = SydedexApplication.sydedexApplication.objectId;
        // deviceOwner can return null, so the comparison starts from the known id with equals
        // instead of unboxing the server's value.
        TestShop.waitUntil(() -> Integer.valueOf(id).equals(TestShop.server().deviceOwner(device)));
    }

    /** Register needs a phone nobody has; the password set there then logs in. */
    @Test
    public void registerThenLogInWithThePassword() throws IOException {
        // Type 3 opens the form whose register link starts a second login screen and finishes this
        // one.
        UserLoginActivity codeLogin = screen(new Intent().putExtra("type", 3));
        codeLogin.findViewById(R.id.tv_register).performClick();
        UserLoginActivity register = screen(Account.started(codeLogin));
        assertTrue(codeLogin.isFinishing());

        // A phone already held by a freshly made user must be refused with the already-registered
        // toast before any code is sent.
        Account.type(register, R.id.et_username, Account.api(Account.newUser(), "GET", "/v1/me", null)
                .getAsJsonObject().get("phone").getAsString());
        assertEquals("该手机号已注册", Account.clickForToast(register, R.id.tv_send_code));
        String phone = Account.newPhone();
        sendCode(register, phone);
        // Three characters gives illegal_password_length; brush2016 then passes.
        Account.type(register, R.id.et_password, "abc");
        assertEquals(register.getString(R.string.illegal_password_length),
                Account.clickForToast(register, R.id.tv_user_login));
        Account.type(register, R.id.et_password, "brush2016");
        assertEquals(register.getString(R.string.register_success), Account.clickForToast(register, R.id.tv_user_login));
        // The new account's token is kept so the last assertion can match ids after the session is
        // cleared.
        String token = UserManagerControl.getToken();
        // Clearing the user makes the later password login start logged out.
        UserManagerControl.clearUser();

        register.findViewById(R.id.tv_protocol).performClick();
        UserProtocolActivity protocol = Robolectric.buildActivity(UserProtocolActivity.class,
                Account.started(register)).setup().get();
        // The protocol screen's WebView loads a bundled asset, and reading one byte from it shows
        // the file is present in the app's assets.
        String page = shadowOf((WebView) protocol.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("file:///android_asset/sydedex_register_rule.html", page);
        try (InputStream in = protocol.getAssets().open("sydedex_register_rule.html")) {
            assertTrue(in.read() >= 0);
        }

        UserLoginActivity login = screen(new Intent().putExtra("type", 3));
        login.findViewById(R.id.tv_login_no_pwd).performClick();
        Account.type(login, R.id.et_username, phone);
        Account.type(login, R.id.et_password, "brush2015");
        // A wrong password is refused first with 用户名或密码错误; the registered one then logs in.
        assertEquals("用户名或密码错误", Account.clickForToast(login, R.id.tv_user_login));
        Account.type(login, R.id.et_password, "brush2016");
        assertEquals(login.getString(R.string.login_success), Account.clickForToast(login, R.id.tv_user_login));
        // The id fetched with the token saved at registration must equal the current user's id, so
        // the password login reached the account that was registered.
        assertEquals(Account.api(token, "GET", "/v1/me", null).getAsJsonObject().get("id"), Account.me().get("id"));
    }

    /** "Forgot password" resets it with a code sent to the account's phone. */
    @Test
    public void forgottenPasswordIsResetByCode() {
        // Account.login returns the phone of the account it logs in, and the session is then
        // cleared so the reset starts logged out.
        String phone = Account.login();
        UserManagerControl.clearUser();
        // Type 1 shows a form that has the forgot-password link and takes a username and a
        // password.
        UserLoginActivity login = screen(new Intent().putExtra("type", 1));
        login.findViewById(R.id.tv_forget_password).performClick();
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, Account.started(login)).setup().get();
        Account.type(reset, R.id.et_uid, phone);
        reset.findViewById(R.id.btn_send_code).performClick();
        TestShop.waitUntil(() -> TestShop.server().lastSmsCode(phone) != null);
        Account.type(reset, R.id.et_code, TestShop.server().lastSmsCode(phone));
        Account.type(reset, R.id.et_password, "inkwash9");
        assertEquals(reset.getString(R.string.find_password_success), Account.clickForToast(reset, R.id.btn_find_password));

        // The same login activity, left open under the reset screen, is used for the new password.
        Account.type(login, R.id.et_username, phone);
        Account.type(login, R.id.et_password, "inkwash9");
        assertEquals(login.getString(R.string.login_success), Account.clickForToast(login, R.id.tv_user_login));
    }

    /** The sign-in services refuse here: the screen says so and nobody is logged in. */
    @Test
    public void refusedSocialSignInKeepsTheUserOut() {
        UserLoginActivity login = screen(new Intent().putExtra("type", 3));
        // Each refused button gives its own message: the authentication_faile string for the
        // first, the literal 登录失败 for the second.
        assertEquals(login.getString(R.string.authentication_faile), Account.clickForToast(login, R.id.iv_login_weixin));
        assertEquals("登录失败", Account.clickForToast(login, R.id.iv_login_xiaomi));
        assertFalse(UserManagerControl.isLogin());
        assertFalse(login.isFinishing());
        // A null from Account.started means the login screen launched nothing.
        assertNull(Account.started(login));
    }
}
