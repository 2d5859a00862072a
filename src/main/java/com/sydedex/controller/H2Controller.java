/*
 * Fetches featured content from an H2Api built by createH2Service, not by the createService used
 * by most controllers here. It pushes the ResponseFeatured reply or the error under ID_FEATURED.
 */
package com.sydedex.controller;

import com.sydedex.api.ApiServiceFactory;
import com.sydedex.api.H2Api;
import com.sydedex.bean.request.ResponseFeatured;

import rx.functions.Action1;

public class H2Controller extends BaseController {
    private H2Api h2Api;
    public static final int ID_FEATURED = 1;

    /**
     * The constructor is public, unlike most controllers here, and validFlags go both to super and
     * to addHooks.
     */
    public H2Controller(Callback callback, int... validFlags) {
        super(callback, validFlags);
        h2Api = ApiServiceFactory.createH2Service(H2Api.class);
        addHooks(validFlags);
    }

    public static H2Controller getInstance(Callback callback, int... validFlags) {
        return new H2Controller(callback, validFlags);
    }

    public void getFeaturedData() {
        addSubscription(wrapObservable(h2Api.getFeaturedData())
                .subscribe(new Action1<ResponseFeatured>() {
                    @Override
                    public void call(ResponseFeatured featured) {
                        pushSuccessData(ID_FEATURED, featured);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pushErrorData(ID_FEATURED, throwable);
                    }
                }));
    }

}
