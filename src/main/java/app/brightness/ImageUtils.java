/*
 * Static bitmap helpers that crop and scale with optional recycling of the source, build a share
 * poster, and write bitmaps to storage. The crop and scale helpers return null for a null or
 * zero-sized source via isBitmapEmpty. They recycle the source only when asked and only when a
 * different bitmap came back. createSharePoster draws the cover and a bottom strip holding a QR
 * code, two text lines and a logo; on any exception it returns the cover unchanged.
 */
package app.brightness;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.core.AppContext;
import app.log4.LogController;
import app.util7.BitmapFileSaver;
import app.util7.QrCodeUtils;
import app.util7.StorageUtils;
import app.util7.TimeUtil;

import com.rallerel.oversea.lansaza.AppResources;

import hook.ImgoContextManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 */
public final class ImageUtils {

    public static String TAG = "ImageUtils";

    /**
     * Public, but always throws, so the class is used only through its static methods.
     */
    public ImageUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 图片裁剪
     *
     * @param src    原图
     * @param x      开始坐标x
     * @param y      开始坐标y
     * @param width  宽度
     * @param height 高度
     * @return 裁剪后的图片
     */
    public static Bitmap crop(Bitmap src, int x, int y, int width, int height) {
        // Recycle flag is false, so the caller's source bitmap stays usable after cropping.
        return cropRecycle(src, x, y, width, height, false);
    }

    /**
     * 图片裁剪
     *
     * @param src               原图
     * @param x                 开始坐标x
     * @param y                 开始坐标y
     * @param width             宽度
     * @param height            高度
     * @param recycleSrcIfAbort 回收原图
     * @return 裁剪后的图片
     */
    public static Bitmap cropRecycle(Bitmap src,
                                     int x,
                                     int y,
                                     int width,
                                     int height,
                                     boolean recycleSrcIfAbort) {
        // Precondition for the next call: x + width must not exceed the source width and y +
        // height must not exceed its height, otherwise Bitmap.createBitmap throws
        // IllegalArgumentException.
        if (isBitmapEmpty(src)) return null;

        Bitmap res = Bitmap.createBitmap(src, x, y, width, height);
        // Bitmap.createBitmap can hand back the source itself when the region is the whole
        // immutable bitmap; the res != src check keeps the returned bitmap from being recycled.
        if (recycleSrcIfAbort && !src.isRecycled() && res != src) {
            src.recycle();
        }
        return res;
    }

    /**
     * Null is tested first, so the short-circuit keeps getWidth from running on null.
     */
    public static boolean isBitmapEmpty(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    public static Bitmap scale(Bitmap src, int width, int height, boolean recycle) {
        if (isBitmapEmpty(src)) return null;

        Bitmap ret = Bitmap.createScaledBitmap(src, width, height, true);
        if (recycle && !src.isRecycled() && ret != src) {
            src.recycle();
        }
        return ret;
    }

    public static Bitmap scaleToFit(Bitmap src,
                                    int width,
                                    int height,
                                    boolean recycleSrcIfAbort) {
        if (isBitmapEmpty(src)) return null;

        // rate is height over width; for example 300 wide by 800 high gives about 2.667.
        float rate = src.getHeight() / (float) src.getWidth();
        int newW;
        int newH;
        // Both sides already inside the box: the original size is kept, so nothing is ever
        // enlarged.
        if (src.getHeight() < height && src.getWidth() < width) {
            newH = src.getHeight();
            newW = src.getWidth();

        } else if (src.getHeight() > height && src.getWidth() < width) {
            // Only the height is too large: height is pinned and width follows the ratio, e.g.
            // 300x800 into 400x600 gives 600 / 2.667 = 225 wide by 600 high.
            newW = (int) (height / rate);
            newH = height;
        } else if (src.getHeight() < height && src.getWidth() > width) {
            // Only the width is too large: e.g. 800x300 into 600x400 has rate 0.375, giving 600
            // wide by 225 high.
            newH = (int) (width * rate);
            newW = width;
        } else if (src.getHeight() > height && src.getWidth() > width) {
            // Both sides too large: if the source is proportionally taller than the box, height
            // binds, otherwise width binds; e.g. 1000x2000 into 500x500 has rate 2 > 1, giving
            // 250x500.
            newH = rate > height / (float) width ? height : (int) (width * rate);
            newW = rate > height / (float) width ? (int) (height / rate) : width;
        } else {
            // Reached whenever a side equals its bound exactly; e.g. a 400x600 source with a
            // 400x800 box is stretched to 400x800, so the ratio is not kept in this case.
            newH = height;
            newW = width;
        }
        Bitmap ret = Bitmap.createScaledBitmap(src, newW, newH, true);

        if (recycleSrcIfAbort && !src.isRecycled() && ret != src) {
            src.recycle();
        }
        return ret;
    }

    public static Bitmap scaleToWidth(Bitmap src,
                                      int width,
                                      boolean recycle) {
        if (isBitmapEmpty(src)) return null;
        // Multiplying before dividing keeps integer precision; 1080x1920 scaled to width 540 gives
        // 540 * 1920 / 1080 = 960.
        int height = width * src.getHeight() / src.getWidth();

        Bitmap ret = Bitmap.createScaledBitmap(src, width, height, true);
        if (recycle && !src.isRecycled() && ret != src) {
            src.recycle();
        }
        return ret;
    }


    /**
     * 生成带二维码的分享海报图片
     * 包含：视频封面、底部文字、二维码
     */
    public static Bitmap createSharePoster(Bitmap videoCover, String shareUrl, String title, boolean isLiveMode) {

        // Every step sits inside this try, so a failure anywhere ends in the log call below and
        // the cover is returned.
        try {
            // An empty url or a null cover gives back the cover as is, which is null in the second
            // case.
            if (TextUtils.isEmpty(shareUrl) || videoCover == null) {
                return videoCover;
            }

            if (videoCover.getHeight() == 0 || videoCover.getWidth() == 0) {
                return videoCover;
            }
            int posterWidth = videoCover.getWidth();  //海报宽度
            ///海报高度为原图高度的4/3，底部文字区域占海报高度的1/4
            int posterHeight = videoCover.getHeight() * 4 / 3;  //海报高度
            // The strip is a quarter of the poster, which is a third of the cover height; a
            // 720x960 cover gives a 1280 poster and a 320 strip.
            int forthArea = posterHeight / 4; //海报底部文字区域高度
            if (isLiveMode) {
                // Live mode swaps the proportional strip for a fixed 186-pixel one added under the
                // full cover height.
                forthArea = 186; //直播模式下海报底部文字区域的高度固定为186
                posterHeight = videoCover.getHeight() + 186;
            }
            // Every layout size below is scaled from a 140-pixel design; a 320 strip gives rate ≈
            // 2.286, padding ≈ 45.7, QR 228 and text ≈ 68.6, while live mode gives rate ≈ 1.329
            // and QR 132.
            final float rate = (float) forthArea / 140;//基准值140的比例，原图中定位尺寸均基于140
            final float halfPadding = 20 * rate;        //底部区域用于定位的padding
            final int qrCodeLength = (int) (100 * rate);  //二维码长度
            final float bottomTextSize = 30 * rate;// 底部图标高度和文字大小

            //生成最终的海报画布
            Bitmap posterBitmap = Bitmap.createBitmap(posterWidth, posterHeight, Bitmap.Config.ARGB_8888);
            Canvas posterCanvas = new Canvas(posterBitmap);
            int bgWhite = ContextCompat.getColor(AppContext.getContext(), android.R.color.white);
            // The poster starts out fully white, so any area the composed image leaves uncovered
            // shows white.
            posterCanvas.drawColor(bgWhite);


            //生成底部文字区域画布
            Bitmap bottomBitmap = Bitmap.createBitmap(posterWidth, forthArea, Bitmap.Config.ARGB_8888);
            Canvas bottomBitmapCanvas = new Canvas(bottomBitmap);

            //生成二维码
            if (!TextUtils.isEmpty(shareUrl) && !shareUrl.contains("vTxa1FVRr40l") && !(shareUrl.contains("d.share.example"))) {
                // A tc parameter carrying the fixed token is appended with "&" unless the url
                // already holds that token or contains d.share.example.
                shareUrl = String.format("%1$s&tc=%2$s", shareUrl, "vTxa1FVRr40l");
            }
            // The QR code is a square qrCodeLength on each side, drawn in the strip's top-left
            // corner, inset by halfPadding.
            Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(shareUrl, qrCodeLength, qrCodeLength, null);
            bottomBitmapCanvas.drawBitmap(qrCodeBitmap, halfPadding, halfPadding, null);

            //绘制文字前的准备
            String text1 = AppContext.getContext().getString(AppResources.String2.screenshot_bottom_title);
            String text2;
            // The text column is what remains after the QR code and two paddings; 720 wide at rate
            // 2.286 gives 720 - 228 - 91 = 401.
            int textLayoutMaxWidth = posterWidth - qrCodeLength - (int) (halfPadding * 2);
            //第一行文字内容和样式
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(ContextCompat.getColor(AppContext.getContext(), AppResources.Color2.color_434343));
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setTextSize(bottomTextSize);
            float widthOfText = Layout.getDesiredWidth(text1, textPaint);
            // Truncation estimates how many characters fit as available width / (average char
            // width + 0.5), minus two, and then appends "..."; 355 available with 10 chars
            // measuring 600 gives 5 - 2 = 3 chars. An estimate under 2 makes substring throw,
            // which the outer catch turns into returning the cover.
            if (widthOfText >= textLayoutMaxWidth - halfPadding) {
                //超出区域设置成size - 2,最后两个字替换成...;
                text1 = text1.substring(0, (int) ((textLayoutMaxWidth - halfPadding) / (widthOfText / text1.length() + 0.5f)) - 2) + "...";
            }
            //第一行文字
            StaticLayout staticLayout1 = new StaticLayout(text1, textPaint, textLayoutMaxWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1.5f, 0, false);
            // The save here is matched by the restore after the second line, so both translations
            // are undone before the logo is drawn in strip coordinates.
            bottomBitmapCanvas.save();
            // An x offset of posterWidth - textLayoutMaxWidth starts the text just right of the QR
            // code and its paddings.
            bottomBitmapCanvas.translate(posterWidth - textLayoutMaxWidth, 32 * rate);
            staticLayout1.draw(bottomBitmapCanvas);
            //第二行文字内容和样式
            text2 = String.format(AppContext.getContext().getString(AppResources.String2.screenshot_bottom_desc), title);
            textPaint.setTypeface(Typeface.DEFAULT);
            textPaint.setTextSize(26 * rate);
            widthOfText = Layout.getDesiredWidth(text2, textPaint);
            if (widthOfText >= textLayoutMaxWidth - halfPadding) {
                //超出区域设置成size - 2,最后两个字替换成...;
                text2 = text2.substring(0, (int) ((textLayoutMaxWidth - halfPadding) / (widthOfText / text2.length() + 0.5f)) - 2) + "...";
            }
            //第二行文字
            StaticLayout staticLayout2 = new StaticLayout(text2, textPaint, textLayoutMaxWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1.5f, 0, false);
            // Translations add up, so the second line sits 48 * rate below the first.
            bottomBitmapCanvas.translate(0, 48 * rate);
            staticLayout2.draw(bottomBitmapCanvas);
            bottomBitmapCanvas.restore();

            //绘制logo图片
            Bitmap bitmapLogo = BitmapFactory.decodeResource(AppContext.getContext().getResources(), AppResources.Drawable2.icon_mgtv_logo);
            // The logo is resized by BitmapFileSaver.scaleBitmap with 112 * rate and
            // bottomTextSize as its target sizes, then drawn right-aligned at the top padding.
            bitmapLogo = BitmapFileSaver.scaleBitmap(bitmapLogo, 112 * rate, bottomTextSize);
            bottomBitmapCanvas.drawBitmap(bitmapLogo, posterWidth - 112 * rate - halfPadding, halfPadding, null);

            //绘制底部文字区域
            posterCanvas.drawBitmap(BitmapFileSaver.composeBitmaps(videoCover, bottomBitmap, true), 0, 0, null);
            //回收资源
            BitmapFileSaver.recycleBitmap(bottomBitmap);
            // Only the intermediate bitmaps are released; the cover is not recycled here, and the
            // new poster belongs to the caller.
            BitmapFileSaver.recycleBitmap(qrCodeBitmap);
            BitmapFileSaver.recycleBitmap(bitmapLogo);
            return posterBitmap;
        } catch (Exception e) {
            // After logging, control falls through to return the original cover.
            LogController.logDebug("00", TAG, e.getMessage());
        }
        return videoCover;
    }


    ///保存Bitmap到本地
    public static String saveToGallery(Context context, Bitmap bitmap) {
        ImgoContextManager.getExternalFilesDir2(null);
        File dir = context.getExternalFilesDir(null);
        File appDir = new File(dir, "SR-Editor");
        // mkdir creates only this last level and its result is not checked; if it fails, opening
        // the stream throws FileNotFoundException and the method returns null.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Names come from the millisecond clock, so two saves in the same millisecond write to the
        // same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // Try-with-resources closes the stream on every path; JPEG quality 100 is the maximum.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            LogController.logDebug("00", TAG, e.getMessage());
            return null;
        } catch (IOException e) {
            LogController.logDebug("00", TAG, e.getMessage());
            return null;
        }

        // 其次把文件插入到系统图库
        try {
            // A failed gallery insert is only logged; the saved file's path is still returned.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            LogController.logDebug("00", TAG, e.getMessage());
        }
        // 最后通知图库更新
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file.getAbsolutePath();
    }


    ///截图保存到内部存储
    public static String saveScreenshot(Bitmap bitmap) {
        // The folder is files/screenshots under the parent of whatever directory
        // StorageUtils.getCacheDir returns.
        String path = StorageUtils.getCacheDir(AppContext.getContext()).getParent() + "/files/screenshots";
        // The timestamp's precision depends on TimeUtil.DATE_FORMAT; two saves with the same
        // formatted time get the same name.
        String name = "sr_editor-" + TimeUtil.formatDate(TimeUtil.DATE_FORMAT) + ".jpg";
        File file = BitmapFileSaver.saveBitmapToFile(bitmap, path, name);
        return file.getAbsolutePath();
    }
}
