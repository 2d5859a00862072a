/*
 * Collects the fields of an address request body as text through two build overloads. The
 * eight-argument overload forwards to the nine-argument one with a null is_default, so both paths
 * fill the object the same way. The class has no getters or setters, so its values come only from
 * build.
 */
package com.sydedex.protocol.mode.request.body;

/**
 * Body of a new or changed address. is_default is sent as the text "true" or "false", or left
 * out.
 */
public class AddAddress {

    private String phone;
    private String name;
    private String address;
    private String user_id;
    private String zip;
    private String province;
    private String city;
    private String district;
    private String is_default;

    public static AddAddress build(String phone, String name, String address, String user_id, String zip,
                                   String province, String city, String district) {
        // Leaves is_default null, which is the same as calling the full build with null as the
        // last argument.
        return build(phone, name, address, user_id, zip, province, city, district, null);
    }

    /**
     * The order is phone, name, address, user_id, zip, then province, city, district. Every
     * parameter is a String, so a swapped pair compiles and goes unnoticed. Each value is copied
     * with no check.
     */
    public static AddAddress build(String phone, String name, String address, String user_id, String zip,
                                   String province, String city, String district, String is_default) {
        AddAddress addAddress = new AddAddress();
        addAddress.phone = phone;
        addAddress.name = name;
        addAddress.address = address;
        addAddress.user_id = user_id;
        addAddress.zip = zip;
        addAddress.province = province;
        addAddress.city = city;
        addAddress.district = district;
        addAddress.is_default = is_default;
        return addAddress;
    }
}
