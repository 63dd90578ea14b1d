package com.daldetro.xd.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.acmenxd.sptool.SpManager;
import com.daldetro.xd.base.AppConfig;

import java.io.File;

/**
 * 用系统 DownloadManager 下载新版安装包; 下载 id 存在 spUser 的 down_load_id,
 * MainActivity 收到下载完成广播后据此校验并安装
 */
public class downLoadAPKUtils {

    private static final String APK_NAME = "xd.apk";

    public static void downloadApk(Context context, String url) {
        File apk = getApkFile(context);
        if (apk.exists()) {
            apk.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(AppConfig.appName);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(request);
        SpManager.a(AppConfig.config.spUser).a("down_load_id", id);
    }

    /**
     * 安装包位置: 应用外部存储的 Download 目录
     */
    public static File getApkFile(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
    }
}
