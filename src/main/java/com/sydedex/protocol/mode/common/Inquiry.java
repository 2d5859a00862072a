package com.sydedex.protocol.mode.common;

import com.sydedex.bean.ArtDetail;

/**
 * An inquiry the user made about an art.
 */
public class Inquiry {
    private ArtDetail art;

    public ArtDetail getArt() {
        return art;
    }
}
