package com.cyvenor.live.tools.toolkit.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Closing streams and cursors, and reading/writing a text file of the app's private files.
 */
public final class IoUtils {
    private IoUtils() {
    }

    /** Closes c if it is not null; an error on closing is printed and dropped. */
    public static void close(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Closes c if it is not null, dropping any error silently. */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /** The text of the private file fileName, as UTF-8. */
    public static String readStringFromFile(Context context, String fileName) throws IOException {
        InputStream in = null;
        try {
            in = context.openFileInput(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            close(in);
        }
    }

    /** Writes text (UTF-8) over the private file fileName. */
    public static void writeStringToFile(Context context, String fileName, String text) throws IOException {
        OutputStream out = null;
        try {
            out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            out.write((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
        } finally {
            close(out);
        }
    }
}
