/*
 * Fetches pages of hottest or newest artists through the ApiClient singleton with Retrofit
 * callbacks, and hands each result or RetrofitError to the inherited pushToHook or handleError
 * under ID_ARTS_HOTTEST or ID_ARTS_NEWEST.
 */
package com.sydedex.controller;

import com.sydedex.bean.JsonHomeUser;
import com.sydedex.communication.ApiClient;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ArtController extends com.sydedex.controller.base.BaseController {

    public static final int ID_ARTS_HOTTEST = 1;
    /**
     * Equals 2, one past ID_ARTS_HOTTEST.
     */
    public static final int ID_ARTS_NEWEST = ID_ARTS_HOTTEST + 1;

    //一次获取服务可以获取最热的多个艺术家信息，并且分页
    public void getHottestArts(String size, String is_scroll, String scroll_id) {
        // The three paging arguments are passed through as strings unchanged; the call returns at
        // once and the outcome arrives later in success or failure.
        ApiClient.getInstance().getHotArtist(size, is_scroll, scroll_id, new Callback<JsonHomeUser>() {
            @Override
            public void success(JsonHomeUser jsonHomeUser, Response response) {
                pushToHook(ID_ARTS_HOTTEST, jsonHomeUser);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(ID_ARTS_HOTTEST, error);
            }
        });
    }

    //一次获取服务可以获取最新的多个艺术家信息，并且分页
    public void getNewestArts(String size, String is_scroll, String scroll_id) {
        ApiClient.getInstance().getNewestArtist(size, is_scroll, scroll_id, new Callback<JsonHomeUser>() {
            @Override
            public void success(JsonHomeUser jsonHomeUser, Response response) {
                pushToHook(ID_ARTS_NEWEST, jsonHomeUser);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(ID_ARTS_NEWEST, error);
            }
        });
    }
}
