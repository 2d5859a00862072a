/*
 * Drives the old settings screen under Robolectric as a newly registered user: one test walks the
 * about page and the feedback form, the other logs out. Each test opens SettingActivity, gets the
 * fragment now shown in main_content through AccountSteps.top and clicks views by id. It then
 * checks what the server recorded, such as feedback entries or a device's owner, not just the
 * screen. Toasts and server state are waited for, because the answers arrive asynchronously.
 */
package com.sydedex.older;

import static com.sydedex.older.AccountSteps.newUser;
import static com.sydedex.older.AccountSteps.toast;
import static com.sydedex.older.AccountSteps.top;
import static com.sydedex.older.MainSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.app.SydedexApplication;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.protocol.mode.request.body.RQDevice;
import com.sydedex.user.setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The old settings screen: about page, feedback and log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {

    /**
     * Runs after every test, including one that failed, so the next test does not start with this
     * test's screens still open.
     */
    @After
    public void tearDown() {
        MainSteps.closeAll();
    }

    /** About shows the server's about page; feedback needs a text and then reaches the server. */
    @Test
    public void aboutPageAndFeedback() {
        // Registers a user over the API and logs in through UserManagerControl, waiting until the
        // controller reports its phone, so the settings screen opens with a session.
        newUser();
        SettingActivity screen = open(SettingActivity.class, new Intent());
        top(screen).getView().findViewById(R.id.rl_about).performClick();
        // The web view must point at the server's own base URL plus this path, so the about page
        // is served by the same server the tests talk to.
        assertEquals(TestShop.server().baseUrl() + "/wx/iartshop", ((WebView) top(screen).getView().findViewById(R.id.webView)).getUrl());
        // Back leaves the about page, and the settings list becomes the top fragment again for the
        // feedback row.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        top(screen).getView().findViewById(R.id.rl_feedback).performClick();
        Fragment feedback = top(screen);
        // The count is taken before sending, so the check below asks for exactly one more entry,
        // whatever the server already held.
        int sent = TestShop.server().feedback().size();
        feedback.getView().findViewById(R.id.btn_feedback).performClick();
        // A tap with both fields empty must show empty_content; toast() waits until the latest
        // toast has that text.
        toast(screen.getString(R.string.empty_content));
        ((EditText) feedback.getView().findViewById(R.id.et_phone)).setText("13700000009");
        ((EditText) feedback.getView().findViewById(R.id.et_feedback)).setText("画框很好看");
        feedback.getView().findViewById(R.id.btn_feedback).performClick();
        toast(screen.getString(R.string.feedback_success));

        List<JsonObject> received = TestShop.server().feedback();
        // Exactly one new entry: the earlier empty tap must not have reached the server.
        assertEquals(sent + 1, received.size());
        // The newest entry is last, and its content and contact fields carry the two inputs.
        JsonObject last = received.get(received.size() - 1);
        assertEquals("画框很好看", last.get("content").getAsString());
        assertEquals("13700000009", last.get("contact").getAsString());
    }

    /** Log out first removes this device from the server, then ends the session and opens the old login. */
    @Test
    public void logOutUnregistersTheDevice() {
        newUser();
        String device = SydedexApplication.sydedexApplication.objectId;
        UserManagerControl.getInstance().registerDevice(RQDevice.build(UserManagerControl.getId(), device, "android", null));
        // Waits until the server records an owner for the device, so the null check after log out
        // shows that log out removed it, not that registration never arrived.
        TestShop.waitUntil(() -> TestShop.server().deviceOwner(device) != null);

        SettingActivity screen = open(SettingActivity.class, new Intent());
        top(screen).getView().findViewById(R.id.btn_quit).performClick();
        // The controller reporting logged out marks the end of the quit flow, so the checks below
        // do not race it.
        TestShop.waitUntil(() -> !UserManagerControl.isLogin());
        assertNull(TestShop.server().deviceOwner(device));
        assertEquals("com.sydedex.login.LoginActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
