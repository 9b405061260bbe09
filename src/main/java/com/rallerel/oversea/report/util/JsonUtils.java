/*
 * Reads JSON text from app assets or any input stream and parses it with fastjson into a list or a
 * single object of the given class, and writes a string to a file as UTF-8, replacing what was
 * there. The asset methods open the stream, pass it to the matching transform method and close it
 * in their finally block. The transform methods join all lines into one string and parse it. IO
 * errors are only printed, so callers see null, or a file that is missing or partly written,
 * instead of an exception.
 */
package com.rallerel.oversea.report.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;

/**
 * 功能：JSON格式工具
 */
public class JsonUtils {
    public static final String TAG = "JsonUtils";

    /**
     * 以UTF-8覆盖写入文本文件，文件不存在时先创建
     *
     * @param filePath
     * @param content
     */
    public static void writeTextFile(String filePath, String content) {
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                // A failed create is only printed; the FileOutputStream below still tries to open,
                // and create, the file.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        BufferedWriter out = null;
        try {
            // Append mode is false, so existing content is cut to zero before writing; content is
            // always encoded as UTF-8.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8"));
            out.write(content);

        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    // Closing flushes the buffered writer; without it the text could stay in
                    // memory and never reach the file.
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @WithTryCatchRuntime
    public static <T> List<T> getAssetObjects(final Context context, final String assetFileName, final Class<T> clazz) {
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(assetFileName);
            // The transform method reads the whole stream before returning, so the finally block
            // can safely close it afterwards.
            return transform2JsonArray(context, inputStream, clazz);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when opening or reading the asset threw an IOException.
        return null;
    }

    @WithTryCatchRuntime
    public static <T> T getAssetObject(final Context context, final String assetFileName, final Class<T> clazz) {
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(assetFileName);
            return transform2JsonObject(context, inputStream, clazz);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @WithTryCatchRuntime
    public static <T> List<T> transform2JsonArray(final Context context, final InputStream inStream, final Class<T> clazz) {
        StringBuilder stringBuilder = new StringBuilder();
        // The reader is not closed here; the caller owns the stream and must close it, as the
        // asset methods do.
        BufferedReader reader;
        try {
            // Uses the platform default charset, unlike writeTextFile, which always writes UTF-8.
            reader = new BufferedReader(new InputStreamReader(inStream));
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped. JSON strings cannot hold raw newlines, but a number
                // split over two lines, such as 12 and 34, would join into 1234.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If reading fails midway, whatever was read so far is still parsed.
        final String response = stringBuilder.toString();
        // Empty input returns null instead of an empty list.
        if (!TextUtils.isEmpty(response)) {
            return JSON.parseArray(response, clazz);
        }
        return null;
    }

    @WithTryCatchRuntime
    public static <T> T transform2JsonObject(final Context context, final InputStream inStream, final Class<T> clazz) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inStream));
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        final String response = stringBuilder.toString();
        if (!TextUtils.isEmpty(response)) {
            return JSON.parseObject(response, clazz);
        }
        return null;
    }
}
