/*
 * Wraps one phone string; keeping it a string preserves leading zeros or a plus sign. build stores
 * it through the setter unchecked.
 */
package com.sydedex.protocol.mode.request.body;

public class RQBindPhoneCode {

    private String phone;

    public static RQBindPhoneCode build(String phone) {
        RQBindPhoneCode rqBindPhoneCode = new RQBindPhoneCode();
        rqBindPhoneCode.setPhone(phone);
        return rqBindPhoneCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
