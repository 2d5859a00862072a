/*
 * Logs in through the old login screen, in LOGIN mode, with a user created beforehand. It types
 * the account and password, taps login and waits for the screen to finish. It then checks the
 * session in UserManagerControl and in the server's /v1/me answer.
 */
package com.sydedex.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

/** The old login screen, started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        LoginSteps.loggedOut();
    }

    @After
    public void tearDown() {
        LoginSteps.closeAll();
    }

    @Test
    public void logInWithAccountAndPassword() {
        String phone = LoginSteps.newUser();
        LoginActivity screen = LoginSteps.open(LoginActivity.class, new Intent().putExtra("mode", LoginActivity.LOGIN));
        View login = LoginSteps.top(screen);
        LoginSteps.type(login, R.id.et_account, phone);
        LoginSteps.type(login, R.id.et_password, LoginSteps.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // The screen finishing marks a completed login, so the session is checked only after it.
        TestShop.waitUntil(screen::isFinishing);
        assertTrue(UserManagerControl.isLogin());
        // The default name is 用户 plus the phone from index 7 on, so for an 11-digit phone its last
        // four digits.
        assertEquals("用户" + phone.substring(7), UserManagerControl.getName());
        assertEquals(phone, LoginSteps.api("GET", "/v1/me").getAsJsonObject().get("phone").getAsString());
        assertEquals(phone, UserManagerControl.getAccount());
    }
}
