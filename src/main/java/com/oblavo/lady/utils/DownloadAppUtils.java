/*
 * Queues the download of an update package with the system DownloadManager into the app's download
 * folder, then records the download id and the target path in static fields for the code that
 * handles the finished download.
 */
package com.oblavo.lady.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import java.io.File;

import tom.hui.ren.utils.EnvironmentInfo;
import tom.hui.ren.utils.FileSystem;

/**
 * 用系统下载器下载新版本安装包，完成后由UpdateAppReceiver安装
 */
public class DownloadAppUtils {
    /**
     * Stays -1 until the first enqueue, then holds the id DownloadManager returned for the latest
     * request.
     */
    public static long downloadUpdateApkId = -1;
    public static String downloadUpdateApkFilePath;

    public static void downloadApk(Context context, String url, String version) {
        EnvironmentInfo.init(context);
        FileSystem.getInstance().init(context);
        // For version "2.1" the target is APP_NAME + "_2.1.apk" inside FileSystem.fileDownloadDir.
        File apk = new File(FileSystem.fileDownloadDir, FileSystem.APP_NAME + "_" + version + ".apk");
        // An earlier file with the same name is removed first, so the new download does not meet
        // an existing target file.
        if (apk.exists()) {
            apk.delete();
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationUri(Uri.fromFile(apk));
        request.setMimeType("application/vnd.android.package-archive");
        request.setTitle(FileSystem.APP_NAME + " " + version);
        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadUpdateApkId = downloadManager.enqueue(request);
        downloadUpdateApkFilePath = apk.getAbsolutePath();
    }
}
