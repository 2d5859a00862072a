package com.avos.avoscloud;

import java.util.UUID;

/**
 * Stand-in for LeanCloud's AVInstallation (not served by any registry): the installation id of
 * this app run, made once per process (nothing is registered anywhere).
 */
public class AVInstallation {

    private static AVInstallation current;

    private final String installationId;

    private AVInstallation(String installationId) {
        this.installationId = installationId;
    }

    public static synchronized AVInstallation getCurrentInstallation() {
        if (current == null) {
            current = new AVInstallation(UUID.randomUUID().toString().replace("-", ""));
        }
        return current;
    }

    public String getInstallationId() {
        return installationId;
    }
}
