/*
 * Runs one update check per start command, creating a single controller on the first start and
 * reusing it on later starts. The result comes back through the Callback methods, which stop the
 * service whether the check succeeded or failed. The controller is destroyed in onDestroy.
 */
package com.sydedex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sydedex.bean.AppUpdate;
import com.sydedex.common.ApkUpdateUtils;
import com.sydedex.controller.AppController;
import com.sydedex.controller.BaseController;

/**
 * Asks the server for the latest release and opens the update prompt when it is newer than the
 * installed app; stops itself once the answer is in.
 */
public class AppUpdateService extends Service implements BaseController.Callback {

    private AppController appController;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (appController == null) {
            appController = AppController.getInstance(this, AppController.ID_APP_UPDATE);
        }
        appController.updateApp();
        // If the system kills the service, it is not recreated; the check waits for the next
        // start.
        return START_NOT_STICKY;
    }

    @Override
    public void onSuccess(int id, Object object) {
        if (id == AppController.ID_APP_UPDATE) {
            AppUpdate appUpdate = (AppUpdate) object;
            if (ApkUpdateUtils.needUpdate(this, appUpdate)) {
                ApkUpdateUtils.showUpdateDialog(this, appUpdate);
            }
        }
        // Runs for every callback id, so any success ends the service.
        stopSelf();
    }

    @Override
    public void onError(int id, String error) {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (appController != null) {
            appController.destroy();
        }
    }
}
