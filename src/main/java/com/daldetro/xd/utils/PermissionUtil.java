package com.daldetro.xd.utils;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.Settings;

public final class PermissionUtil {

    private PermissionUtil() {
    }

    /**
     * 试着打开相机: 打不开 (权限被拒或被占用) 执行 denied, 否则执行 granted
     */
    public static void isCameraAvailable(ToDoListener denied, ToDoListener granted) {
        boolean available;
        Camera camera = null;
        try {
            camera = Camera.open();
            available = camera != null;
        } catch (RuntimeException e) {
            available = false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        if (available) {
            granted.execute();
        } else {
            denied.execute();
        }
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
