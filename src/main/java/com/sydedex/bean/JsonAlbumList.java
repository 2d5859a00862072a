/*
 * Fixes JsonBasePage's item type to Albums, giving a concrete class for one page of albums.
 */
package com.sydedex.bean;

import com.sydedex.protocol.mode.common.Albums;

public class JsonAlbumList extends JsonBasePage<Albums> {
}
