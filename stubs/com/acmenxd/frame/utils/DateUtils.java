// Stand-in for the com.acmenxd frame module, which no registry serves: date formatting.
package com.acmenxd.frame.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    private DateUtils() {
    }

    /** Formats a millisecond timestamp with this pattern. */
    public static String a(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
