package com.sydedex.app;

import android.app.Application;

import com.avos.avoscloud.AVInstallation;

/**
 * The application. Its instance serves as the app-wide Context.
 */
public class SydedexApplication extends Application {

    public static SydedexApplication sydedexApplication;

    /**
     * The push installation id of this device, sent when a device is registered for a user and
     * when it is unregistered at logout.
     */
    public String objectId;

    @Override
    public void onCreate() {
        super.onCreate();
        sydedexApplication = this;
        objectId = AVInstallation.getCurrentInstallation().getInstallationId();
    }
}
