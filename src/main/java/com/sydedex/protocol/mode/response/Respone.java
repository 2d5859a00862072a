/*
 * Declares an empty response type named Respone with no members.
 */
package com.sydedex.protocol.mode.response;

public class Respone
{
}
