/*
 * Checks rules of the old artist page: an institution lists its member artists, following can be
 * toggled, share does nothing while the artist's info is missing, and follow without a session
 * opens the old login. The open helper starts ArtistActivity for a user id and stores the screen
 * and its list in fields that the tests read. Tests then wait for the data they need themselves.
 * Follow state is read back from the server's user API as well as from the adapter.
 */
package com.sydedex.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.art.ArtistActivity;
import com.sydedex.art.adapter.ArtistAdapter;
import com.sydedex.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Institutions and following on the old artist page. */
@RunWith(RobolectricTestRunner.class)
public class ArtistRulesTest {

    /**
     * Set by open() or by a test directly, and read by the steps that look up rows.
     */
    private ArtistActivity screen;
    private RecyclerView rows;

    @Before
    public void setUp() {
        LoginSteps.loggedOut();
    }

    @After
    public void tearDown() {
        LoginSteps.closeAll();
    }

    /**
     * Waits only for the adapter, then idles so the rows are laid out; each test waits for
     * whatever list it needs on top of that.
     */
    private ArtistAdapter open(String userId) {
        screen = LoginSteps.open(ArtistActivity.class, new Intent().putExtra("userId", userId));
        rows = screen.findViewById(R.id.rv_artists);
        TestShop.waitUntil(() -> rows.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return (ArtistAdapter) rows.getAdapter();
    }

    /**
     * Reads is_follow from the server's copy of the user, which the adapter's own state is checked
     * against.
     */
    private boolean following(String userId) {
        return LoginSteps.api("GET", "/v1/users/" + userId).getAsJsonObject().get("is_follow").getAsBoolean();
    }

    @Test
    public void institutionListsItsMemberArtists() {
        ArtistAdapter page = open("31");
        // Institution 31's member list must have arrived before tab 2 is selected.
        TestShop.waitUntil(() -> page.getRpArtList() != null);
        rows.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Tab index 2 fills row 2's ll_artist with one child per member, two here.
        page.getOnTabClickListener().tabClickListener(2);
        ViewGroup members = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_artist);
        assertEquals(2, members.getChildCount());
        assertEquals("陈山", LoginSteps.text(members.getChildAt(0), R.id.tv_name));
        assertEquals("王青", LoginSteps.text(members.getChildAt(1), R.id.tv_name));
    }

    /** The follow button follows, and a second tap unfollows: is_follow comes as a boolean. */
    @Test
    public void followThenUnfollow() {
        LoginSteps.logIn();
        ArtistAdapter page = open("13");
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_follow).performClick();
        // The adapter's user info flips first; the server is then asked to confirm it.
        TestShop.waitUntil(() -> page.getUserInfo().getIs_follow());
        assertTrue(following("13"));
        // Idling lets row 0 rebind with the new state before the second tap, which must unfollow.
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_follow).performClick();
        TestShop.waitUntil(() -> !page.getUserInfo().getIs_follow());
        assertFalse(following("13"));
    }

    /** Share on the page of an artist whose info never comes (the server knows no such user) does nothing. */
    @Test
    public void shareBeforeTheArtistsInfoDoesNothing() {
        screen = LoginSteps.open(ArtistActivity.class, new Intent().putExtra("userId", "9999"));
        // The server knows no user 9999, so a toast is the sign that the page got its answer.
        TestShop.waitUntil(() -> ShadowToast.shownToastCount() > 0);
        rows = screen.findViewById(R.id.rv_artists);
        // With no info, the page never sets an adapter on its list.
        assertNull(rows.getAdapter());
        // the share item (100) of the page's toolbar
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(100, 0);
        // No activity was started, so the share did nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void loggedOutFollowOpensTheOldLogin() {
        // No logIn here, so tapping follow must lead to LoginActivity.
        open("12");
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_follow).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
