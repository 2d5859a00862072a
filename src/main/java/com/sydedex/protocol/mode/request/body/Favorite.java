package com.sydedex.protocol.mode.request.body;

import com.sydedex.core.util.SydedexStringUtil;

/**
 * An art to add to (or remove from) the wish list. album_id is only set by the older screens.
 */
public class Favorite {

    public int user_id;

    public int art_id;

    public String album_id;

    public static Favorite build(int art_id) {
        Favorite favorite = new Favorite();
        favorite.art_id = art_id;
        return favorite;
    }

    public static Favorite build(String user_id, String album_id, String art_id) {
        Favorite favorite = new Favorite();
        favorite.user_id = SydedexStringUtil.toInt(user_id);
        favorite.album_id = album_id;
        favorite.art_id = SydedexStringUtil.toInt(art_id);
        return favorite;
    }
}
