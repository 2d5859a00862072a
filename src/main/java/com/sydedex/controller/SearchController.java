/*
 * Runs search requests for hot tags, art and artists, category tags, art listings and groups, and
 * pushes each result or error under an ID. Most methods subscribe to a wrapped SearchApi call and
 * forward the decoded response as it is. The general art/artist search instead reads the raw
 * response body and picks a parser from the requested types string: fastjson for mixed result
 * groups and Gson for single-type results. Convenience methods fill in fixed types, category ids,
 * states and sort orders, then delegate to the two general searches, so a change to either of
 * those reaches every variant built on it.
 */
package com.sydedex.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.sydedex.api.ApiServiceFactory;
import com.sydedex.api.SearchApi;
import com.sydedex.bean.Art;
import com.sydedex.bean.Artist;
import com.sydedex.bean.CategoryTag;
import com.sydedex.bean.JsonHomeUser;
import com.sydedex.bean.JsonListArt;
import com.sydedex.bean.Tag;
import com.sydedex.bean.request.RespSearchGroup;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * <p> 搜索页面处理
 */
public class SearchController extends BaseController {

    public static final int ID_SEARCH_TAGS = 1;
    public static final int ID_SEARCH_ART_ARTIST = 2;
    public static final int ID_CATEGORY_TAG = 3;
    public static final int ID_SEARCH_WEI_PEN = 4;
    public static final int ID_SEARCH_TO_GROUP = 5;
    public static final int ID_SEARCH_ORIGINAL_ART = 6;

    /**
     * One SearchApi proxy per instance, shared by every request.
     */
    private SearchApi searchApi = ApiServiceFactory.createService(SearchApi.class);

    /**
     * Only the callback goes to the superclass constructor; the hook IDs are added afterwards with
     * addHooks.
     */
    private SearchController(Callback callback , int... hookIDS) {
        super(callback);
        addHooks(hookIDS);
    }

    public static SearchController getInstance(Callback callback, int... methodIDs) {
        return new SearchController(callback, methodIDs);
    }

    public void getHotTags(){
        addSubscription(
                wrapObservable(searchApi.getSearchTags()).subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> strings) {
                        pushSuccessData(ID_SEARCH_TAGS, strings);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pushErrorData(ID_SEARCH_TAGS, throwable);
                    }
                })
        );
    }

    public void searchArtist(String q,String size,String scroll_id){
        // Fixes types to "user" so the response is parsed as JsonHomeUser. is_scroll and all the
        // filters are null.
        searchGlobalArtArtist(q,"user",null,size,scroll_id,null,null,null,null,null,null);
    }

    public void searchGlobalArtArtist(String q, String types, String is_scroll, String size, String scroll_id){
        // Passes null for every filter. The result type then depends on types, as handled in the
        // full overload.
        searchGlobalArtArtist(q,types,is_scroll,size,scroll_id,null, null,null,null,null,null);
    }
    public void searchWeiPenLatest(String size,String scroll_id,String is_scroll,String q){
        // Same as searchOriginalArtLatest except for the category id and result ID. Both fix the art state to
        // "available" and the order to "latest".
        searchOriginalArt(ID_SEARCH_WEI_PEN, q, 116, is_scroll, size, scroll_id, "available", null, null, null, null, null,"latest");
    }

    public void searchOriginalArtLatest(String size,String scroll_id,String is_scroll,String q){
        // Uses category 101 and the shared ID_SEARCH_ORIGINAL_ART result ID, going through the
        // public overload.
        searchOriginalArt(q, 101, is_scroll, size, scroll_id, "available", null, null, null, null, null,"latest");
    }

    /**
     * types is final because the anonymous Func1 reads it to choose a parser. flatMap is chained
     * on the raw call inside the wrapObservable argument, so the success action receives the
     * parsed object, not the Response.
     */
    public void searchGlobalArtArtist(String q, final String types, String is_scroll, String size, String scroll_id,
                                      String is_market,String price_range,String length_range,String width_range,String height_range,String color){
        addSubscription(wrapObservable(searchApi.getArtOrArtistListAfterFilter(q, types, is_scroll, size, scroll_id,is_market,price_range,length_range , width_range, height_range, color)
                .flatMap(new Func1<Response, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Response response) {
                        // The body is cast to TypedByteArray and decoded with the platform default
                        // charset. A body of any other type throws ClassCastException, which Rx
                        // delivers to the error action.
                        String str = new String(((TypedByteArray) response.getBody()).getBytes());
                        Object object = null;
                        // "user,art,tag" and "user,art" both yield a mixed list, "user" yields a
                        // JsonHomeUser and "art" a JsonListArt. Any other value, including a
                        // different order such as "art,user", leaves object null, and the null is
                        // still pushed as a success.
                        if ("user,art,tag".equals(types)) {
                            object = getArtAndArtist(str);
                        } else if ("user,art".equals(types)) {
                            object = getArtAndArtist(str);
                        } else if ("user".equals(types)) {
                            object = getArtistList(str);
                        } else if ("art".equals(types)) {
                            object = getArtList(str);
                        }
                        // The helpers return null on a parse failure rather than throwing, so such
                        // failures also arrive as a null success value, not as an error.
                        return Observable.just(object);
                    }
                })
                ).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object response) {
                        pushSuccessData(ID_SEARCH_ART_ARTIST, response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pushErrorData(ID_SEARCH_ART_ARTIST, throwable);
                    }
                })
        );
    }

    /**
     * Parses the whole body as one JsonListArt. Any exception is printed and null is returned.
     */
    private JsonListArt getArtList(String str) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(str, JsonListArt.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Same as getArtList, but for JsonHomeUser.
     */
    private JsonHomeUser getArtistList(String str) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(str, JsonHomeUser.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Reads the "hits" field of one result group as a JSON string and parses it into a list of the
     * given type.
     */
    private <T> List<T> getBeans(JSONObject obj,Class<T> type){
        return JSONObject.parseArray(obj.getString("hits"), type);
    }
    /**
     * Equivalent to getBeans(obj, Tag.class).
     */
    private List<Tag> getTags(JSONObject obj){
        return JSONObject.parseArray(obj.getString("hits"), Tag.class);
    }

    /**
     * Expects a top-level JSON array of groups, each with a "type" and "hits". Items from all
     * groups are joined in array order into one raw list that mixes Artist, Art and Tag. For
     * example, [{type:user, hits:[u1]}, {type:art, hits:[a1,a2]}] gives [u1, a1, a2]. Groups with
     * any other type are skipped.
     */
    private List getArtAndArtist(String str) {
        try {
            JSONArray array = JSONObject.parseArray(str);
            // An empty array or a null parse result returns null rather than an empty list.
            if (array != null && array.size() > 0) {
                // The capacity is the number of groups, not of items, so it is only a starting
                // size.
                List list = new ArrayList(array.size());
                for (int i = 0; i < array.size(); i++) {
                    JSONObject ob = array.getJSONObject(i);
                    String type = ob.getString("type");
                    if ("user".equals(type)) {
                        list.addAll(getBeans(ob,Artist.class));
                    } else if ("art".equals(type)) {
                        list.addAll(getBeans(ob,Art.class));
                    } else if ("tag".equals(type)) {
                        list.addAll(getTags(ob));
                    }
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void getCategoryTags(int category_count, int tag_count) {
        // Both counts are sent as decimal strings, so 5 becomes "5".
        addSubscription(wrapObservable(searchApi.getCategoriesTags(category_count + "", tag_count + "")).subscribe(new Action1<CategoryTag>() {
            @Override
            public void call(CategoryTag categoryTag) {
                pushSuccessData(ID_CATEGORY_TAG, categoryTag);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                pushErrorData(ID_CATEGORY_TAG, throwable);
            }
        }));
    }

    /****************************************************************************************************************
     *
     *
     * 	参数	            描述
     * keyword	            查找关键词
     * category_id	        类别 id 过滤器
     * is_scroll	        是否分页
     * size	                单页数量
     * scroll_id	        分页哈希值
     * art_state	        作品在架状态
     * price_range	        价格范围过滤器
     * length_range         长度范围过滤器
     * width_range 	        宽度范围过滤器
     * height_range 	    高度范围过滤器
     * color 	            颜色范围过滤器
     * order 	            排序
     */


    public void searchOriginalArt(String q, int category_id, String is_scroll, String size, String scroll_id, String art_state,
                                  String price_range, String length_range, String width_range, String height_range, String color, String order) {
        // Public entry that reports under ID_SEARCH_ORIGINAL_ART. The private overload takes the
        // result ID as a parameter, and searchWeiPenLatest sets it to ID_SEARCH_WEI_PEN.
        searchOriginalArt(ID_SEARCH_ORIGINAL_ART, q, category_id, is_scroll, size, scroll_id, art_state, price_range, length_range, width_range, height_range, color, order);
    }

    private void searchOriginalArt(final int resultId, String q, int category_id, String is_scroll, String size, String scroll_id, String art_state,
                                  String price_range, String length_range, String width_range, String height_range, String color, String order) {
        // resultId is final because both anonymous actions read it. A category_id above zero is
        // sent as its string, so 101 becomes "101". Zero or a negative id is sent as null.
        addSubscription(wrapObservable(searchApi.searchArt(q, category_id > 0 ? category_id + "" : null, is_scroll, size, scroll_id, art_state, price_range, length_range, width_range, height_range, color, order)).subscribe(new Action1<JsonListArt>() {
            @Override
            public void call(JsonListArt jsonListArt) {
                pushSuccessData(resultId, jsonListArt);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                pushErrorData(resultId, throwable);
            }
        }));
    }

    public void searchToGroup(String q,int size){
        // size is sent as a decimal string.
        addSubscription(wrapObservable(searchApi.searchToGroup(q,""+size)).subscribe(new Action1<RespSearchGroup>() {
            @Override
            public void call(RespSearchGroup respSearchGroup) {
                pushSuccessData(ID_SEARCH_TO_GROUP, respSearchGroup);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                pushErrorData(ID_SEARCH_TO_GROUP, throwable);
            }
        }));
    }

}
