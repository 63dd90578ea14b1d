// Stand-in for the com.acmenxd frame module, which no registry serves: object files (Java serialization).
package com.acmenxd.frame.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class IOUtils {
    private IOUtils() {
    }

    /** Reads the object stored in this file; null when there is none or it cannot be read. */
    public static Object a(File file) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /** Stores the object in this file, replacing what was there; false when that fails. */
    public static boolean a(File file, Serializable object) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
