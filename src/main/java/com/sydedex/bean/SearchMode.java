/*
 * Holds list-type strings, each a comma-separated set of kinds; LIST_TYPE_ARTIST is just "user".
 */
package com.sydedex.bean;

public class SearchMode {

    //搜索模式
    public static final String LIST_TYPE_SEARCH = "user,art,tag";

    public static final String LIST_TYPE_ART = "art";

    public static final String LIST_TYPE_ARTIST = "user";

    public static final String LIST_TYPE_ART_AND_ARTIST = "user,art";

}
