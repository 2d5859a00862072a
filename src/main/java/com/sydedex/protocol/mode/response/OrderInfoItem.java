package com.sydedex.protocol.mode.response;

import com.sydedex.bean.ArtDetail;

import java.io.Serializable;

/**
 * art is com.sydedex.bean.ArtDetail, not the request ArtDetail of the same name. qty is carried as
 * a string.
 */
public class OrderInfoItem implements Serializable {
    ArtDetail art;
    String qty;

    public static OrderInfoItem build(ArtDetail art, String qty) {
        OrderInfoItem body = new OrderInfoItem();
        body.setArt(art);
        body.setQty(qty);
        return body;
    }

    public ArtDetail getArt() {
        return art;
    }

    public void setArt(ArtDetail art) {
        this.art = art;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
