/*
 * Fetches the inquiry list through the shared ApiClient and reports the reply, or its error status
 * and message, to hooks under INQUIRY_LIST.
 */
package com.sydedex.controller;

import com.sydedex.communication.ApiClient;
import com.sydedex.communication.SydedexErrorHandler;
import com.sydedex.protocol.mode.common.Inquiry;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class InquiryControl extends com.sydedex.controller.base.BaseController {

    public static final int INQUIRY_LIST = 0;

    /**
     * The private constructor and the lazy getter below give one shared instance, created on the
     * first call to getInstance.
     */
    private static InquiryControl mInquiryControl;

    private InquiryControl() {
    }

    public static InquiryControl getInstance() {
        if (mInquiryControl == null) {
            mInquiryControl = new InquiryControl();
        }
        return mInquiryControl;
    }

    public void getInquiryList() {
        ApiClient.getInstance().inquiryList(new Callback<ArrayList<Inquiry>>() {
            @Override
            public void success(ArrayList<Inquiry> inquiries, Response response) {
                pushToHook(INQUIRY_LIST, inquiries);
            }

            @Override
            public void failure(RetrofitError error) {
                // The cast succeeds only when the failure's cause is a SydedexErrorHandler; any
                // other cause throws ClassCastException here.
                SydedexErrorHandler handler = (SydedexErrorHandler) error.getCause();
                // The status comes from the SydedexErrorHandler cause, the message from the
                // RetrofitError.
                pushErrorToHook(INQUIRY_LIST, handler.getStatus(), error.getMessage());
            }
        });
    }
}
