/*
 * Fixes JsonBasePage's item type to ArtDetail, giving a concrete page class for favorites.
 */
package com.sydedex.bean;

public class JsonFavorite extends JsonBasePage<ArtDetail> {

}
