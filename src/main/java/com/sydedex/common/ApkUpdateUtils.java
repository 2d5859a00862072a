package com.sydedex.common;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.sydedex.bean.AppUpdate;
import com.sydedex.ui.AppUpdateActivityDialog;

public class ApkUpdateUtils {

    /**
     * True when the release record has a higher version code than the installed app.
     */
    public static boolean needUpdate(Context context, AppUpdate appUpdate) {
        if (appUpdate == null) {
            return false;
        }
        try {
            int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            return appUpdate.getVersion_code() > current;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens the update prompt with the release notes, download address and force flag.
     */
    public static void showUpdateDialog(Context context, AppUpdate appUpdate) {
        AppUpdateActivityDialog.launch(context, appUpdate.getDesc(), appUpdate.getUrl(), appUpdate.isForce());
    }

    /**
     * Hands the apk download to the system DownloadManager; it saves "title.apk" in the app's
     * download folder and shows its progress as a notification.
     */
    public static void download(Context context, String url, String title) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, title + ".apk");
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }
}
