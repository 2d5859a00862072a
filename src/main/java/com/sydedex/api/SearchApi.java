/*
 * Declares the Retrofit search calls. These are art search with filter ranges, a combined search
 * whose raw Response the caller parses, a grouped aggregation query, hot tags and category tags.
 * Each call returns an Observable that performs the GET on subscription. Every filter is a String
 * query parameter, so a caller can pass null to leave a filter out of the URL.
 */
package com.sydedex.api;

import com.sydedex.bean.CategoryTag;
import com.sydedex.bean.JsonListArt;
import com.sydedex.bean.request.RespSearchGroup;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * Range and filter values are plain Strings that go into the query string unchanged apart from URL
 * encoding. Their format, such as how a range's two ends are written, is up to the caller.
 */
public interface SearchApi {
    /**
     * 搜索接口
     *
     * @return
     */
    @Deprecated
    @GET("/v1/arts/microjet")
    Observable<JsonListArt> searchWeiPen(@Query("size") String size, @Query("scroll_id") String scrollId, @Query("is_scroll") String searchMode, @Query("q") String scene);

    /**
     * 搜索接口
     *
     * @return
     */
    @GET("/v1/search/arts")
    Observable<JsonListArt> searchArt(@Query("q") String q,
                                      @Query("category_id") String style,
                                      @Query("is_scroll") String isScroll,
                                      @Query("size") String size,
                                      @Query("scroll_id") String scrollId,
                                      @Query("art_state") String artState,
                                      @Query("price_range") String priceRange,
                                      @Query("length_range") String lengthRange,
                                      @Query("width_range") String widthRange,
                                      @Query("height_range") String heightRange,
                                      @Query("color") String color,
                                      @Query("order") String order);

    /**
     * 获得无状态筛选后的列表
     *
     * @param q           搜索字符
     * @param mode        展示类型
     * @param isScroll    是否是滚动翻页
     * @param size        每页力度
     * @param scrollId    可不传
     * @param is_market   是否在售
     * @param price_range 价格
     * @return
     */
    @GET("/v1/search")
    Observable<Response> getArtOrArtistListAfterFilter(@Query("q") String q,
                                                       @Query("mode") String mode,
                                                       @Query("is_scroll") String isScroll,
                                                       @Query("size") String size,
                                                       @Query("scroll_id") String scrollId,
                                                       @Query("is_market") String is_market,
                                                       @Query("price_range") String price_range,
                                                       @Query("length_range") String length_range,
                                                       @Query("width_range") String width_range,
                                                       @Query("height_range") String height_range,
                                                       @Query("color") String color
    );


    /**
     * Sends only the search text and a size. It returns one RespSearchGroup rather than a paged
     * list, so nothing here supports scroll paging.
     */
    @GET("/v1/search/aggs/trio")
    Observable<RespSearchGroup> searchToGroup(@Query("q") String q,
                                              @Query("size") String size);


    /**
     * Takes no parameters and returns the hot tags as a bare JSON string list.
     */
    @GET("/v1/search/hot_tags")
    Observable<List<String>> getSearchTags();


    /**
     * The two amounts set how many categories and how many tags come back. They are sent as
     * strings, and either one is omitted when null.
     */
    @GET("/v1/search/categories_tags")
    Observable<CategoryTag> getCategoriesTags(@Query("categories_amount") String categories_amount,
                                              @Query("tag_amount") String tag_amount);


}
