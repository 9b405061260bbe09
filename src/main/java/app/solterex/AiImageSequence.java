/*
 * Represents one image in a linked chain of AI overlay frames. Each node holds a trigger time, a
 * rectangle given as percentages of a valid area, an image path, and a next link that
 * SolteRexController builds with setNext. drawImage paints the node onto a Canvas, loading its
 * bitmap lazily through BitmapCache and reloading it after recycle. applyToView instead positions
 * and sizes an ImageView and decodes the file directly as its background. clearBackground recycles
 * the bitmap of the view's previous background, so that bitmap must not be in use elsewhere.
 */
package app.solterex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.renvivel.mgutil.SourceKitLogger;

import app.util6.BitmapCache;

/**
 * 包含 AI 内容的图片序列。
 * 采用单向链表结构，便于持续播放。
 */
public class AiImageSequence {
    /**
     * 图片触发播放的时间点。
     */
    public long triggerTime;

    /**
     * 原图X坐标，相对有效宽度的百分比。
     */
    public float originX;

    /**
     * 原图Y坐标，相对有效高度的百分比。
     */
    public float originY;

    /**
     * 原图宽度，相对有效宽度的百分比。
     */
    public float originWidth;

    /**
     * 原图高度，相对有效高度的百分比。
     */
    public float originHeight;

    /**
     * 图片组序列
     */
    public int group;

    /**
     * 当前序列编号索引，从head开始，顺序递增。
     */
    public int index;

    /**
     * 下一张图片的链接。
     */
    public AiImageSequence next;

    /**
     * 图片完整路径。
     */
    public String imagePath;

    /**
     * 图片名称，包含后缀。
     */
    public String imageName;

    /**
     * 绘制画笔。
     */
    public Paint paint;

    /**
     * 图片展示矩形区域。
     */
    public RectF rect;

    /**
     * 本地化资源文件，对应imagePath。
     */
    public Bitmap bitmap;
    /**
     * SolteRexController sets this on each chain's head, and updateForTime compares it with the
     * player's resolution.
     */
    public int resolution;

    /**
     * 初始化播放序列数据结构。
     */
    public AiImageSequence(long timeout, float originX, float originY, float originWidth, float originHeight,
                            int index, String path, String imagePath) {
        this.triggerTime = timeout;
        this.originX = originX;
        this.originY = originY;
        this.originWidth = originWidth;
        this.originHeight = originHeight;
        this.index = index;
        // The path argument becomes imagePath, the file read for drawing, while the imagePath
        // argument becomes imageName.
        this.imagePath = path;
        this.imageName = imagePath;

        // 设置画笔
        paint = new TextPaint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(20);
    }

    /**
     * Unlike the other constructor, this one records group and leaves paint null.
     */
    public AiImageSequence(long timeout, int type, float originX, float originY, float originWidth, float originHeight,
                           int index, String path, String imagePath) {
        this.triggerTime = timeout;
        this.group = type;
        this.originX = originX;
        this.originY = originY;
        this.originWidth = originWidth;
        this.originHeight = originHeight;
        this.index = index;
        this.imagePath = path;
        this.imageName = imagePath;
    }

    /**
     * 按百分比坐标在画布上绘制图片。
     *
     * @param canvas      目标画布。
     * @param validWidth  有效绘制宽度。
     * @param validHeight 有效绘制高度。
     * @param deltaWidth  水平偏移。
     * @param deltaHeight 垂直偏移。
     * @return 绘制区域；图片未能加载时为空矩形。
     */
    public RectF drawImage(Canvas canvas, float validWidth, float validHeight,
                          float deltaWidth, float deltaHeight) {
        // 计算实际绘制时的偏移量和缩放
        float left = deltaWidth + originX * validWidth / 100;
        // Percent to pixels: originX 10, validWidth 1000 and deltaWidth 20 give left 120, and
        // originWidth 25 then gives right 370.
        float top = deltaHeight + originY * validHeight / 100;
        float right = left + originWidth * validWidth / 100;
        float bottom = top + originHeight * validHeight / 100;
        SourceKitLogger.log("fz", "draw ai data");
        // Loads lazily and reloads after the bitmap has been recycled, for example by recycle().
        if (this.bitmap == null || this.bitmap.isRecycled()) {
            this.bitmap = BitmapCache.getInstance().loadBitmapFallback(this.imagePath);
        }
        RectF rectF = new RectF();
        if (bitmap != null) {
            rectF.left = left;
            rectF.top = top;
            rectF.right = right;
            rectF.bottom = bottom;
            // A null source rect scales the whole bitmap into rectF, and the null paint means the
            // paint field is not used.
            canvas.drawBitmap(bitmap, null, rectF, null);
        }
        return rectF;
    }

    @UiThread
    public void applyToView(@NonNull ImageView canvas, float validWidth, float validHeight, float deltaWidth, float deltaHeight) {
        // Casting the layout params requires FrameLayout params on the view; the new width and
        // height are written into that params object.
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) canvas.getLayoutParams();
        // Sizes truncate to int: originWidth 25 over a width of 1000 gives 250.
        int newWidth = (int) (originWidth * validWidth / 100.0);
        int newHeight = (int) (originHeight * validHeight / 100.0);
        float left = deltaWidth + originX * validWidth / 100;
        float top = deltaHeight + originY * validHeight / 100;
        canvas.setX(left);
        canvas.setY(top);
        // 更新Layout坐标
        param.width = newWidth;
        param.height = newHeight;
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // Decodes the file on every call, bypassing BitmapCache; if decoding fails, the
            // current background stays in place.
            bitmap = BitmapFactory.decodeFile(this.imagePath);
        } catch (Exception e) {
            bitmap = null;
        }
        if (bitmap != null) {
            // The old background is cleared, and its bitmap recycled, only once a new bitmap is
            // ready.
            clearBackground(canvas);
            Drawable drawable = new BitmapDrawable(canvas.getResources(), bitmap);
            canvas.setBackground(drawable);
        }
    }

    /**
     * Returns this so links can be chained.
     */
    public AiImageSequence setNext(AiImageSequence next) {
        this.next = next;
        return this;
    }

    public static void clearBackground(ImageView canvas) {
        if (canvas == null) return;
        // The cast requires any existing background to be a BitmapDrawable.
        BitmapDrawable drawable = (BitmapDrawable) canvas.getBackground();
        if (drawable != null) {
            // Detaches the drawable from the view before its bitmap is recycled.
            drawable.setCallback(null);
            drawable.getBitmap().recycle();
        }
        canvas.setBackgroundResource(0);
    }

    public void recycle() {
        // The field is nulled after recycling so drawImage reloads the bitmap on its next draw.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }
}
