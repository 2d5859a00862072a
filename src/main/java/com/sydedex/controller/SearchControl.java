/*
 * Issues search requests through the ApiClient singleton and hands the results to the
 * BaseController hooks under the ID_ constants; getInstance creates one shared instance lazily and
 * returns it on every later call. Category, search-result and tag requests push the object
 * Retrofit has already parsed. The art/artist search instead receives a raw Response, turns its
 * body bytes into a String and, in processArtArtistJson, parses it according to the mode string.
 * The pushed value is a mixed List, a JsonHomeArt, a JsonHomeUser or null.
 */
package com.sydedex.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.sydedex.bean.Art;
import com.sydedex.bean.Artist;
import com.sydedex.bean.JsonHomeArt;
import com.sydedex.bean.JsonHomeUser;
import com.sydedex.bean.Tag;
import com.sydedex.communication.ApiClient;
import com.sydedex.communication.SydedexErrorHandler;
import com.sydedex.controller.base.BaseController;
import com.sydedex.protocol.mode.request.RQCategory;
import com.sydedex.protocol.mode.request.SearchArts;
import com.sydedex.protocol.mode.response.RPCategory;
import com.sydedex.protocol.mode.response.SearchDetail;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class SearchControl extends BaseController
{
    /**
     * The values 1 to 4 also appear among OrderControl's ID_ constants, so an id alone does not
     * tell results from the two controllers apart.
     */
    public static final int ID_CATEORY          = 1;
    public static final int ID_SEARCH_RESULT    = 2;
    public static final int ID_SEARCH_TAG       = 3;
    public static final int ID_SEARCH_ART_ARTIST= 4;

    private static SearchControl mSearchControl;

    public static SearchControl getInstance()
    {
        if (mSearchControl == null)
        {
            // The assignment inside the return both stores the new instance and returns it, so
            // only the first call constructs one.
            return mSearchControl = new SearchControl();
        }
        else
        {
            return mSearchControl;
        }
    }

    /**
     * Sends the RQCategory body and pushes the RPCategory array reply under ID_CATEORY.
     */
    public void getCateory(RQCategory body)
    {

        ApiClient.getInstance().getCategory(body, new Callback<RPCategory[]>()
        {
            @Override
            public void success(RPCategory[] rPCategories, Response response)
            {
                pushToHook(ID_CATEORY,rPCategories);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_CATEORY, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    public void getSearchResult(SearchArts body)
    {
        ApiClient.getInstance().searchArts(body, new Callback<SearchDetail>()
        {
            @Override
            public void success(SearchDetail searchDetails, Response response)
            {
                pushToHook(ID_SEARCH_RESULT, searchDetails);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_SEARCH_RESULT, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * Takes no arguments; the tags arrive as a List of String and are pushed under ID_SEARCH_TAG.
     */
    public void getSearchTags()
    {
        ApiClient.getInstance().getSearchTags(new Callback<List<String>>()
        {
            @Override
            public void success(List<String> tags, Response response)
            {
                pushToHook(ID_SEARCH_TAG, tags);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_SEARCH_TAG, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * Expects a top-level JSON array whose elements each carry a "type" and a "hits" array. The
     * hits of "user", "art" and "tag" elements are parsed as Artist, Art and Tag and appended in
     * order, and other types are skipped. For example, a user group with two hits followed by an
     * art group with one gives the list [Artist, Artist, Art]. It returns null for an empty or
     * missing array. If an exception is thrown after the list is created, the partly filled list
     * is returned.
     */
    private List getArtAndArtist(String json){
        List list = null;
        try{
            JSONArray array = JSONObject.parseArray(json);
            JSONObject object;
            if (array != null && array.size()>0) {
                 list = new ArrayList(array.size());//约束JSONObject相当于dictionary，JSONArray相当于ArrayList
                for (int i = 0; i < array.size(); i++) {
                    object = array.getJSONObject(i);
                    String type = object.getString("type");
                    if ("user".equals(type)){
                        list.addAll(getBeans(object,Artist.class));
                    } else if ("art".equals(type)) {
                        list.addAll(getBeans(object,Art.class));
                    }else if ("tag".equals(type)){
                        list.addAll(getTags(object));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses the whole body into a JsonHomeArt with Gson; any parse exception is printed and null
     * is returned.
     */
    private JsonHomeArt getArtList(String json){
        JsonHomeArt list = null;
        try{
            Gson gson = new Gson();
            list = gson.fromJson(json,JsonHomeArt.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses the whole body into a JsonHomeUser with Gson, returning null if parsing throws.
     */
    private JsonHomeUser getArtistList(String json){
        JsonHomeUser list = null;
        try{
            Gson gson = new Gson();
            list = gson.fromJson(json,JsonHomeUser.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads the "hits" field back out as a JSON string and parses it again into a typed List of
     * cls.
     */
    private <T> List<T> getBeans(JSONObject object,Class<T> cls){
        String beansStr = object.getString("hits");
        return JSONObject.parseArray(beansStr,cls);
    }

    private List<Tag> getTags(JSONObject object){
        String tagStr = object.getString("hits");
        return JSONObject.parseArray(tagStr,Tag.class);
    }

    /**
     * The mode must match exactly. "user,art,tag" and "user,art" both go to getArtAndArtist,
     * "user" gives a JsonHomeUser and "art" a JsonHomeArt. Any other mode, including null or a
     * reordered list such as "art,user", leaves the result null.
     */
    private Object processArtArtistJson(String obj,String mode){
        Object object = null;
        if ("user,art,tag".equals(mode))
            object = this.getArtAndArtist(obj);
        else if ("user,art".equals(mode))
            object = this.getArtAndArtist(obj);
        else if ("user".equals(mode))
            object = this.getArtistList(obj);
        else if ("art".equals(mode))
            object = this.getArtList(obj);
        return object;
    }

    /**
     * Runs the art/artist search with none of the filter arguments; all six filter parameters are
     * passed as null.
     */
    public void getArtOrArtist(String key, String mode
            , String highlight, String limit, String start) {
        searchArtArtist(key, mode, highlight, limit, start,
                null,null,null,null,null,null);
    }

    /**
     * Fixes mode to "user", so the pushed result is a JsonHomeUser or null.
     */
    public void searchArtist(String key, String limit, String start) {
        searchArtArtist(key, "user", null, limit, start, null,null,null,null,null,null);
    }

    /**
     * mode is final because the anonymous callback reads it to choose the parser once the reply
     * arrives.
     */
    public void searchArtArtist(String key, final String mode, String highlight
            , String limit,String start,String filter
            ,String priceRanage,String lengthRang,String widthRang
            ,String heightRang,String filterColor ) {
        ApiClient.getInstance().getArtOrArtistAfterFilter(key, mode, highlight, limit, start, filter,
                priceRanage,lengthRang,widthRang,heightRang,filterColor, new Callback<Response>() {
            @Override
            public void success(Response o, Response response) {
                // Reads the body as a TypedByteArray to get its raw bytes, which the next line
                // decodes with the platform default charset.
                TypedByteArray item = (TypedByteArray) o.getBody();
                String obj = new String(item.getBytes());
                pushToHook(ID_SEARCH_ART_ARTIST,processArtArtistJson(obj,mode));
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(ID_SEARCH_ART_ARTIST, retrofitError);
            }
        });
    }
}
