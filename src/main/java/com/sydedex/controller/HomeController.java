/*
 * Requests home-screen content through the shared ApiClient using Retrofit callbacks rather than
 * observables. Each reply reaches the hooks of com.sydedex.controller.base.BaseController via
 * pushToHook or pushErrorToHook under an ID constant, and one lazily created instance is shared by
 * all callers. Most methods forward the typed reply unchanged. getHomeRecommendations instead
 * receives the raw response, reads its JSON, and builds a JsonBasePage whose items are Art,
 * SpecialSubject or Artist objects depending on each entry's type field.
 */
package com.sydedex.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sydedex.bean.Art;
import com.sydedex.bean.Artist;
import com.sydedex.bean.JsonBasePage;
import com.sydedex.bean.SpecialSubject;
import com.sydedex.communication.ApiClient;
import com.sydedex.communication.SydedexErrorHandler;
import com.sydedex.protocol.mode.common.CommonPage;
import com.sydedex.protocol.mode.request.ArtList;
import com.sydedex.protocol.mode.request.HotArts;
import com.sydedex.protocol.mode.request.LatestArts;
import com.sydedex.protocol.mode.response.ArtListDetail;
import com.sydedex.protocol.mode.response.Index;
import com.sydedex.protocol.mode.response.OfficialDetail;
import com.sydedex.protocol.mode.response.SearchDetail;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class HomeController extends com.sydedex.controller.base.BaseController {

    private static HomeController homeController;

    /**
     * Created on the first call and reused afterwards; no callback is bound, so results travel
     * only through hooks.
     */
    public static HomeController getInstance() {
        if (homeController == null) {
            homeController = new HomeController();
        }
        return homeController;
    }

    public static final int ID_HOT_ARTS = 1;

    public void getHotArts(HotArts hotArts) {
        ApiClient.getInstance().hotArts(hotArts, new Callback<SearchDetail>() {
            @Override
            public void success(SearchDetail hotArts, Response response) {
                pushToHook(ID_HOT_ARTS, hotArts);
            }

            @Override
            public void failure(RetrofitError error) {
                // The cast requires the RetrofitError's cause to be a SydedexErrorHandler; a cause
                // of any other type throws ClassCastException inside this callback.
                SydedexErrorHandler handler = (SydedexErrorHandler) error.getCause();
                // The status comes from the SydedexErrorHandler cause, the message from the
                // RetrofitError itself.
                pushErrorToHook(ID_HOT_ARTS, handler.getStatus(), error.getMessage());
            }
        });
    }


    public static final int ID_LASTER_ARTS = 2;

    public void getLasterArts(LatestArts latestArts) {
        ApiClient.getInstance().getLatest(latestArts, new Callback<SearchDetail>() {
            @Override
            public void success(SearchDetail latestArts, Response response) {
                pushToHook(ID_LASTER_ARTS, latestArts);
            }

            @Override
            public void failure(RetrofitError error) {
                SydedexErrorHandler handler = (SydedexErrorHandler) error.getCause();
                pushErrorToHook(ID_LASTER_ARTS, handler.getStatus(), error.getMessage());
            }
        });
    }

    public static final int ID_OFFICIAL = 3;

    public void getOfficial(CommonPage commonPage) {
        ApiClient.getInstance().getOfficial(commonPage, new Callback<OfficialDetail>() {
            @Override
            public void success(OfficialDetail officialDetail, Response response) {
                pushToHook(ID_OFFICIAL, officialDetail);
            }

            @Override
            public void failure(RetrofitError error) {
                SydedexErrorHandler handler = (SydedexErrorHandler) error.getCause();
                pushErrorToHook(ID_OFFICIAL, handler.getStatus(), error.getMessage());
            }
        });
    }

    public static final int ID_INDEX = 4;

    public void getIndex() {
        ApiClient.getInstance().getIndex(new Callback<Index>() {
            @Override
            public void success(Index index, Response response) {
                pushToHook(ID_INDEX, index);
            }

            @Override
            public void failure(RetrofitError error) {
                SydedexErrorHandler handler = (SydedexErrorHandler) error.getCause();
                pushErrorToHook(ID_INDEX, handler.getStatus(), error.getMessage());
            }
        });
    }

    /**
     * Reported under ID_ARTIST_LIST, which is declared just below.
     */
    public void getArtsList(String slug, ArtList artList) {
        ApiClient.getInstance().getArtList(slug, artList, new Callback<ArtListDetail>() {
            @Override
            public void success(ArtListDetail artListDetail, Response response) {
                pushToHook(ID_ARTIST_LIST, artListDetail);
            }

            @Override
            public void failure(RetrofitError error) {
                SydedexErrorHandler handler = (SydedexErrorHandler) error.getCause();
                pushErrorToHook(ID_ARTIST_LIST, handler.getStatus(), error.getMessage());
            }
        });
    }

    public static final int ID_ARTIST_LIST = 5;

    public static final int ID_HOME_RECOMMEND = 6;

    public void getHomeRecommendations(String before, String after, String limit) {
        // The callback is typed Response, so Retrofit hands over the raw reply and all parsing
        // happens in success.
        ApiClient.getInstance().getHomeRecommendations(before, after, limit, new Callback<Response>() {
            @Override
            public void success(Response o, Response response) {
                try {
                    // The body is cast to TypedByteArray, and its bytes are decoded with the
                    // platform default charset.
                    String json = new String(((TypedByteArray) o.getBody()).getBytes());
                    JSONObject object = JSONObject.parseObject(json);
                    // The top-level data field holds an array; each element carries a type string
                    // and its own nested data object.
                    JSONArray array = JSONObject.parseArray(object.getString("data"));
                    JsonBasePage<Object> jsonBasePage = new JsonBasePage<>();
                    if (array != null && array.size() > 0) {
                        jsonBasePage.data = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            String type = jsonObject.getString("type");
                            // art maps to Art, post to SpecialSubject and user to Artist; any
                            // other type is skipped, so for
                            // {"data":[{"type":"art",...},{"type":"video",...}]} the page holds
                            // one Art.
                            if ("art".equals(type)) {
                                jsonBasePage.data.add(getBean(jsonObject, Art.class));
                            } else if ("post".equals(type)) {
                                jsonBasePage.data.add(getBean(jsonObject, SpecialSubject.class));
                            } else if ("user".equals(type)) {
                                jsonBasePage.data.add(getBean(jsonObject, Artist.class));
                            }
                        }
                        // Paging is parsed only when the key exists; otherwise it is left unset.
                        if (object.containsKey("paging")) {
                            jsonBasePage.paging = JSONObject.parseObject(object.getString("paging"), JsonBasePage.Paging.class);
                        }
                        pushToHook(ID_HOME_RECOMMEND, jsonBasePage);
                        // Returning here bypasses the null push below, which is kept for the empty
                        // and failing cases.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the data array is missing or empty or any step threw, so hooks
                // receive null instead of an error.
                pushToHook(ID_HOME_RECOMMEND, null);

            }

            @Override
            public void failure(RetrofitError error) {
                // Failures go through handleError instead of the cast-and-push used by the other
                // methods.
                handleError(ID_HOME_RECOMMEND, error);
            }

            // Parses the element's nested data string into the given class;
            // {"type":"art","data":{...}} becomes an Art built from the inner object.
            public <T> T getBean(JSONObject jsonObject, Class<T> clazz) {
                String data = jsonObject.getString("data");
                T t = JSONObject.parseObject(data, clazz);
                return t;
            }
        });
    }
}
