package com.sydedex.communication;

/**
 * 接口协议号，唯一
 *
 */
public class ProtocolNumber {

}
