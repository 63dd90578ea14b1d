// Stand-in for the com.acmenxd marketer library, which no registry serves: the channel name, read from the
// manifest's <meta-data android:name="CHANNEL">, or the default when there is none.
package com.acmenxd.marketer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class Marketer {
    private Marketer() {
    }

    public static String a(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no package info: the default stays
        }
        return defaultChannel;
    }
}
