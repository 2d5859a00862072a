/*
 * Holds one delivery address as text fields that screens fill through setters and read through
 * getters. Every field except is_default has both a getter and a setter. is_default can only be
 * read, so it stays null on an object made with new and set up only through the setters. Because
 * the class implements Serializable, every field must stay serializable for the whole object to
 * serialize.
 */
package com.sydedex.protocol.mode.response;

import java.io.Serializable;

/**
 * A delivery address as the older screens use it; also sent as the body of an address change.
 * is_default is read as text.
 */
public class AddAddressDetail implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String address;
    private String is_default;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the flag as stored text, or null when it was never filled. Callers compare strings,
     * for example "true".equals(getIs_default()), which also works when the value is null.
     */
    public String getIs_default() {
        return is_default;
    }
}
