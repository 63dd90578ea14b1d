// Stand-in for the com.acmenxd logger library, which no registry serves: writes to android.util.Log.
package com.acmenxd.logger;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    /** An error with its stack trace. */
    public static void a(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    /** An info line. */
    public static void b(Object... msgs) {
        Log.i(TAG, join(msgs));
    }

    /** A debug line. */
    public static void c(Object... msgs) {
        Log.d(TAG, join(msgs));
    }

    private static String join(Object... msgs) {
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            sb.append(msg);
        }
        return sb.toString();
    }
}
