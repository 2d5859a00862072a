/*
 * Robolectric tests of the update check. Building MainActivity starts AppUpdateService, which the
 * helper runs by hand. Any activity the service starts is then built as an
 * AppUpdateActivityDialog. The server's release record decides the outcome: version 1 matches the
 * installed app and opens no prompt, a higher version opens one, and the forced flag changes how
 * back and cancel behave. Tests publish newer records on the shared server, so tearDown
 * republishes the version-1 record.
 */
package com.sydedex.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.service.AppUpdateService;
import com.sydedex.ui.AppUpdateActivityDialog;
import com.sydedex.ui.main.MainActivity;

import artshop.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** App update: the main screen's update check against the server's release record (the app is version 1). */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private Application app;
    /**
     * The shared test server, on which tests publish release records.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        Start.fresh();
        server = TestShop.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The seed's record: the installed release.
        server.publishRelease(1, "1.0", "当前版本", null, false);
    }

    /** Runs the update check the main screen starts; returns the prompt it opened, if any. */
    private AppUpdateActivityDialog checkFromMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records a started service without running it, so the intent MainActivity
        // sent is taken from its shadow and the service is driven below.
        Intent check = shadowOf(main).getNextStartedService();
        assertEquals(AppUpdateService.class.getName(), check.getComponent().getClassName());
        // Drops activities MainActivity started during setup, so the next started activity can
        // only come from the service.
        shadowOf(app).clearNextStartedActivities();
        // startCommand(0, 1) passes no flags and start id 1.
        ServiceController<AppUpdateService> service = Robolectric.buildService(AppUpdateService.class, check)
                .create().startCommand(0, 1);
        // The service checks asynchronously and stops itself when it is done; once it has stopped,
        // any prompt has already been started.
        TestShop.waitUntil(() -> shadowOf(service.get()).isStoppedBySelf());
        Intent prompt = shadowOf(app).getNextStartedActivity();
        // A null intent means the check found nothing newer to offer.
        return prompt == null ? null : Robolectric.buildActivity(AppUpdateActivityDialog.class, prompt).setup().get();
    }

    @Test
    public void installedReleaseOpensNoPrompt() {
        assertNull(checkFromMainScreen());
    }

    /** A newer release shows its notes; update hands its apk address to the download manager. */
    @Test
    public void newerReleasePromptsAndDownloadsItsApk() {
        // The expected download address is built from the server's base URL and is compared as a
        // string with the enqueued request.
        String apk = server.baseUrl() + "/apk/artshop-1.1.apk";
        // Version 2 is above the installed 1 and not forced.
        server.publishRelease(2, "1.1", "修复若干问题", apk, false);
        AppUpdateActivityDialog prompt = checkFromMainScreen();
        assertEquals("修复若干问题", ((TextView) prompt.findViewById(R.id.tv_update_desc)).getText().toString());

        prompt.findViewById(R.id.confirm).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // One request proves the click enqueued a single download.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(apk, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertTrue(prompt.isFinishing());
    }

    /** A forced update ignores back; cancel closes the app's screens. */
    @Test
    public void forcedUpdateIgnoresBackAndCancelExits() {
        server.publishRelease(2, "1.1", "必须更新", server.baseUrl() + "/apk/artshop-1.1.apk", true);
        // This main screen is kept so the test can check that cancel finishes it; the helper
        // builds its own main screen for the check.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUpdateActivityDialog prompt = checkFromMainScreen();

        prompt.onBackPressed();
        // Gives the dialog a second of main-looper time to act on back before asserting that it
        // stayed open.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(prompt.isFinishing());
        prompt.findViewById(R.id.cancel).performClick();
        assertTrue(prompt.isFinishing());
        // Cancel on a forced update also finishes the app's other screens, seen here on the main
        // screen built earlier.
        assertTrue(main.isFinishing());
    }
}
