package com.sydedex.adapter;

import android.content.Context;

import com.sydedex.bean.Art;
import com.sydedex.bean.ArtDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The art detail list of ArtDetailFragment2: ArtDetailAdapter, fed with the artist's other works
 * (original works) or the other works of the same series (album) in the other-works row.
 */
public class ArtDetailAdapter2 extends ArtDetailAdapter {

    public ArtDetailAdapter2(Context context, AdapterCallback adapterCallback) {
        super(context, adapterCallback);
    }

    /**
     * The artist's card, with the follow button, comes right after the price and description row.
     */
    @Override
    public void setArtDetail(ArtDetail artDetail) {
        boolean first = getItemCountImpl(this) == 0;
        super.setArtDetail(artDetail);
        if (first && artDetail.user != null) {
            addItem(ART_AUTHOR_INFO, 1);
        }
    }

    public void setAuthorOtherArts(List<? extends Art> arts) {
        setAuthorArts(new ArrayList<Art>(arts));
    }

    public void setSerialOtherArts(List<? extends Art> arts) {
        setAuthorArts(new ArrayList<Art>(arts));
    }
}
