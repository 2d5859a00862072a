/*
 * Holds one comment with its author, attached artworks and vote counts. getCreated_at returns the
 * time passed through TimeUtils.formatFromUTC, not the raw field.
 */
package com.sydedex.bean;

import com.sydedex.utils.TimeUtils;

import java.util.List;

public class Comment {

    public int id;
    public String parent_id;
    public List<Art> pictures;
    public String body;
    public int tops;
    public int downs;
    public Artist user;
    public String created_at;
    public String updated_at;
    public int commentable_id;
    public String commentable_type;

    public String getCreated_at() {
        return TimeUtils.formatFromUTC(created_at);
    }
}
