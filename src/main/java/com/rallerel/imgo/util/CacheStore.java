package com.rallerel.imgo.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small key-value cache on disk: one file per key in a directory under the app's cache
 * directory. Strings and serializable objects are stored alike (Java serialization); anything that
 * can't be read back counts as absent.
 */
public final class CacheStore {

    private final File dir;

    private CacheStore(File dir) {
        this.dir = dir;
    }

    /**
     * The store in the cache sub-directory {@code path}, created when missing.
     */
    public static CacheStore open(Context context, String path) {
        File dir = new File(context.getCacheDir(), path);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return new CacheStore(dir);
    }

    public void putString(String key, String value) {
        putSerializable(key, value);
    }

    /** The string under the key, or null. */
    public String getString(String key) {
        Object o = getObject(key);
        return o instanceof String ? (String) o : null;
    }

    public synchronized void putSerializable(String key, Serializable value) {
        File file = fileOf(key);
        if (value == null) {
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            file.delete();
        }
    }

    /** The object under the key, or null. */
    public synchronized Object getObject(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public boolean contains(String key) {
        return fileOf(key).isFile();
    }

    /** Removes every entry. */
    public synchronized void clear() {
        FileUtil.clearDirectory(dir);
    }

    private File fileOf(String key) {
        // Keys are URLs and the like, so the file name is their hash.
        return new File(dir, Md5Util.md5(key));
    }
}
