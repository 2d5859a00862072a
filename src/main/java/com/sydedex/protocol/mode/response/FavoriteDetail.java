package com.sydedex.protocol.mode.response;

import com.sydedex.bean.ArtDetail;

/**
 * A wish-list entry: the art plus the selection mark of the list screen.
 */
public class FavoriteDetail extends ArtDetail {
    private transient boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
