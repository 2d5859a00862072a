/*
 * Exposes a public CouponArtItem list. build keeps the caller's list reference, so later edits to
 * that list show through.
 */
package com.sydedex.protocol.mode.request.body;

import com.sydedex.bean.CouponArtItem;

import java.util.ArrayList;

public class BodyArtIds {

    public ArrayList<CouponArtItem> items;

    public static BodyArtIds build(ArrayList<CouponArtItem> items) {
        BodyArtIds bodyIds = new BodyArtIds();
        bodyIds.items = items;
        return bodyIds;
    }

}
