package com.sydedex.protocol.mode.response;

import java.util.ArrayList;

/**
 * The members of an institution.
 */
public class RPArtList {
    private ArrayList<UserInfo> data;

    public ArrayList<UserInfo> getData() {
        return data;
    }
}
