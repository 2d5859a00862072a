package com.sydedex.adapter;

import android.content.Context;

import com.sydedex.bean.Art;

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

    public void setAuthorOtherArts(List<? extends Art> arts) {
        setAuthorArts(new ArrayList<Art>(arts));
    }

    public void setSerialOtherArts(List<? extends Art> arts) {
        setAuthorArts(new ArrayList<Art>(arts));
    }
}
