/*
 * Wraps the coupon endpoints of a CouponApi: listing coupons, fetching invite and share codes,
 * redeeming a code, looking up one coupon, finding coupons usable for a set of art items, and
 * reading coupon statistics. Every public request method follows the same path: the API observable
 * goes through wrapObservable, is subscribed with a data consumer and an error consumer, and the
 * subscription is handed to addSubscription. Results and errors are reported through
 * pushSuccessData and pushErrorData under the matching ID_* constant, so a callback must switch on
 * that ID to know which call answered.
 */
package com.sydedex.controller;

import com.sydedex.api.ApiServiceFactory;
import com.sydedex.api.CouponApi;
import com.sydedex.bean.Coupon;
import com.sydedex.bean.CouponArtItem;
import com.sydedex.bean.CouponCode;
import com.sydedex.bean.CouponStats;
import com.sydedex.bean.ExchangeCoupon1;
import com.sydedex.bean.JsonCoupon;
import com.sydedex.protocol.mode.request.body.BodyArtIds;
import com.sydedex.protocol.mode.response.OkEmpty;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CouponController extends BaseController {

    private CouponApi couponApi;

    /**
     * Unlike CopyController, the flags are not handed to super; they are registered through
     * addHooks only after the API service exists.
     */
    private CouponController(Callback callback, int... validFlags) {
        super(callback);
        couponApi = ApiServiceFactory.createService(CouponApi.class);
        addHooks(validFlags);
    }

    public static CouponController getInstance(Callback callback, int... validFlags) {
        return new CouponController(callback, validFlags);
    }

    /**
     * The seven IDs 1 to 7 are distinct within this class, and each request method reports under
     * exactly one of them.
     */
    public static final int ID_GET_COUPONS = 1;
    public static final int ID_GET_COUPON_CODE = 2;
    public static final int ID_EXCHANGE_COUPON_CODE = 3;
    public static final int ID_GET_SHARE_COUPON = 4;
    public static final int ID_GET_COUPON_BY_ID = 5;
    public static final int ID_GET_COUPON_AVAILABLE = 6;
    public static final int ID_GET_COUPON_STATS = 7;


    /**
     * All four paging arguments are passed as strings straight to couponList, with no conversion
     * or checks.
     */
    public void getAllCoupons(String show_all, String before, String after, String limit) {
        addSubscription(wrapObservable(couponApi.couponList(show_all, before, after, limit))
                .subscribe(new Action1<JsonCoupon>() {
                    @Override
                    public void call(JsonCoupon jsonCoupon) {
                        pushSuccessData(ID_GET_COUPONS, jsonCoupon);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors go to pushErrorData under the same ID as success; there is no
                        // separate error ID.
                        pushErrorData(ID_GET_COUPONS, throwable);
                    }
                }));

    }

    /**
     * 获取邀请码
     */
    public void getInviteCode() {
        addSubscription(wrapObservable(couponApi.getInviteCode())
                .subscribe(new Action1<CouponCode>() {
                    @Override
                    public void call(CouponCode couponCode) {
                        pushSuccessData(ID_GET_COUPON_CODE, couponCode);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pushErrorData(ID_GET_COUPON_CODE, throwable);
                    }
                }));
    }

    /**
     * 兑换邀请码
     *
     * @param pwd 可能为卡密 可能为邀请码
     */
    public void ExchangeCouponCode(String pwd) {
        // The code is wrapped into an ExchangeCoupon1 request body by its build method; the reply
        // is typed OkEmpty, and that object itself is what success pushes.
        addSubscription(wrapObservable(couponApi.exchangeCoupon1(ExchangeCoupon1.build(pwd)))
                .subscribe(new Action1<OkEmpty>() {
                    @Override
                    public void call(OkEmpty o) {
                        pushSuccessData(ID_EXCHANGE_COUPON_CODE, o);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pushErrorData(ID_EXCHANGE_COUPON_CODE, throwable);
                    }
                }));
    }

    /**
     * 获得分享码
     */
    public void getShareCode() {
        // Returns the same CouponCode type as getInviteCode, so the two replies can only be told
        // apart by ID_GET_SHARE_COUPON versus ID_GET_COUPON_CODE.
        addSubscription(wrapObservable(couponApi.getShareCode())
                .subscribe(new Action1<CouponCode>() {
                    @Override
                    public void call(CouponCode couponCode) {
                        pushSuccessData(ID_GET_SHARE_COUPON, couponCode);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pushErrorData(ID_GET_SHARE_COUPON, throwable);
                    }
                }));
    }

    /**
     * coupon_id is passed on as given; no check is made here for null or empty values.
     */
    public void getCouponById(String coupon_id) {
        addSubscription(wrapObservable(couponApi.getCouponById(coupon_id))
                .subscribe(new Action1<Coupon>() {
                    @Override
                    public void call(Coupon coupon) {
                        pushSuccessData(ID_GET_COUPON_BY_ID, coupon);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pushErrorData(ID_GET_COUPON_BY_ID, throwable);
                    }
                }));
    }

    public void getCouponAvailable(ArrayList<CouponArtItem> ids) {
        // The art items are packed into one request body with BodyArtIds.build, and the reply is a
        // list of Coupon.
        addSubscription(wrapObservable(couponApi.getCouponAvailable(BodyArtIds.build(ids)))
                .subscribe(new Action1<List<Coupon>>() {
                    @Override
                    public void call(List<Coupon> coupons) {
                        pushSuccessData(ID_GET_COUPON_AVAILABLE, coupons);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pushErrorData(ID_GET_COUPON_AVAILABLE, throwable);
                    }
                }));
    }

    /**
     * Takes no arguments; the CouponStats reply is pushed unchanged.
     */
    public void getCouponStats() {
        addSubscription(wrapObservable(couponApi.getCouponStats())
                .subscribe(new Action1<CouponStats>() {
                    @Override
                    public void call(CouponStats couponStats) {
                        pushSuccessData(ID_GET_COUPON_STATS, couponStats);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pushErrorData(ID_GET_COUPON_STATS, throwable);
                    }
                }));
    }
}
