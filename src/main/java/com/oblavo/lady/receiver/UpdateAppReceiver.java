/*
 * Reacts to download-manager broadcasts for the app update whose id and file path are held in
 * static fields of DownloadAppUtils. When a download completes, it looks up that id's status and
 * launches the package installer on the saved APK if it succeeded, or removes the download if it
 * failed. When the download notification is clicked, it removes the clicked downloads. Any
 * exception is printed and swallowed, and the query cursor is closed on every exit path.
 */
package com.oblavo.lady.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.oblavo.lady.utils.DownloadAppUtils;
import com.steven.fileprovider.FileProvider8;

import java.io.File;

/**
 * 用于下载app安装
 */

public class UpdateAppReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Cursor cursor = null;

        try {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                // A negative stored id is ignored, so only a recorded update download is handled;
                // the finally block still runs on this return.
                if (DownloadAppUtils.downloadUpdateApkId < 0) {
                    return;
                }
                long downloadApkId = DownloadAppUtils.downloadUpdateApkId;

                DownloadManager.Query query = new DownloadManager.Query();
                //通过下载的id查找
                query.setFilterById(downloadApkId);
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                cursor = downloadManager.query(query);
                // An empty cursor, meaning the manager no longer knows this id, leads to no
                // action.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = cursor.getInt(columnIndex);
                    // Statuses other than success or failure, such as pending or running, fall
                    // through the switch with no action.
                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                            //下载完成安装APK
                            if (DownloadAppUtils.downloadUpdateApkFilePath == null) {
                                return;
                            }

                            Intent installAPKIntent = new Intent(Intent.ACTION_VIEW);
                            // The new-task flag is required because a receiver's context is not an
                            // activity.
                            installAPKIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            FileProvider8.setIntentDataAndType(context,
                                    installAPKIntent,
                                    "application/vnd.android.package-archive",
                                    new File(DownloadAppUtils.downloadUpdateApkFilePath),
                                    true);
                            context.startActivity(installAPKIntent);
                            break;

                        // A failed download is removed from the manager, which also deletes its
                        // file.
                        case DownloadManager.STATUS_FAILED:
                            //下载失败删除文件
                            downloadManager.remove(downloadApkId);
                            break;
                    }
                }
            } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                long[] extraId = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
                // Every download id carried by the click is removed, which also cancels any still
                // in progress.
                downloadManager.remove(extraId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing here covers the early returns inside the try as well as caught exceptions.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
