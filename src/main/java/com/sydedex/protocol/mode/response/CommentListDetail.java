package com.sydedex.protocol.mode.response;

import java.util.ArrayList;

/**
 * Cursor page of comments as the older screens read it.
 */
public class CommentListDetail {
    private ArrayList<CommentDetail> data;
    private Page paging;

    public ArrayList<CommentDetail> getData() {
        return data;
    }

    public Page getPaging() {
        return paging;
    }
}
