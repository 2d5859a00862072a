package com.sydedex.protocol.mode.response;

import com.sydedex.bean.ArtDetail;
import com.sydedex.bean.JsonBasePage;

import java.util.ArrayList;

/**
 * Cursor page of the arts in one album.
 */
public class RPAlbumArtList extends JsonBasePage<ArtDetail> {

    public ArrayList<ArtDetail> getData() {
        return (ArrayList<ArtDetail>) data;
    }

    public Paging getPaging() {
        return paging;
    }
}
