// Stand-in for the com.acmenxd sptool library, which no registry serves: one SharedPreferences file.
// a(key, value) writes (true when stored), a(key) removes, a() clears, b(key, default) reads.
package com.acmenxd.sptool;

import android.content.SharedPreferences;

public final class SpTool {
    private final SharedPreferences sp;

    SpTool(SharedPreferences sp) {
        this.sp = sp;
    }

    public boolean a(String key, String value) {
        return sp.edit().putString(key, value).commit();
    }

    public boolean a(String key, boolean value) {
        return sp.edit().putBoolean(key, value).commit();
    }

    public boolean a(String key, int value) {
        return sp.edit().putInt(key, value).commit();
    }

    public boolean a(String key, long value) {
        return sp.edit().putLong(key, value).commit();
    }

    public boolean a(String key, float value) {
        return sp.edit().putFloat(key, value).commit();
    }

    public boolean a(String key) {
        return sp.edit().remove(key).commit();
    }

    /** Removes every key. */
    public boolean a() {
        return sp.edit().clear().commit();
    }

    public String b(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean b(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int b(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long b(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public float b(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }
}
