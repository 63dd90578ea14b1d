// Stand-in for the com.acmenxd frame module, which no registry serves: small helpers.
package com.acmenxd.frame.utils;

import android.content.Context;
import android.view.View;

public final class Utils {
    private Utils() {
    }

    /** True for null or "". */
    public static boolean a(String str) {
        return str == null || str.length() == 0;
    }

    /** dp to px. */
    public static float a(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** A click listener that passes each click to a(view). */
    public abstract static class OnClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            a(v);
        }

        public abstract void a(View view);
    }
}
