package cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.core.AppContext;
import app.util7.HashUtils;

/**
 * Persistent map from a resource url to the local path (or other string) stored for it, kept
 * as one small file per key in a directory of the app's cache. The ad SDK names the directory
 * through {@link #init}; until then the first use opens {@link #DEFAULT_DIR}.
 */
public final class ResourceCache {

    public static final String DEFAULT_DIR = "mgmiapicache";

    private static volatile ResourceCache instance;

    private File dir;

    private ResourceCache() {
    }

    public static ResourceCache getInstance() {
        if (instance == null) {
            synchronized (ResourceCache.class) {
                if (instance == null) {
                    instance = new ResourceCache();
                }
            }
        }
        return instance;
    }

    /** Opens the cache in {@code dirName} under the app's cache directory. */
    public synchronized void init(Context context, String dirName) {
        File d = new File(context.getCacheDir(), dirName);
        if (!d.isDirectory()) {
            d.mkdirs();
        }
        dir = d;
    }

    private synchronized File dir() {
        if (dir == null) {
            Context context = AppContext.getContext();
            if (context == null) {
                return null;
            }
            init(context, DEFAULT_DIR);
        }
        return dir;
    }

    private File fileFor(String key) {
        File d = dir();
        return d == null || TextUtils.isEmpty(key) ? null : new File(d, HashUtils.md5Utf8Hex(key));
    }

    /** Stores {@code value} under {@code key}; a null value removes the key. */
    public void put(String key, String value) {
        File file = fileFor(key);
        if (file == null) {
            return;
        }
        if (value == null) {
            file.delete();
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            file.delete();
        }
    }

    public void putPath(String url, String path) {
        put(url, path);
    }

    /** The value stored under {@code key}, or null. */
    public String get(String key) {
        File file = fileFor(key);
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public String getAsString(String key) {
        return get(key);
    }

    public String getPath(String url) {
        return get(url);
    }

    public String getCachedPath(String url) {
        return get(url);
    }

    public String getCachePath(String url) {
        return get(url);
    }

    public String getFilePath(String url) {
        return get(url);
    }

    public String getLocalPath(String url) {
        return get(url);
    }

    /** Drops every stored entry. */
    public void clear() {
        File d = dir();
        File[] files = d == null ? null : d.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
