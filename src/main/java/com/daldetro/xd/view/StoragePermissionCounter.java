/*
 * Counts granted storage-permission answers on the given MainActivity and sets its
 * storagePermissionGranted flag once the count equals the length of storagePermissions (2).
 * Denials are not counted, and the counter is never reset here.
 */
package com.daldetro.xd.view;

import android.support.annotation.NonNull;

import com.acmenxd.frame.utils.PermissionsUtils;

class StoragePermissionCounter implements PermissionsUtils.Callback {
    MainActivity activity;

    StoragePermissionCounter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull String permission, boolean isGranted,
                           boolean isFirstRequest) {
        if (isGranted) {
            activity.permissionCount++;
        }
        if (activity.permissionCount == activity.storagePermissions.length) {
            activity.storagePermissionGranted = true;
        }
    }
}
