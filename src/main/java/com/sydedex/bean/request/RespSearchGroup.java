/*
 * Groups search results by kind: one list of artists and two lists, art and microjet, that share
 * the ArtDetail element type; each list stays null until its setter runs.
 */
package com.sydedex.bean.request;

import com.sydedex.bean.ArtDetail;
import com.sydedex.bean.Artist;

import java.util.List;

public class RespSearchGroup {

    private List<Artist> artist;

    private List<ArtDetail> art;

    private List<ArtDetail> microjet;

    public List<Artist> getArtist() {
        return artist;
    }

    public void setArtist(List<Artist> artist) {
        this.artist = artist;
    }

    public List<ArtDetail> getArt() {
        return art;
    }

    public void setArt(List<ArtDetail> art) {
        this.art = art;
    }

    public List<ArtDetail> getMicrojet() {
        return microjet;
    }

    public void setMicrojet(List<ArtDetail> microjet) {
        this.microjet = microjet;
    }
}
