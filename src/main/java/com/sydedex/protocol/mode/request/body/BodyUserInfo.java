/*
 * Gathers optional profile values for an update request. Callers set only the fields they change,
 * and the rest stay null. Avatar and email can be set but have no getters, while the other six
 * fields can also be read back. ModifyUserInfo inherits all of this unchanged.
 */
package com.sydedex.protocol.mode.request.body;

/**
 * Profile changes; only the fields that were set are sent (null fields are left out).
 */
public class BodyUserInfo {

    private String avatar;
    private String name;
    private String gender;
    private String location;
    private String sign;
    private String bio;
    private String phone;
    private String email;

    /**
     * Each setter overwrites its field with no validation, so setting null returns the field to
     * its unset state.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
