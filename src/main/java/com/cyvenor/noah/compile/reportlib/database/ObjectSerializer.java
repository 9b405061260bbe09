/*
 * Turns a Serializable into bytes with Java object serialization and turns such bytes back into an
 * object. Both methods catch every exception, print its stack trace and return null instead of
 * throwing, so callers must test for null.
 */
package com.cyvenor.noah.compile.reportlib.database;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectSerializer {

    public static byte[] serialize(Serializable obj) {
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // Flushing pushes any data still buffered in the object stream into baos before its
            // bytes are copied out.
            oos.flush();
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Errors raised while closing are ignored, so they cannot replace the value
                // already being returned.
                if (oos != null) {
                    oos.close();
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    public static Object deserialize(byte[] bytes) {
        ObjectInputStream oin = null;
        ByteArrayInputStream bin = null;
        try {
            // A null array makes this constructor throw a NullPointerException, and an empty array
            // makes the ObjectInputStream header read fail; both reach the catch and give null.
            bin = new ByteArrayInputStream(bytes);
            oin = new ObjectInputStream(bin);
            return oin.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (oin != null) {
                    oin.close();
                }
                if (bin != null) {
                    bin.close();
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }
}
