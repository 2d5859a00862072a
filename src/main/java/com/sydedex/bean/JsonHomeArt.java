/*
 * Binds the generic JsonBaseList wrapper to Art, giving a list of Art its own concrete class.
 */
package com.sydedex.bean;

public class JsonHomeArt extends JsonBaseList<Art> {

}
