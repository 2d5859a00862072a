package com.sydedex.protocol.mode.response;

import com.sydedex.bean.ArtDetail;

import java.io.Serializable;

/**
 * A cart line of the older cart; qty is text. isSelect is kept by the client only.
 */
public class ShopCart implements Serializable {
    private String id;
    private String qty;
    private ArtDetail art;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public String getQty() {
        return qty;
    }

    public ArtDetail getArt() {
        return art;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
