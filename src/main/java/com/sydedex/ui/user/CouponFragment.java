/*
 * Lists coupons for CouponActivity in the mode given by the type argument: every coupon, paged
 * with the before and after values of the base list, or the coupons available for one artwork or
 * for a list of CouponArtItem entries. initParams reads the arguments and builds the adapter.
 * loadListData asks CouponController for the data. A tap on a coupon hands it back to the calling
 * activity as its result.
 */
package com.sydedex.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sydedex.adapter.AdapterCallback;
import com.sydedex.adapter.CouponAdapter;
import com.sydedex.bean.Coupon;
import com.sydedex.bean.CouponArtItem;
import com.sydedex.controller.CouponController;
import com.sydedex.ui.BaseListFragment2;
import com.sydedex.utils.ToastUtils;

import java.util.ArrayList;

public class CouponFragment extends BaseListFragment2 implements AdapterCallback {

    private int type = CouponActivity.COUPON_LIST_ALL;

    private String artId;
    private String qty;
    private ArrayList<CouponArtItem> couponArtItems;

    @Override
    protected void initParams() {
        super.initParams();
        mainController = CouponController.getInstance(this, 1);

        Bundle bundle = getArguments();
        // The bundle is set only by the newInstance methods below. A fragment created any other
        // way has no arguments, and this call then has nothing to read from.
        type = bundle.getInt("type");

        if (type == CouponActivity.COUPON_ART_SINGLE_AVAILABLE) {
            artId = bundle.getString("art_id");
            qty = bundle.getString("qty");
            // A missing id or quantity shows a warning toast and returns before the adapter is
            // built.
            if (artId == null || qty == null) {
                ToastUtils.showShortToast(getActivity(), "作品id和数量可能有问题");
                return;
            }
        }

        if (type == CouponActivity.COUPON_ART_LIST_AVAILABLE) {
            couponArtItems = bundle.getParcelableArrayList("art_id_list");
            if (couponArtItems == null) {
                ToastUtils.showShortToast(getActivity(), "作品列表可能有问题");
                return;
            }
        }

        // The adapter gets this fragment as its AdapterCallback, so taps on coupons arrive at
        // onAdapterClick.
        adapter = new CouponAdapter(getActivity(), this, type);

    }

    @Override
    protected void loadListData() {
        switch (type) {
            case CouponActivity.COUPON_LIST_ALL:
                ((CouponController) mainController).getAllCoupons("desc", before, after, "10");
                break;
            case CouponActivity.COUPON_ART_SINGLE_AVAILABLE:
                // The single artwork id and quantity are wrapped into a one-element list, so both
                // artwork modes make the same getCouponAvailable call.
                ArrayList<CouponArtItem> artItems = new ArrayList<>();
                CouponArtItem couponArtItem = new CouponArtItem();
                couponArtItem.setArt_id(artId);
                couponArtItem.setQty(qty);
                artItems.add(couponArtItem);
                ((CouponController) mainController).getCouponAvailable(artItems);
                break;
            case CouponActivity.COUPON_ART_LIST_AVAILABLE:
                ((CouponController) mainController).getCouponAvailable(couponArtItems);
                break;
        }
    }

    @Override
    public void onAdapterClick(int action, Object object) {
        // action is ignored, and every callback is treated as picking the given coupon.
        final Coupon coupon = (Coupon) object;
        setCouponInfo(getActivity(), coupon);
    }

    private void setCouponInfo(Activity context, Coupon coupon) {
        Intent intent = new Intent();
        intent.putExtra("coupon", coupon);
        // RESULT_OK, with the coupon under the "coupon" extra, goes to the host activity. A caller
        // that started it with launchForResult gets the coupon in its result once the activity
        // finishes.
        context.setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public static Fragment newInstance(int type) {
        Fragment fragment = new CouponFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static Fragment newInstance(int type, String artId, String qty) {
        Fragment fragment = new CouponFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("art_id", artId);
        bundle.putString("qty", qty);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static Fragment newInstance(int type, ArrayList<CouponArtItem> couponArtItems) {
        Fragment fragment = new CouponFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelableArrayList("art_id_list", couponArtItems);
        fragment.setArguments(bundle);

        return fragment;
    }

}
