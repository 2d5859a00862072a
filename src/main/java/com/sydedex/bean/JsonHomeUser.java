/*
 * Fixes JsonBaseList's type parameter to Artist, giving a concrete list class.
 */
package com.sydedex.bean;

public class JsonHomeUser extends JsonBaseList<Artist> {

}
