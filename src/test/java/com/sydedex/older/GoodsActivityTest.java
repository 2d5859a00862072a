/*
 * Sends a comment from the old art detail page of art 5 as a logged-in user, then opens the full
 * comment list. Row 4 of the detail list holds the comment box, and its counter is expected to
 * rise by one after the send. The new comment must then come first in the full list, with the
 * user's name.
 */
package com.sydedex.older;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.goods.GoodsActivity;
import com.sydedex.goods.adapter.GoodsDetailAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The old art detail page, started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest {

    @Before
    public void setUp() {
        LoginSteps.loggedOut();
    }

    @After
    public void tearDown() {
        LoginSteps.closeAll();
    }

    /** A comment sent from the page is in the full comment list the server gives back. */
    @Test
    public void commentIsSentAndListed() {
        LoginSteps.logIn();
        GoodsActivity screen = LoginSteps.open(GoodsActivity.class, new Intent().putExtra("artId", "5"));
        RecyclerView rows = screen.findViewById(R.id.rv_goods_detail);
        // The comment list must have arrived, since row 4's counter and the all-comments link
        // depend on it.
        TestShop.waitUntil(() -> rows.getAdapter() != null
                && ((GoodsDetailAdapter) rows.getAdapter()).getCommentListDetail() != null);
        assertEquals("蓝色房间", ((android.support.v7.widget.Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        MainSteps.rowsFillTheWidth(rows);
        rows.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        View comments = rows.findViewHolderForAdapterPosition(4).itemView;
        // The expected header is built before sending: a count of "3" gives 评论4条.
        String after = "评论" + (Integer.parseInt(((GoodsDetailAdapter) rows.getAdapter()).getArtDetail().getComments_count()) + 1) + "条";
        LoginSteps.type(comments, R.id.et_content, "颜色很安静");
        comments.findViewById(R.id.btn_send).performClick();
        // The holder is looked up again on every check, because row 4 may be rebound when the
        // count changes.
        TestShop.waitUntil(() -> after.equals(((TextView) rows.findViewHolderForAdapterPosition(4).itemView
                .findViewById(R.id.tv_comment_num)).getText().toString()));
        rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_all_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView all = screen.findViewById(R.id.rv_comment_list);
        // The full list is filled asynchronously in rv_comment_list.
        TestShop.waitUntil(() -> all.getAdapter().getItemCount() > 0);
        View first = all.findViewHolderForAdapterPosition(0).itemView;
        // The newest comment is first in the list, and it carries the logged-in user's name.
        assertEquals("颜色很安静", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(UserManagerControl.getName(), ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
    }
}
