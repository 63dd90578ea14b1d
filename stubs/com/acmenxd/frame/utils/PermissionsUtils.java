// Stand-in for the com.acmenxd frame module, which no registry serves: runtime permissions. Each permission
// gets one callback: those already held at once, the others after the platform's request answers (the result
// reaches FrameActivity.onRequestPermissionsResult, which hands it back here).
package com.acmenxd.frame.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public final class PermissionsUtils {
    private static final int BASE_CODE = 0x5000;
    private static final SparseArray<Callback> PENDING = new SparseArray<>();
    private static int nextCode;

    private PermissionsUtils() {
    }

    public interface Callback {
        /**
         * @param permission   the permission
         * @param granted      whether it is granted
         * @param firstRequest true when the user was asked just now, false when it was already held
         */
        void a(@NonNull String permission, boolean granted, boolean firstRequest);
    }

    public static void a(Activity activity, Callback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                callback.a(permission, true, false);
            } else {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            int code = BASE_CODE + (nextCode++ & 0xff);
            PENDING.put(code, callback);
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), code);
        }
    }

    /** The platform's answer to a request made by a(...); called by FrameActivity. */
    public static void onResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Callback callback = PENDING.get(requestCode);
        if (callback == null) {
            return;
        }
        PENDING.remove(requestCode);
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            callback.a(permissions[i], granted, true);
        }
    }
}
