/*
 * Narrows the data inherited from JsonBasePage to an ArrayList of ArtDetail.
 */
package com.sydedex.protocol.mode.response;

import com.sydedex.bean.ArtDetail;
import com.sydedex.bean.JsonBasePage;

import java.util.ArrayList;

/**
 * Cursor page of arts.
 */
public class ArtListDetail extends JsonBasePage<ArtDetail> {

    /**
     * A null data returns null. A value that is not an ArrayList makes this cast throw
     * ClassCastException.
     */
    public ArrayList<ArtDetail> getData() {
        return (ArrayList<ArtDetail>) data;
    }
}
