/*
 * Loads main-page data and home recommendations through two HomeApi services and reports each
 * result or error under ID_HOME_DATA or ID_RECOMMEND_DATA. getHomeData forwards the HomeData reply
 * unchanged. getRecommendData fetches the raw response and lets parseRecommendJson turn its JSON
 * into a JsonBasePage of Art, SpecialSubject and Artist objects. It then keeps only the Art items
 * before pushing the page. Both paths wrap their observable, subscribe with a data consumer and an
 * error consumer, and register the subscription with addSubscription.
 */
package com.sydedex.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sydedex.api.ApiServiceFactory;
import com.sydedex.api.HomeApi;
import com.sydedex.bean.Art;
import com.sydedex.bean.Artist;
import com.sydedex.bean.HomeData;
import com.sydedex.bean.JsonBasePage;
import com.sydedex.bean.SpecialSubject;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class HomeController2 extends BaseController {
    /**
     * homeApi is built by createH2Service in the constructor; homeApiHost is built by
     * createService only when recommendations are first requested.
     */
    private HomeApi homeApi, homeApiHost;

    public static HomeController2 getInstance(Callback callback, int... validFlags) {
        return new HomeController2(callback, validFlags);
    }

    private HomeController2(Callback callback, int... validFlags) {
        super(callback);
        homeApi = ApiServiceFactory.createH2Service(HomeApi.class);
        addHooks(validFlags);
    }

    public static final int ID_HOME_DATA = 1;

    public void getHomeData() {
        addSubscription(wrapObservable(homeApi.getMainPageData())
                .subscribe(new Action1<HomeData>() {
                    @Override
                    public void call(HomeData homeData) {
                        pushSuccessData(ID_HOME_DATA, homeData);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pushErrorData(ID_HOME_DATA, throwable);
                    }
                }));
    }

    public static final int ID_RECOMMEND_DATA = 2;

    public void getRecommendData(String before, String after, int limit) {
        // Created once per controller on first use and reused on later calls.
        if (homeApiHost == null) {
            homeApiHost = ApiServiceFactory.createService(HomeApi.class);
        }
        // limit is sent as text, so 20 becomes "20".
        addSubscription(wrapObservable(homeApiHost.getHomeRecommendations(before, after, limit + "")
                .flatMap(new Func1<Response, Observable<JsonBasePage>>() {
                    @Override
                    public Observable<JsonBasePage> call(Response response) {
                        // An exception thrown while parsing ends the stream with an error, so it
                        // reaches pushErrorData instead of producing a page.
                        JsonBasePage jsonBasePage = parseRecommendJson(response);
                        // The list is raw because parseRecommendJson mixes three bean types; data
                        // is null when the reply had no items, and the null check leaves it that
                        // way.
                        List artList = jsonBasePage.data;
                        if (artList != null) {
                            List<Art> arts = new ArrayList<>();
                            for (Object obj : artList) {
                                // Only Art items survive, so a page of two arts and one user ends
                                // up with the two arts while its paging is kept.
                                if (obj instanceof Art) {
                                    arts.add((Art) obj);
                                }
                            }
                            jsonBasePage.data = arts;
                        }
                        return Observable.just(jsonBasePage);
                    }
                }))
                .subscribe(new Action1<JsonBasePage>() {
                    @Override
                    public void call(JsonBasePage jsonBasePage) {
                        pushSuccessData(ID_RECOMMEND_DATA, jsonBasePage);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pushErrorData(ID_RECOMMEND_DATA, throwable);
                    }
                }));
    }

    /**
     * Reads the element's nested data field as a string and parses it into clazz.
     */
    private <T> T getBean(JSONObject jsonObject, Class<T> clazz) {
        String data = jsonObject.getString("data");
        T t = JSONObject.parseObject(data, clazz);
        return t;
    }

    private JsonBasePage parseRecommendJson(Response data) {
        String json = new String(((TypedByteArray) data.getBody()).getBytes());
        JSONObject object = JSONObject.parseObject(json);
        JSONArray array = JSONObject.parseArray(object.getString("data"));
        JsonBasePage<Object> jsonBasePage = new JsonBasePage<>();
        // With no items, the page is returned as constructed, with data and paging unset, rather
        // than as null.
        if (array != null && array.size() > 0) {
            jsonBasePage.data = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                String type = jsonObject.getString("type");
                if ("art".equals(type)) {
                    jsonBasePage.data.add(getBean(jsonObject, Art.class));
                } else if ("post".equals(type)) {
                    jsonBasePage.data.add(getBean(jsonObject, SpecialSubject.class));
                } else if ("user".equals(type)) {
                    jsonBasePage.data.add(getBean(jsonObject, Artist.class));
                }
            }
            // Paging is read only when the array had items and the key is present.
            if (object.containsKey("paging")) {
                jsonBasePage.paging = JSONObject.parseObject(object.getString("paging"), JsonBasePage.Paging.class);
            }

        }
        return jsonBasePage;
    }


}
