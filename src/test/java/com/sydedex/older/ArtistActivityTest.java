/*
 * Opens the old artist page for user 11 under Robolectric and waits until its adapter has both the
 * album list and the for-sale list. It checks the artist row and the four tabs, then switches the
 * tab row to albums. It then follows the album link into a second ArtistActivity. Robolectric only
 * records the intent of a started screen, so the test opens the album screen itself from that
 * intent.
 */
package com.sydedex.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.art.ArtistActivity;
import com.sydedex.art.adapter.ArtistAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The old artist page, started by its intent, and an album opened from it. */
@RunWith(RobolectricTestRunner.class)
public class ArtistActivityTest {

    @Before
    public void setUp() {
        LoginSteps.loggedOut();
    }

    @After
    public void tearDown() {
        LoginSteps.closeAll();
    }

    @Test
    public void artistPageShowsTheServerDataAndOpensAnAlbum() {
        ArtistActivity screen = LoginSteps.open(ArtistActivity.class, new Intent().putExtra("userId", "11"));
        RecyclerView rows = screen.findViewById(R.id.rv_artists);
        // The adapter alone is not enough: the rows below need both lists before they can be
        // bound.
        TestShop.waitUntil(() -> rows.getAdapter() != null && ((ArtistAdapter) rows.getAdapter()).getAlbumList() != null
                && ((ArtistAdapter) rows.getAdapter()).getSaleArtList() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("陈山", LoginSteps.text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));
        MainSteps.rowsFillTheWidth(rows);
        rows.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder center = rows.findViewHolderForAdapterPosition(1);
        // Row 1 is bound again at its own position, so its tab strip is built from the data that
        // has now loaded.
        rows.getAdapter().bindViewHolder(center, 1);
        // The tab strip's first child holds one view per tab, and four are expected.
        assertEquals(4, ((ViewGroup) ((ViewGroup) center.itemView.findViewById(R.id.tabs)).getChildAt(0)).getChildCount());
        rows.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        ((ArtistAdapter) rows.getAdapter()).getOnTabClickListener().tabClickListener(1);
        ViewGroup albums = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_all);
        assertEquals(View.VISIBLE, albums.getVisibility());
        assertEquals("山水系列", LoginSteps.text(albums.getChildAt(0), R.id.tv_title));
        albums.getChildAt(0).findViewById(R.id.iv_content).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        // The intent recorded by the click is opened as a new ArtistActivity, which then shows the
        // album.
        ArtistActivity album = LoginSteps.open(ArtistActivity.class, next);
        RecyclerView works = album.findViewById(R.id.rv_album);
        TestShop.waitUntil(() -> works.getAdapter().getItemCount() > 0);
        assertEquals("山水系列", ((Toolbar) album.findViewById(R.id.toolbar)).getTitle().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Each album row holds two works, read through tv_name1 and tv_name2.
        View firstRow = works.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("春山晓雾", LoginSteps.text(firstRow, R.id.tv_name1));
        assertEquals("溪山行旅", LoginSteps.text(firstRow, R.id.tv_name2));
    }
}
