/*
 * Types the data and paging inherited from JsonBasePage for a wish-list page.
 */
package com.sydedex.protocol.mode.response;

import com.sydedex.bean.JsonBasePage;

import java.util.ArrayList;

/**
 * Cursor page of the wish list.
 */
public class FavoriteListDetail extends JsonBasePage<FavoriteDetail> {

    /**
     * Null comes back as null. Any value that is not an ArrayList makes the cast throw.
     */
    public ArrayList<FavoriteDetail> getData() {
        return (ArrayList<FavoriteDetail>) data;
    }

    public Paging getPaging() {
        return paging;
    }
}
