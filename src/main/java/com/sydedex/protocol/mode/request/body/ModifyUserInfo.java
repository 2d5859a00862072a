package com.sydedex.protocol.mode.request.body;

/**
 * The profile change body under its older name.
 */
public class ModifyUserInfo extends BodyUserInfo {
}
