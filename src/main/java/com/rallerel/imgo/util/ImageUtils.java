/*
 * Decides from a path's ending whether an image is HEIF/HEIC, and re-encodes any decodable image
 * as a JPEG in the app cache directory, returning the new absolute path, or the input path
 * unchanged when nothing can be decoded.
 */
package com.rallerel.imgo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.rallerel.imgo.AppContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {

    /**
     * 是否是高效图片格式
     * HEIF
     * HEIC
     **/
    public static boolean isHeif(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Matching is case-sensitive, so "photo.HEIC" gives false.
        return path.endsWith(".heif") || path.endsWith("heic") ;
    }

    /***
     * 图片转jpg
     */
    public static String convertToJpg(String path) throws Exception {
        String filename = new File(path).getName();
        if (TextUtils.isEmpty(filename)) {
            return path;
        }

        // Only the last extension is replaced: "a.b.heic" becomes "a.b.jpg".
        int index = filename.lastIndexOf(".");
        if (index != -1) {
            filename = filename.substring(0, index);
        }
        filename = filename + ".jpg";

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            File cacheDir = FileUtil.getCacheDir(AppContextHolder.getContext());
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // The cache file is named from the source's base name alone, so two sources with the
            // same base name share and overwrite one output.
            File file = new File(cacheDir, filename);
            if (!file.exists()) {
                file.createNewFile();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bitmapdata = baos.toByteArray();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bitmapdata);
                fos.flush();
            } finally {
                // The bitmap is recycled even when writing fails.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                fos.close();
            }
            return file.getAbsolutePath();
        }
        return path;
    }

}
