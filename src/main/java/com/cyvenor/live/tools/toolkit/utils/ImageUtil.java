/*
 * Compresses images read from a content Uri or a File into a new file named by timestamp, and
 * wraps the MediaStore and intent calls used to pick, crop, locate and list images. Both
 * compressImage overloads first get decode options sized to the target width and height from
 * BitmapUtils. They then open a stream and hand both to compressFile, which chooses between
 * re-encoding and a byte copy and closes the stream itself. Failures on that path are printed and
 * come back as a null path. The query methods return open cursors that the caller must close.
 */
package com.cyvenor.live.tools.toolkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

public class ImageUtil {

    /**
     * Skips MediaStore rows whose recorded size is zero.
     */
    private static final String IMAGE_WHERE = MediaStore.MediaColumns.SIZE + ">0";
    private static final String IMAGE_ORDER_BY = "date_modified DESC";
    /**
     * The DISTINCT prefix on the column makes the provider's SELECT return each file path once.
     */
    private static final String[] PROJECTION_IMAGE = {"DISTINCT " + MediaStore.MediaColumns.DATA};

    public static final String FILE_SCHEME = "file://";

    /**
     * 解析uri的输入流为bitmap, 并返回压缩后的文件路径
     *
     * @param context
     * @param uri
     * @return
     */
    public static String compressImage(Context context, Uri uri, File destFolder,
                                       Bitmap.CompressFormat format, boolean useRGB565,
                                       int targetWidth, int targetHeight) {
        String filePath = null;
        InputStream photoInputStream = null;
        try {
            // compressFile both reads and closes this stream. The close in finally matters when
            // getSizeOpt or openInputStream throws before compressFile runs.
            BitmapFactory.Options sizeOpt = BitmapUtils.getSizeOpt(uri, context, targetWidth, targetHeight);
            photoInputStream = context.getContentResolver().openInputStream(uri);
            filePath = compressFile(photoInputStream, sizeOpt, format, destFolder, useRGB565);

        } catch (Exception e) {
            e.printStackTrace();
            filePath = null;
        } finally {
            IoUtils.close(photoInputStream);
        }

        return filePath;
    }


    /**
     * 解析文件的输入流为bitmap, 并返回压缩后的文件路径
     *
     * @param targetFile
     * @param compressedFile
     * @return
     */
    public static String compressImage(File targetFile, File compressedFile,
                                       Bitmap.CompressFormat format, boolean useRGB565,
                                       int targetWidth, int targetHeight) {
        String filePath = null;
        FileInputStream photoInputStream = null;
        try {
            // compressedFile is passed as compressFile's destFolder, so it is used as a directory
            // and the output is a file named by timestamp inside it.
            BitmapFactory.Options sizeOpt = BitmapUtils.getSizeOpt(targetFile, targetWidth, targetHeight);
            photoInputStream = new FileInputStream(targetFile);
            filePath = compressFile(photoInputStream, sizeOpt, format, compressedFile, useRGB565);

        } catch (Exception e) {
            e.printStackTrace();
            filePath = null;
        } finally {
            IoUtils.close(photoInputStream);
        }

        return filePath;
    }

    /**
     * 压缩文件，并保存
     *
     * @param photoInputStream
     * @param options
     * @param destFolder
     * @return
     */
    public static String compressFile(InputStream photoInputStream,
                                      BitmapFactory.Options options,
                                      Bitmap.CompressFormat format,
                                      File destFolder,
                                      boolean useRGB565) {
        String filePath;
        File cacheFile;
        OutputStream os = null;
        // The output name is the current time in milliseconds, as in destFolder/<millis>. Two
        // calls in the same millisecond target the same file, which FileOutputStream then
        // overwrites.
        filePath = destFolder.getAbsolutePath() + File.separatorChar + new Date().getTime();

        cacheFile = new File(filePath);
        try {
            if (!cacheFile.exists()) {
                cacheFile.createNewFile();
            }
            os = new FileOutputStream(cacheFile);

            // Re-encodes when the decoder will downsample (inSampleSize above 1) or the type is
            // JPEG, PNG or GIF. Any other type, or a null mime type at sample size 1, is copied
            // byte for byte. Example: inSampleSize 2 decodes at half the width and half the
            // height.
            if (options.inSampleSize > 1
                    || isSupportImgType(options.outMimeType)) {
                // bitmap过大或者是特殊格式
                //设置图片压缩的格式
                if (useRGB565) {
                    // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888 and has no alpha
                    // channel.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                }
                //这个操作是和java的对象的特性相关联的。允许系统对回收的内存再利用。
                options.inPurgeable = true;
                //这个操作也是和java的对象的特性相关联的。为了让系统再利用对象的时候保证不会存在安全隐私的问题。
                options.inInputShareable = true;
                Bitmap bitmap = null;
                try {
                    // An OutOfMemoryError is caught here and leaves bitmap null, which the branch
                    // below turns into a null result.
                    bitmap = BitmapFactory.decodeStream(photoInputStream, null, options);
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
                // Quality 75 applies to lossy formats. The bitmap is recycled right after writing
                // so its pixel memory is released before the method returns.
                if (bitmap != null) {
                    // 写入文件
                    bitmap.compress(format, 75, os);

                    // 清除内存
                    bitmap.recycle();
                } else {
                    // Returning here still runs the finally block, so both streams are closed. The
                    // file created above is left in place.
                    return null;
                }
            } else {
                // Copies the stream unchanged in 1024-byte chunks. read returns -1 at the end of
                // the stream.
                byte[] buffer = new byte[1024];
                int co = 0;
                while ((co = photoInputStream.read(buffer)) != -1) {
                    os.write(buffer, 0, co);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            filePath = null;
        } finally {
            // Both streams are closed here on every path, including the input stream the caller
            // passed in.
            IoUtils.close(os);
            IoUtils.close(photoInputStream);
        }
        return filePath;
    }

    /**
     * 根据uri的路径形式返回inputStream
     *
     * @param filePath
     * @param context
     * @return
     */
    public static InputStream getInputStream(String filePath, Context context) {
        try {
            // Tries the string as a content Uri first. If the resolver throws, for example for a
            // bare path with no scheme, the same string is opened as a local file. Null comes back
            // only when both fail.
            Uri uri = Uri.parse(filePath);
            return context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            File file = new File(filePath);
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 是否是特殊的图片格式
     *
     * @param mMimeType
     * @return
     */
    public static boolean isSupportImgType(String mMimeType) {
        // Matches the three mime types without regard to case; null gives false.
        if (mMimeType != null && (
                mMimeType.equalsIgnoreCase("image/jpeg")
                        || mMimeType.equalsIgnoreCase("image/png")
                        || mMimeType.equalsIgnoreCase("image/gif"))) {
            return true;
        }
        return false;
    }

    /**
     * 保存图片
     *
     * @param
     * @param filePath
     * @param
     */
    public static boolean savebitmapRoJpg(Bitmap bm, Bitmap.CompressFormat format, String filePath, int qua) {
        File myCaptureFile = new File(filePath);
        boolean result = false;
        // Writes only when the target does not yet exist and bm is not null. An existing file is
        // never overwritten, and in that case the result is false.
        if (!myCaptureFile.exists() && bm != null) {
            FileOutputStream fos = null;
            try {
                myCaptureFile.createNewFile();
                fos = new FileOutputStream(myCaptureFile);
                bm.compress(format, qua, fos);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.close(fos);
            }
        }
        return result;
    }


    public static String selectImage(Context context, Uri uri) {
        // 排除三星图库的地址
        if (null != uri) {
            String uriStr = uri.toString();
            if (uriStr.length() >= 10) {
                String compare = uriStr.substring(10, uriStr.length());
                if (compare.startsWith("com.sec.android.gallery3d")) {
                    return null;
                }
            }
        }

        String[] proj = {MediaStore.Images.Media.DATA};
        // Reads the DATA column of the first row only. A null cursor, an empty result or a missing
        // column each give null, and the cursor is closed in finally.
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            int column_index = cursor.getColumnIndex(proj[0]);
            if (column_index < 0) {
                return null;
            }
            String path = cursor.getString(column_index);
            return path;
        } finally {
            cursor.close();
        }
    }

    public static void selectPicFromGallery(Activity activity, int select_pic_by_pick_photo) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The request code comes back in the activity's onActivityResult together with the picked
        // uri.
        activity.startActivityForResult(intent, select_pic_by_pick_photo);
    }

    /**
     * 获取系统支持的图片选择方式的个数
     *
     * @param context
     * @return
     */
    public static int getSystemSelectPhotoIntentCount(Context context) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Counts the activities able to handle an image GET_CONTENT intent. A null list counts as
        // 0, so callers can check for 0 before launching a picker.
        List<ResolveInfo> resolveInfos = PackageUtils.queryIntentActivities(context, intent);
        if (resolveInfos != null) {
            return resolveInfos.size();
        }
        return 0;
    }


    public static void cropPhotoZoom(Activity activity, Uri uri, int uriOutputSize,
                                     int request_crop_photo) {
        // The extras are read by whichever activity handles this action. They ask for a 1:1 crop
        // scaled to uriOutputSize by uriOutputSize pixels, and return-data true asks for the
        // result as data in the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("outputX", uriOutputSize);
        intent.putExtra("outputY", uriOutputSize);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, request_crop_photo);
    }

    /**
     * 获取bitmap的真实路径
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getPicPathFromContentUri(Context context, Uri uri) {
        String picPath = null;
        if (uri != null) {
            // Returns a path only when UriUtils resolves one and the file decodes as an image;
            // otherwise returns null.
            String uriPath = UriUtils.getPath(context, uri);
            if (uriPath != null) {
                if (isImageFile(uriPath)) {
                    picPath = uriPath;
                }
            }
        }
        return picPath;
    }

    /**
     * 判断图片文件是否是正常图片
     *
     * @param filePath
     * @return
     */
    public static boolean isImageFile(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 不去真的解析图片，只是获取图片的长宽等参数
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // With inJustDecodeBounds the decoder reads only the header. On failure outWidth and
        // outHeight are -1, so an unreadable or non-image file gives false.
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * 判断图片文件是否是gif图片
     *
     * @param filePath
     * @return
     */
    public static boolean isGifFile(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 不去真的解析图片，只是获取图片的长宽等参数
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // The mime type comes from the header alone. A null or empty value means the decoder could
        // not identify the file.
        return !TextUtils.isEmpty(options.outMimeType) && options.outMimeType.equalsIgnoreCase("image/gif");
    }

    /**
     * query 最新的图片
     *
     * @param context
     * @return
     */
    public static Cursor queryImageCursor(Context context, String bucketId) {
        String selection;
        String[] selectionArgs = null;
        // A null or empty bucketId lists every non-empty image. Otherwise the bucket id is bound
        // through the ? placeholder rather than joined into the SQL.
        if (TextUtils.isEmpty(bucketId)) {
            selection = IMAGE_WHERE;
        } else {
            selection = MediaStore.Images.Media.BUCKET_ID + "=? and " + IMAGE_WHERE;
            selectionArgs = new String[]{bucketId};
        }
        try {
            // Results are newest first by date_modified. Any Throwable is printed and gives null,
            // and the caller must close a returned cursor.
            return context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION_IMAGE, selection, selectionArgs, IMAGE_ORDER_BY);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * query 最新的图片
     *
     * @param context
     * @return
     */
    public static Cursor queryLatestImageCursor(Context context, int count, int minSize) {
        // minSize is compared in bytes against the _size column, and count is appended to the sort
        // order as a SQL LIMIT. Example: count 20 and minSize 1024 give selection _size>=1024 and
        // order date_modified DESC limit 20.
        String selection = MediaStore.Images.Media.SIZE + ">=" + minSize;
        try {

            return context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION_IMAGE, selection, null, IMAGE_ORDER_BY + " limit " + count);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

}
