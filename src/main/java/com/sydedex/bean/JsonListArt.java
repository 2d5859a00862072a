/*
 * Fixes JsonBaseList's type parameter to ArtDetail, giving a concrete list class.
 */
package com.sydedex.bean;

public class JsonListArt extends JsonBaseList<ArtDetail> {

}
