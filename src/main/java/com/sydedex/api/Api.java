package com.sydedex.api;

public class Api {
    public static final String DEV_API = "http://stage-api.artshop.example";//测试server环境
    public static final String DEV_H2 = "http://stage-h2.artshop.example";//预生产的h2环境

    public static final String PRODUCTION_API = "https://api.artshop.example";//生产环境
    public static final String PRODUCTION_H2 = "https://www.artshop.example";

    /**
     * ApiServiceFactory reads this once when it builds its static adapters, so the endpoint is
     * fixed for the process.
     * The system properties artshop.api and artshop.h2 override the production hosts, e.g.
     * -Dartshop.api=http://127.0.0.1:8080 for the local stand-in server; both may name the same server.
     */
    public static String getApi() {
        return System.getProperty("artshop.api", PRODUCTION_API);
    }

    public static String getH2Api() {
        return System.getProperty("artshop.h2", PRODUCTION_H2);
    }
}
