package com.sydedex.bean;

/**
 * Latest release record read from the update file. Field names are the JSON keys.
 */
public class AppUpdate {

    private int version_code;
    private String version_name;
    private String desc;
    private String url;
    private boolean force;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForce() {
        return force;
    }
}
