// Stand-in for the com.acmenxd frame module, which no registry serves: the open activities, oldest first.
package com.acmenxd.frame.basis;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public enum ActivityStackManager {
    INSTANCE;

    private final List<Activity> activities = new ArrayList<>();

    /** The top (most recently created, still open) activity, or null. */
    public synchronized Activity a() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    synchronized void add(Activity activity) {
        activities.add(activity);
    }

    synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity. */
    public synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
