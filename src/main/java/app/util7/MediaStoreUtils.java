/*
 * Saves an image file from disk into the shared media image collection. saveImage first calls
 * insertImage, which creates a MediaStore row with the name, add time and a MIME type guessed from
 * the source path, and then calls copyFileToUri to stream the file's bytes into that row's Uri. If
 * the copy fails, the new row is deleted again, so the caller only gets true when both steps
 * worked. On Android Q and later the row is placed by relative DCIM path; on older systems a
 * videoapp folder under StoragePaths.dcimPath is created and its absolute file path is stored
 * instead.
 */
package app.util7;

import app.paramcheck.FileIoUtils;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * SDK29 适配媒体存储工具类
 */
public class MediaStoreUtils {
  /**
   * getMimeType always returns one of these three values.
   */
  public final static String mimeJpeg = "image/jpeg";
  public final static String mimePng = "image/png";
  public final static String mimeGif = "image/gif";

  @SuppressWarnings("WeakerAccess")
  public static String getMimeType(String imagePath) {
    // The match is on the suffix only, with no dot required, after lower-casing. For example
    // "A.PNG" becomes "a.png" and maps to image/png, while "clip.webp" matches nothing and falls
    // back to image/jpeg. A null path throws from toLowerCase.
    String p = imagePath.toLowerCase();
    if (p.endsWith("jpg") || p.endsWith("jpeg")) {
      return mimeJpeg;
    }
    if (p.endsWith("png")) {
      return mimePng;
    }
    if (p.endsWith("gif")) {
      return mimeGif;
    }
    return mimeJpeg;
  }

  /**
   * 插入图片，获取图片保存的uri
   */
  @SuppressWarnings("WeakerAccess")
  public static Uri insertImage(ContentResolver contentResolver, String fileName, String imagePath) {
    ContentValues values = new ContentValues();
    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
    // DATE_ADDED is in seconds, so milliseconds are divided down: 12,345 ms gives 12.
    values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
    // The MIME type comes from the source imagePath, not from fileName, so the stored name's
    // extension can differ from the declared type.
    String mimeType = getMimeType(imagePath);
    values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // From Q on, only the folder relative to the shared storage root is given, and the provider
      // works out the full location.
      values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/videoapp/");
    } else {
      String path = StoragePaths.dcimPath + "/videoapp/";
      File file = new File(path);
      // mkdir creates only the last directory, so dcimPath must already exist. On failure this
      // returns null before anything is inserted.
      boolean b = file.exists() || file.mkdir();
      if (!b) {
        return null;
      }
      // path already ends in "/", so fileName is appended directly to form the absolute target
      // path.
      values.put(MediaStore.Images.Media.DATA, path + fileName);
    }
    // The provider returns the new row's content Uri, or null if it refused the insert.
    return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
  }

  /**
   * 将单张图片保存相册
   *
   * @param context      context
   * @param saveFileName 保存的名字
   * @param imagePath    图片的路径
   */
  public static boolean saveImage(Context context, String saveFileName, String imagePath) {
    ContentResolver contentResolver = context.getContentResolver();
    // The row must exist before any bytes can be written, because the write target is the Uri
    // returned here.
    Uri uri = insertImage(contentResolver, saveFileName, imagePath);
    if (uri == null) {
      return false;
    }

    boolean copied = copyFileToUri(contentResolver, uri, imagePath);
    if (!copied) {
      // Removes the row created by insertImage so that a failed copy leaves no empty gallery
      // entry.
      contentResolver.delete(uri, null, null);
    }
    return copied;
  }

  /**
   * 复制文件
   *
   * @param contentResolver contentResolver
   * @param uri             目标uri
   * @param path            图片路径
   * @return boolean
   */
  @SuppressWarnings("WeakerAccess")
  public static boolean copyFileToUri(ContentResolver contentResolver, Uri uri, String path) {
    FileOutputStream os = null;
    FileInputStream inputStream = null;
    try {
      os = (FileOutputStream) contentResolver.openOutputStream(uri);
      inputStream = new FileInputStream(new File(path));
      // Copies in 1024-byte chunks. A 2,500-byte file gives reads of 1024, 1024 and 452 bytes,
      // then -1, which ends the loop after three writes.
      byte[] data = new byte[1024];
      int len = inputStream.read(data);
      while (len >= 0) {
        os.write(data, 0, len);
        os.flush();
        len = inputStream.read(data);
      }
      os.flush();
    } catch (IOException e) {
      // Any read, write or open failure is reported as false; saveImage then deletes the row.
      e.printStackTrace();
      return false;
    } finally {
      // The finally block closes both streams whether the copy succeeded or not.
      FileIoUtils.closeQuietly(os);
      FileIoUtils.closeQuietly(inputStream);
    }
    return true;
  }
}
