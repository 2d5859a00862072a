package com.sydedex.protocol.mode.response;

import com.sydedex.bean.JsonAlbumList;
import com.sydedex.protocol.mode.common.Albums;

import java.util.ArrayList;

/**
 * The album page under its older name, with the getter the older screens use.
 */
public class RPAlbumList extends JsonAlbumList {

    public ArrayList<Albums> getData() {
        return (ArrayList<Albums>) data;
    }
}
