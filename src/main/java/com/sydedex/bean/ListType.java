/*
 * Holds the type strings a list request can name; each is a comma-separated set drawn from user,
 * art and tag, and values are compared as exact strings.
 */
package com.sydedex.bean;

public class ListType {

    /**
     * 搜索列表
     */
    public static final String LIST_TYPE_SEARCH  = "user,art,tag";
    /**
     * 只有画作列表
     */
    public static final String LIST_TYPE_ART     = "art";
    /**
     * 只有画家列表
     */
    public static final String LIST_TYPE_ARTIST  = "user";
    /**
     * 画家和画作列表
     */
    public static final String LIST_TYPE_ART_AND_ARTIST   = "user,art";
}
