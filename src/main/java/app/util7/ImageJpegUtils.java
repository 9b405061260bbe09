/*
 * Re-encodes an image file as a full-quality JPEG in the app's pictures directory, and tests a
 * path for a HEIF suffix.
 */
package app.util7;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.core.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageJpegUtils {

    /**
     * Returns the new file's absolute path, or the input path when the file name is empty or the
     * file cannot be decoded; I/O failures are thrown to the caller.
     */
    public static String compressToJpeg(String path) throws Exception {
        int idx;
        String targetFile = new File(path).getName();

        if (TextUtils.isEmpty(targetFile)) {
            return path;
        }

        // Only the last extension is replaced: "photo.heic" becomes "photo.jpg", "a.b.png" becomes
        // "a.b.jpg", and a name with no dot just gains ".jpg".
        if ((idx = targetFile.lastIndexOf(".")) != -1) {
            targetFile = targetFile.substring(0, idx);
        }
        targetFile = targetFile + ".jpg";
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            File fileDir = new File(StoragePaths.getPicturesPath(AppContext.getContext()));
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File targetBmp = new File(fileDir, targetFile);
            if (!targetBmp.exists()) {
                targetBmp.createNewFile();
            }
            // The whole JPEG is encoded into memory before writing, and an existing file of the
            // same name is overwritten. The bitmap is recycled even if the write fails.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            FileOutputStream outStream = new FileOutputStream(targetBmp);
            try {
                outStream.write(baos.toByteArray());
                outStream.flush();
            } finally {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                outStream.close();
            }
            return targetBmp.getAbsolutePath();
        }
        return path;
    }

    public static boolean isHeifFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return path.endsWith(".heif") || path.endsWith("heic");
    }
}
