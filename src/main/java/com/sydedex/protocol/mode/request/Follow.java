/*
 * Wraps one following_id string. build creates the instance and sets that value through the setter
 * without checking it, so null is kept as is.
 */
package com.sydedex.protocol.mode.request;

public class Follow {

    private String following_id;

    public static Follow build(String following_id) {
        Follow follow = new Follow();
        follow.setFollowing_id(following_id);
        return follow;
    }

    public String getFollowing_id() {
        return following_id;
    }

    public void setFollowing_id(String following_id) {
        this.following_id = following_id;
    }
}
