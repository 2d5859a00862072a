/*
 * Holds one user profile as parsed from a response. Most counts and flags are kept as strings,
 * while is_follow and the two verification flags are booleans and the school is a nested object.
 * The setters let a saved profile be rebuilt field by field. Fields with no setter here (cover,
 * introduction, birthdate, the counts, photo_id_state, the verification flags and college) stay at
 * their defaults when a profile is rebuilt that way.
 */
package com.sydedex.protocol.mode.response;

/**
 * A user profile (own or another user's). Counts and flags of the older API come as text; the
 * stored profile is rebuilt from preferences through the setters.
 */
public class UserInfo {
    private String id;
    private String name;
    private String avatar;
    private String cover;
    private String gender;
    private String location;
    private String sign;
    private String bio;
    private String introduction;
    private String email;
    private String phone;
    private String type;
    private String identity;
    private String status;
    private String is_activated;
    private String lang;
    private String birthdate;
    private String created_at;
    private String updated_at;
    /**
     * Followers, following, favorites, views, likes and arts counts are strings, so callers must
     * parse them and handle null or non-numeric text themselves.
     */
    private String followers;
    private String following;
    private String followers_count;
    private String favorites;
    private String views;
    private String likes;
    private String arts_count;
    private String photo_id_state;
    /**
     * A boolean, so an absent value reads as false; it can be set from either a boolean or the
     * text form.
     */
    private boolean is_follow;
    private boolean phone_verified;
    private boolean email_verified;
    private College college;
    /**
     * Public and a primitive, so it can be assigned directly and reads 0 when the response leaves
     * it out.
     */
    public int addresses_count;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCover() {
        return cover;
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

    public String getIntroduction() {
        return introduction;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_activated() {
        return is_activated;
    }

    public void setIs_activated(String is_activated) {
        this.is_activated = is_activated;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getFollowers() {
        return followers;
    }

    public String getFollowing() {
        return following;
    }

    public String getFollowers_count() {
        return followers_count;
    }

    public String getFavorites() {
        return favorites;
    }

    public String getViews() {
        return views;
    }

    public String getLikes() {
        return likes;
    }

    public String getArts_count() {
        return arts_count;
    }

    public String getPhoto_id_state() {
        return photo_id_state;
    }

    /**
     * Uses the get prefix even though it returns a boolean, unlike the is-prefixed getters of the
     * verification flags.
     */
    public boolean getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    /**
     * Only the exact lowercase text "true" gives true; null, "1", "TRUE" or "yes" all give false,
     * because equals is case-sensitive and null-safe on the literal.
     */
    public void setIs_follow(String is_follow) {
        this.is_follow = "true".equals(is_follow);
    }

    public boolean isPhone_verified() {
        return phone_verified;
    }

    public boolean isEmail_verified() {
        return email_verified;
    }

    public College getCollege() {
        return college;
    }

    /**
     * The school the user is verified with; an id above 0 means verified.
     */
    public static class College {
        /**
         * An absent id parses to 0; a null college object is a separate case that callers must
         * check before reading it.
         */
        private int id;

        public int getId() {
            return id;
        }
    }
}
