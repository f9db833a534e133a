/*
 * Saves one Serializable object per file in the app's private internal storage using Java object
 * streams, reads it back by the same file name, and deletes that file. Every method catches any
 * Throwable, prints it and passes it to BKSensorDataApi.sendException tagged with the method name,
 * so none of them throws to the caller.
 */
package com.welvodor.breader.commonlib.utils;

import android.content.Context;

import com.welvodor.breader.commonlib.log.sensordatalog.BKSensorDataApi;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * des:用来保存序列化对象的工具类
 */
public class SerializableManager {

    /**
     * 保存序列化对象
     *
     */
    public static <T extends Serializable> void saveSerializable(Context context,
                                                                 T s, String filename) {
        try {
            // MODE_PRIVATE overwrites any existing file of this name, so each save keeps only the
            // latest object.
            FileOutputStream fos = context.openFileOutput(filename,
                    Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(s);
            oos.close();
            fos.close();
        } catch (Throwable e) {
            e.printStackTrace();
            BKSensorDataApi.sendException(e, "saveSerializable");
        }
    }

    /**
     * 读取序列化的对象
     *
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T readSerializable(Context context,
                                                              String filename) {
        // Stays null when the file is missing or cannot be read, so callers must handle a null
        // result.
        Serializable serializable = null;
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(filename);
            ObjectInputStream ois = new ObjectInputStream(fis);
            serializable = (Serializable) ois.readObject();
            ois.close();
            fis.close();
        } catch (Throwable e) {
            e.printStackTrace();
            BKSensorDataApi.sendException(e, "readSerializable");
        }
        // The cast is unchecked, so an object of another type only fails with ClassCastException
        // where the caller assigns it.
        return (T) serializable;
    }

    /**
     * 删除序列化的对象
     *
     */
    public static void removeSerializable(Context context,
                                          String filename) {
        try {
            // A name with no file is not an error here: deleteFile just returns false, and that
            // result is ignored.
            context.deleteFile(filename);
        } catch (Throwable e) {
            e.printStackTrace();
            BKSensorDataApi.sendException(e, "removeSerializable");
        }
    }
}
