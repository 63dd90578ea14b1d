// Stand-in for the com.acmenxd sptool library, which no registry serves: opens the app's SharedPreferences
// files by name. The application context comes from the platform (ActivityThread.currentApplication()), which
// is set before Application.onCreate runs, on devices and under Robolectric alike.
package com.acmenxd.sptool;

import android.app.ActivityThread;
import android.content.Context;

public final class SpManager {
    private SpManager() {
    }

    public static SpTool a(String spName) {
        return new SpTool(ActivityThread.currentApplication().getSharedPreferences(spName, Context.MODE_PRIVATE));
    }
}
