/*
 * Reads back or writes one Java-serialized object per named file in the app's private storage.
 * HistoryFragment and DeviceListFragment share the map kept this way.
 */
package com.norvofen.whousemywifi.common.util;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps objects in the app's files by Java serialization.
 */
public class SerializeUtil {

    public static Object readObject(Context context, String name) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(name))) {
            return in.readObject();
        }
    }

    public static void saveObject(Context context, String name, Object object) throws IOException {
        // MODE_PRIVATE without append replaces any earlier file of that name, and the object must
        // be Serializable.
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE))) {
            out.writeObject(object);
        }
    }
}
