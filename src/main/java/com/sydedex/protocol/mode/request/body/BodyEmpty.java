/*
 * Has no fields or methods, so an instance carries no data.
 */
package com.sydedex.protocol.mode.request.body;

public class BodyEmpty {

}
