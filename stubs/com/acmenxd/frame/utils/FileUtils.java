// Stand-in for the com.acmenxd frame module, which no registry serves: file helpers.
package com.acmenxd.frame.utils;

import android.app.ActivityThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
    private FileUtils() {
    }

    /** Creates this file (or directory when isDir) and its missing parent directories; returns it. */
    public static File a(File file, boolean isDir) throws IOException {
        if (isDir) {
            if (!file.isDirectory() && !file.mkdirs()) {
                throw new IOException("cannot create " + file);
            }
            return file;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }

    /** Writes the bytes to a file of this name in the app's cache directory; null when that fails. */
    public static File a(byte[] data, String name) {
        File file = new File(ActivityThread.currentApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
