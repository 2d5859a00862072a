/*
 * Reads the full channel list and the user's channels, and replaces the user's channels, through
 * the ApiClient singleton, forwarding each result or RetrofitError to the inherited pushToHook or
 * handleError under the ids 1, 2 and 3 below.
 */
package com.sydedex.controller;

import com.sydedex.bean.Channel;
import com.sydedex.communication.ApiClient;
import com.sydedex.protocol.mode.request.body.BodyChannels;
import com.sydedex.protocol.mode.response.OkEmpty;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChannelController extends com.sydedex.controller.base.BaseController {
    public static final int ID_ALL_CHANNEL = 1;
    public static final int ID_USER_CHANNEL = ID_ALL_CHANNEL + 1;
    public static final int ID_RESET_USER_CHANNEL = ID_USER_CHANNEL + 1;

    public void getAllChannel() {
        // The first argument is always the literal string "true".
        ApiClient.getInstance().getAllChannel("true", new Callback<List<Channel>>() {

            @Override
            public void success(List<Channel> allChannels, Response response) {
                pushToHook(ID_ALL_CHANNEL, allChannels);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(ID_ALL_CHANNEL, error);
            }
        });
    }

    public void getUserChannel() {
        // The user's channels come back as plain strings and are pushed as the list itself.
        ApiClient.getInstance().getUserChannels(new Callback<List<String>>() {
            @Override
            public void success(List<String> strings, Response response) {
                pushToHook(ID_USER_CHANNEL, strings);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(ID_USER_CHANNEL, error);
            }
        });
    }

    public void resetUserChannels(BodyChannels bodyChannels) {
        // The whole BodyChannels is sent as given; success carries only the empty response.
        ApiClient.getInstance().resetUserChannels(bodyChannels, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty jsonEmpty, Response response) {
                pushToHook(ID_RESET_USER_CHANNEL, jsonEmpty);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(ID_RESET_USER_CHANNEL, error);
            }
        });
    }
}
