package com.rallerel.imgo.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/**
 * File and directory helpers. Failures are answered with false, null or nothing rather than
 * thrown, since callers treat files (caches, crash logs, skins) as best-effort.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Deletes a file, or a directory with everything in it. True when nothing is left at the path.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            clearDirectory(file);
        }
        return file.delete();
    }

    /** Same as {@link #deleteFile(File)} for a path. */
    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && deleteFile(new File(path));
    }

    /** Same as {@link #deleteFile(File)}. */
    public static boolean deleteDirectory(File dir) {
        return deleteFile(dir);
    }

    /** Same as {@link #deleteFile(String)}. */
    public static boolean deleteDir(String path) {
        return deleteFile(path);
    }

    /**
     * Empties a directory, which itself stays; a plain file is deleted.
     */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            clearDirectory(file);
        } else {
            file.delete();
        }
    }

    /**
     * Deletes everything inside a directory; the directory stays.
     */
    public static void clearDirectory(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteFile(child);
        }
    }

    /** Same as {@link #clearDirectory(File)} for a path. */
    public static void clearDirectory(String dir) {
        if (!TextUtils.isEmpty(dir)) {
            clearDirectory(new File(dir));
        }
    }

    /**
     * Deletes each entry of {@code dir} whose absolute path is not in {@code keep}.
     */
    public static void deleteChildrenExcept(String dir, List<String> keep) {
        File[] children = TextUtils.isEmpty(dir) ? null : new File(dir).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (keep == null || !keep.contains(child.getAbsolutePath())) {
                deleteFile(child);
            }
        }
    }

    /**
     * Creates the directory and its parents; true when it exists afterwards.
     */
    public static boolean makeDirs(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    /**
     * Makes {@code file} ready to be written afresh: its parent directories exist and no old file
     * is left at the path.
     */
    public static void prepareFile(File file) {
        if (file == null) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null) {
            makeDirs(parent);
        }
        if (file.exists()) {
            deleteFile(file);
        }
    }

    /**
     * Renames {@code src} to {@code dest}, copying and deleting when a rename isn't possible (other
     * file system). Any old {@code dest} is replaced.
     */
    public static boolean moveFile(File src, File dest) {
        if (src == null || dest == null || !src.exists()) {
            return false;
        }
        prepareFile(dest);
        if (src.renameTo(dest)) {
            return true;
        }
        if (src.isFile() && copyFile(src.getAbsolutePath(), dest.getAbsolutePath())) {
            return src.delete();
        }
        return false;
    }

    /**
     * Copies a file; the target's directories are created. True when the whole file was copied.
     */
    public static boolean copyFile(String srcPath, String destPath) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(destPath) || !new File(srcPath).isFile()) {
            return false;
        }
        File dest = new File(destPath);
        prepareFile(dest);
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The whole text of a file, lines joined by "\n"; null when the file is missing or can't be
     * read.
     */
    public static StringBuilder readFile(String path, String charsetName) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path),
                TextUtils.isEmpty(charsetName) ? "UTF-8" : charsetName))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(line);
            }
        } catch (IOException e) {
            return null;
        }
        return sb;
    }

    /**
     * Writes text (UTF-8) to a file, appending or replacing; the directories are created.
     */
    public static boolean writeString(String path, String data, boolean append) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            makeDirs(parent);
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            writer.write(data == null ? "" : data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Replaces a file's content with {@code content}. */
    public static boolean writeFile(String path, String content) {
        return writeString(path, content, false);
    }

    /**
     * The whole content of a file, or null when it can't be read.
     */
    public static byte[] toBytes(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(0, Math.min(file.length(), Integer.MAX_VALUE)));
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The MIME type known for the file's extension, or "application/octet-stream".
     */
    public static String getMimeType(File file) {
        String name = file == null ? "" : file.getName();
        int dot = name.lastIndexOf('.');
        String type = null;
        if (dot >= 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        }
        return type == null ? "application/octet-stream" : type;
    }

    /**
     * The app's cache directory: the external one when mounted, else the internal one.
     */
    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
