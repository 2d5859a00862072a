/*
 * Drives the old login activity in login mode through Robolectric against the test server. Each
 * test starts logged out with a fresh screen, types into the top fragment's fields, taps, and
 * checks the toast, the controller's login state and whether the screen finished. Registration and
 * password reset are reached by tapping into another fragment, and the login fragment comes back
 * with the back key. Both flows read the SMS code the server recorded for the phone.
 */
package com.sydedex.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** What the old login, registration and password screens check and send. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    private LoginActivity screen;
    private View login;

    @Before
    public void setUp() {
        // Runs before the screen opens, so a login or remembered account from an earlier test
        // cannot prefill fields or end the screen early.
        LoginSteps.loggedOut();
        screen = LoginSteps.open(LoginActivity.class, new Intent().putExtra("mode", LoginActivity.LOGIN));
        login = LoginSteps.top(screen);
    }

    @After
    public void tearDown() {
        // Destroys every screen the steps opened, so their lifecycle hooks stop listening to the
        // shared controller before the next test.
        LoginSteps.closeAll();
    }

    @Test
    public void emptyFieldsAreReportedOneByOneAndNothingIsSent() {
        // The account is checked before the password: with both fields empty the account message
        // comes, and once an account is typed the password message follows.
        assertEquals("请输入账号", LoginSteps.tapForToast(login, R.id.btn_login));
        LoginSteps.type(login, R.id.et_account, LoginSteps.newPhone());
        assertEquals("请输入密码", LoginSteps.tapForToast(login, R.id.btn_login));
        // Neither validation failure may finish the screen or log anybody in.
        assertFalse(screen.isFinishing());
        assertFalse(UserManagerControl.isLogin());
    }

    @Test
    public void wrongPasswordShowsTheServerAnswerAndStays() {
        LoginSteps.type(login, R.id.et_account, LoginSteps.newUser());
        LoginSteps.type(login, R.id.et_password, "wrong-password");
        // The user was registered with LoginSteps.PASSWORD, so this password is refused and the
        // toast carries the server's error text.
        assertEquals("用户名或密码错误", LoginSteps.tapForToast(login, R.id.btn_login));
        assertFalse(screen.isFinishing());
        assertFalse(UserManagerControl.isLogin());
    }

    @Test
    public void registrationNeedsTheSmsCodeTheServerSent() {
        login.findViewById(R.id.btn_register).performClick();
        View register = LoginSteps.top(screen);
        String phone = LoginSteps.newPhone();
        LoginSteps.type(register, R.id.et_phone, phone);
        register.findViewById(R.id.btn_send_code).performClick();
        TestShop.waitUntil(() -> TestShop.server().lastSmsCode(phone) != null);
        LoginSteps.type(register, R.id.et_password, LoginSteps.PASSWORD);
        // A code certain to differ from the one sent: if the server sent 000000, 111111 is typed,
        // otherwise 000000.
        LoginSteps.type(register, R.id.et_code, "000000".equals(TestShop.server().lastSmsCode(phone)) ? "111111" : "000000");
        assertEquals("验证码错误", LoginSteps.tapForToast(register, R.id.btn_register));
        // Retyping the real code over the wrong one on the same fragment must now register and log
        // in.
        LoginSteps.type(register, R.id.et_code, TestShop.server().lastSmsCode(phone));
        register.findViewById(R.id.btn_register).performClick();
        TestShop.waitUntil(screen::isFinishing);
        assertEquals(phone, UserManagerControl.getPhone());
        // The /v1/me call sends the new user's token, so the server must report the same phone the
        // controller stored.
        assertEquals(phone, LoginSteps.api("GET", "/v1/me").getAsJsonObject().get("phone").getAsString());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        String phone = LoginSteps.newUser();
        login.findViewById(R.id.tv_forget).performClick();
        View forget = LoginSteps.top(screen);
        LoginSteps.type(forget, R.id.et_uid, phone);
        forget.findViewById(R.id.btn_send_code).performClick();
        TestShop.waitUntil(() -> TestShop.server().lastSmsCode(phone) != null);
        LoginSteps.type(forget, R.id.et_code, TestShop.server().lastSmsCode(phone));
        LoginSteps.type(forget, R.id.et_password, "changed7");
        assertEquals(screen.getString(R.string.find_password_success), LoginSteps.tapForToast(forget, R.id.btn_find_password));
        // Back pops the reset fragment, leaving the login fragment on top for the new password.
        screen.onBackPressed();
        View again = LoginSteps.top(screen);
        LoginSteps.type(again, R.id.et_account, phone);
        LoginSteps.type(again, R.id.et_password, "changed7");
        again.findViewById(R.id.btn_login).performClick();
        // Logging in with the changed password finishes the screen.
        TestShop.waitUntil(screen::isFinishing);
    }

    @Test
    public void weiboAndWechatSignInAreRefusedAndNobodyIsLoggedIn() {
        login.findViewById(R.id.btn_login_sina).performClick();
        login.findViewById(R.id.btn_login_weichat).performClick();
        // Idling runs whatever the two taps posted to the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserManagerControl.isLogin());
        assertFalse(screen.isFinishing());
        // No third-party sign-in screen was started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void failedWechatSignInClosesTheLoadingDialog() {
        login.findViewById(R.id.btn_login_weichat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        // The dialog was created, but it must be dismissed after the failed sign-in; a dialog that
        // is still showing fails with this message.
        assertFalse("the loading dialog is still showing", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserManagerControl.isLogin());
    }
}
