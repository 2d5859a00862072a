/*
 * Checks the settings, feedback and FAQ screens opened from the drawer of a MainActivity that
 * setUp builds anew for each test. Settings is checked against a real file in the cache directory
 * and against release records published on TestShop's server; feedback is checked against what the
 * server stored. open clicks a drawer entry and builds a FragmentActivity from the intent the main
 * screen started. No test here logs in.
 */
package com.sydedex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.common.FragmentActivity;
import com.sydedex.ui.AppUpdateActivityDialog;
import com.sydedex.ui.main.MainActivity;
import com.sydedex.ui.user.FaqActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** Settings, feedback and FAQ, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Built in setUp after Account.fresh(), so each test has its own main screen.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Account.fresh();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Account.restore();
    }

    private FragmentActivity open(int drawerEntry) {
        main.findViewById(drawerEntry).performClick();
        return Robolectric.buildActivity(FragmentActivity.class, Account.started(main)).setup().get();
    }

    /** Cache size and clearing, and the update check against the server's release record. */
    @Test
    public void cacheAndUpdateCheck() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 * 512 * 1024 bytes is 1.5 MiB, which the settings screen shows as 1.5M.
            out.write(new byte[3 * 512 * 1024]);
        }
        FragmentActivity settings = open(R.id.tv_setting);
        assertEquals("1.5M", Account.text(settings, R.id.tv_cache_size));
        settings.findViewById(R.id.rl_clean_cache).performClick();
        // The test polls for 0M rather than reading once, then checks the file itself is gone.
        TestShop.waitUntil(() -> Account.text(settings, R.id.tv_cache_size).equals("0M"));
        assertFalse(cached.exists());

        // Release 1, version 1.0, is published as the latest, so the check reports 已是最新版本.
        TestShop.server().publishRelease(1, "1.0", "当前版本", null, false);
        assertEquals("已是最新版本", Account.clickForToast(settings, R.id.rl_check_version));
        // A higher release with a download URL and a tip should open AppUpdateActivityDialog
        // carrying that tip.
        TestShop.server().publishRelease(2, "1.1", "新的画框", "http://127.0.0.1/app-1.1.apk", false);
        try {
            settings.findViewById(R.id.rl_check_version).performClick();
            // A one-element array lets the lambda keep the intent it saw, since a lambda can only
            // capture effectively final locals.
            Intent[] update = new Intent[1];
            TestShop.waitUntil(() -> (update[0] = Account.started(settings)) != null);
            assertEquals(AppUpdateActivityDialog.class.getName(), update[0].getComponent().getClassName());
            assertEquals("新的画框", update[0].getStringExtra("tip"));
        } finally {
            // Republishing release 1 in finally leaves no pending update for later tests even if
            // an assertion above fails.
            TestShop.server().publishRelease(1, "1.0", "当前版本", null, false);
        }

        View crashLog = settings.findViewById(R.id.view_enable_log_crash);
        // Four plain taps, then a fifth that is checked for the 已开启CrashLog toast.
        for (int i = 0; i < 4; i++) {
            crashLog.performClick();
        }
        assertEquals("已开启CrashLog", Account.clickForToast(crashLog));
    }

    /** Feedback needs its content; sent, the server holds it with the contact and the screen closes. */
    @Test
    public void feedbackReachesTheServer() {
        FragmentActivity feedback = open(R.id.tv_help_feedback);
        // Counting first lets the check find exactly one new entry even when the server already
        // holds others.
        int before = TestShop.server().feedback().size();
        // Sending with no content is refused with enter_feedback.
        assertEquals(feedback.getString(R.string.enter_feedback), Account.clickForToast(feedback, R.id.tv_title_right));
        Account.type(feedback, R.id.et_content, "希望多一些版画");
        Account.type(feedback, R.id.et_contact, "reader@example.com");
        assertEquals(feedback.getString(R.string.feedback_success), Account.clickForToast(feedback, R.id.tv_title_right));
        assertTrue(feedback.isFinishing());

        List<JsonObject> all = TestShop.server().feedback();
        assertEquals(before + 1, all.size());
        // The entry just sent is taken as the last one in the server's list.
        JsonObject sent = all.get(all.size() - 1);
        assertEquals("希望多一些版画", sent.get("content").getAsString());
        assertEquals("reader@example.com", sent.get("contact").getAsString());
        assertEquals("android", sent.get("platform").getAsString());
    }

    /** FAQ sections open and close on a tap. */
    @Test
    public void faqSectionsToggle() {
        main.findViewById(R.id.tv_faq).performClick();
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, Account.started(main)).setup().get();
        View order = faq.findViewById(R.id.tv_faq_order_content);
        View contact = faq.findViewById(R.id.tv_faq_contact_us_content);
        // Initial visibility is read first, so the test checks that each tap flips it rather than
        // expecting a fixed state.
        boolean orderShown = order.getVisibility() == View.VISIBLE;
        boolean contactShown = contact.getVisibility() == View.VISIBLE;
        faq.findViewById(R.id.tv_faq_order).performClick();
        faq.findViewById(R.id.tv_faq_contact_us).performClick();
        assertEquals(!orderShown, order.getVisibility() == View.VISIBLE);
        assertEquals(!contactShown, contact.getVisibility() == View.VISIBLE);
    }
}
