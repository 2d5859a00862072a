package com.sydedex.protocol.mode.response;

import java.util.ArrayList;

/**
 * The posts of one user; items have the shape of the information list posts.
 */
public class RPStory {
    private ArrayList<Official> items;

    public ArrayList<Official> getItems() {
        return items;
    }
}
