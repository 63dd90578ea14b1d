// Stand-in for the SenseTime liveness sample's Settings (not served by any registry): the
// difficulty and motion sequence of a liveness check, from the default shared preferences
// ("difficulty", int; "sequences", comma-separated motion numbers), with the sample's defaults.
package com.sensetime.liveness.motion.util;

import android.content.Context;
import android.preference.PreferenceManager;

public enum Settings {
    INSTANCE;

    /** 2: normal */
    public int getDifficulty(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("difficulty", 2);
    }

    /** 0 blink, 1 mouth, 2 nod, 3 shake head */
    public int[] getSequencesInt(Context context) {
        String[] parts = PreferenceManager.getDefaultSharedPreferences(context).getString("sequences", "0,1,2,3").split(",");
        int[] sequences = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            sequences[i] = Integer.parseInt(parts[i].trim());
        }
        return sequences;
    }
}
