/*
 * Hosts a CouponFragment in one of three modes, chosen from the launch intent: COUPON_LIST_ALL
 * with a redeem-code box and a count, COUPON_ART_SINGLE_AVAILABLE for one artwork id and quantity,
 * or COUPON_ART_LIST_AVAILABLE for a list of CouponArtItem entries. The launch methods set the
 * extras, and initViews works out the mode from them, sets up or hides the redeem and count rows,
 * and puts the matching fragment into fl_content. In COUPON_LIST_ALL, a tap on tv_exchange sends
 * the code through CouponController, and onSuccess updates the count and reloads the list.
 */
package com.sydedex.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.bean.CouponArtItem;
import com.sydedex.bean.CouponStats;
import com.sydedex.controller.CouponController;
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.ui.BaseActivity;

import java.util.ArrayList;

public class CouponActivity extends BaseActivity {

    public static final int COUPON_LIST_ALL = 0;

    public static final int COUPON_ART_SINGLE_AVAILABLE = 1;

    public static final int COUPON_ART_LIST_AVAILABLE = 2;

    private EditText etCouponCode;

    private TextView tvCouponNumber;

    private TextView tvExchange;

    private Fragment couponFragment;

    /**
     * Stays COUPON_LIST_ALL unless initViews finds artwork extras in the intent.
     */
    private int type = COUPON_LIST_ALL;

    private String artId;
    private String qty;

    private ArrayList<CouponArtItem> couponArtItems;

    @Override
    protected void initParams() {
        setContentView(R.layout.fragment_coupon_layout);
        mainController = CouponController.getInstance(this, 3);
    }

    @Override
    protected void initViews() {
        super.initViews();

        artId = getIntent().getStringExtra("art_id");
        qty = getIntent().getStringExtra("qty");
        couponArtItems = getIntent().getParcelableArrayListExtra("art_id_list");
        // Either extra on its own picks the single mode. The list check comes after it, so an
        // intent carrying both ends up in COUPON_ART_LIST_AVAILABLE. Example:
        // launchForResult(activity, "12", null, code) still gives the single mode, with qty null.
        if (artId != null || qty != null) {
            type = COUPON_ART_SINGLE_AVAILABLE;
        }
        if (couponArtItems != null) {
            type = COUPON_ART_LIST_AVAILABLE;
        }

        switch (type) {
            case COUPON_LIST_ALL:
                // Only this branch looks up the redeem views, so tvExchange, tvCouponNumber and
                // etCouponCode stay null in the two artwork modes.
                tvExchange = (TextView) findViewById(R.id.tv_exchange);
                tvCouponNumber = (TextView) findViewById(R.id.tv_coupon_number);
                etCouponCode = (EditText) findViewById(R.id.et_coupon_code);

                if (tvExchange != null) {
                    tvExchange.setOnClickListener(this);
                }

                // Keeps the soft keyboard hidden when the screen opens, even with the code field
                // on it. The window resizes when the keyboard does appear.
                hiddenKeyBoardFistIn();

                ((CouponController) mainController).getCouponStats();

                couponFragment = CouponFragment.newInstance(type);
                break;
            case COUPON_ART_SINGLE_AVAILABLE:
                // The artwork modes hide the redeem row and the count row, and pass their artwork
                // data to the fragment through its arguments.
                findViewById(R.id.ll_exchange_code).setVisibility(View.GONE);
                findViewById(R.id.ll_coupon_number).setVisibility(View.GONE);
                couponFragment = CouponFragment.newInstance(type, artId, qty);
                break;
            case COUPON_ART_LIST_AVAILABLE:
                findViewById(R.id.ll_exchange_code).setVisibility(View.GONE);
                findViewById(R.id.ll_coupon_number).setVisibility(View.GONE);
                couponFragment = CouponFragment.newInstance(type, couponArtItems);
                break;
            // type only ever holds one of the three constants above, so this branch is not
            // reached.
            default:
                return;
        }

        // replace, unlike add, leaves a single fragment in fl_content.
        if (couponFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, couponFragment)
                    .commit();
        }
    }

    private void hiddenKeyBoardFistIn() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public String getLabel() {
        return getResources().getString(R.string.coupon);
    }

    public static void launch(Context context) {
        Intent i = new Intent(context, CouponActivity.class);
        context.startActivity(i);
    }

    /**
     * Either value may be null. initViews switches to the single-artwork mode when at least one of
     * them is set.
     */
    public static void launchForResult(Activity context, String artId, String qty, int requestCode) {
        Intent i = new Intent(context, CouponActivity.class);
        i.putExtra("art_id", artId);
        i.putExtra("qty", qty);
        context.startActivityForResult(i, requestCode);
    }

    public static void launchForResult(Activity context, ArrayList<CouponArtItem> couponArtItems, int requestCode) {
        Intent i = new Intent(context, CouponActivity.class);
        i.putParcelableArrayListExtra("art_id_list", couponArtItems);
        context.startActivityForResult(i, requestCode);
    }

    @Override
    public void onSuccess(int method, Object content) {
        super.onSuccess(method, content);
        switch (method) {
            // After a successful exchange, the stats are fetched again and the fragment's list is
            // refreshed, so both pick up the change.
            case 3:
                SydedexToastUtil.showShoreToast(getActivity(),
                        getResources().getString(R.string.coupon_exchange_success));
                ((CouponController) mainController).getCouponStats();
                ((CouponFragment) couponFragment).startRefresh();
                break;
            case 7:
                // content arrives as a CouponStats. Appending an empty string turns its available
                // count into text.
                CouponStats couponStats = (CouponStats) content;
                tvCouponNumber.setText(couponStats.getAvailable() + "");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_exchange:
                // A code that is empty after trimming is refused with a toast. Otherwise the
                // untrimmed text is sent.
                if (checkCode()) {
                    ((CouponController) mainController).ExchangeCouponCode(etCouponCode.getText().toString());
                }
                break;
        }
    }

    private boolean checkCode() {
        boolean ok = true;
        if (etCouponCode.getText().toString().trim().length() == 0) {
            SydedexToastUtil.showShoreToast(getActivity(),
                    getResources().getString(R.string.coupon_could_not_empty));
            ok = false;
        }
        return ok;
    }
}
