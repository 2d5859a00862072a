/*
 * Fetches copy records through a CopyApi service and reports each outcome to the callback held by
 * BaseController, keyed by an ID constant. Each request method wraps the API observable,
 * subscribes with one consumer for data and one for errors, and registers the subscription through
 * addSubscription. Success and failure share the same ID, so a listener tells them apart only by
 * which push it receives.
 */
package com.sydedex.controller;

import com.sydedex.api.ApiServiceFactory;
import com.sydedex.api.CopyApi;
import com.sydedex.bean.Copy;

import java.util.List;

import rx.functions.Action1;

public class CopyController extends BaseController {

    private CopyApi copyApi;

    /**
     * Request IDs are only unique within this class; other controllers here also use 1 and 2.
     */
    public static final int ID_ALL_COPY = 1;
    public static final int ID_ONE_COPY = 2;

    private CopyController(Callback callback, int... validFlags) {
        super(callback, validFlags);
        copyApi = ApiServiceFactory.createService(CopyApi.class);
    }

    /**
     * For hook screens, which then call hookIds.
     */
    public CopyController() {
        // The lone null binds to callback, and validFlags becomes an empty array.
        this(null);
    }

    public static CopyController getInstance(Callback callback, int... validFlags) {
        return new CopyController(callback, validFlags);
    }

    public void getAllCopy() {
        addSubscription(wrapObservable(copyApi.getAllCopy())
                .subscribe(new Action1<List<Copy>>() {
                    @Override
                    public void call(List<Copy> copies) {
                        pushSuccessData(ID_ALL_COPY, copies);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pushErrorData(ID_ALL_COPY, throwable);
                    }
                }));
    }

    public void getCopyById(int section_id) {
        // The int id is turned into text by string concatenation, so 42 is sent as "42".
        addSubscription(wrapObservable(copyApi.getCopyById(section_id + ""))
                .subscribe(new Action1<Copy>() {
                    @Override
                    public void call(Copy copy) {
                        pushSuccessData(ID_ONE_COPY, copy);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pushErrorData(ID_ONE_COPY, throwable);
                    }
                }));
    }
}
