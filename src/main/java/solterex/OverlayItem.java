/*
 * Describes one overlay image in a timed sequence and draws it onto either a Canvas or an
 * ImageView. Position and size are percentages of a render area: originX, originY, width and
 * height are scaled by the area's size and shifted by an offset. Items link through next into a
 * singly linked list in sequence order, which SolteRexController builds with only the head
 * carrying a resolution. The canvas path loads its bitmap on demand and recycles it after each
 * draw.
 */
package solterex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import app.util6.BitmapCache;

public class OverlayItem {
    /**
     * Next item in the same resolution's sequence; null ends the list.
     */
    public OverlayItem next;
    public String format;
    public Paint bitmapPaint = new Paint();
    public long triggerTime;
    public String imagePath;
    public String imageName;
    public int level;
    /**
     * Loaded on demand in drawToCanvas and recycled right after drawing, so it is normally null
     * between draws.
     */
    public Bitmap bitmap;
    public float width;
    public float height;
    public float originX;
    public float originY;
    public int index;
    public Paint textPaint;
    public float[] points;
    public float[] cachedPoints;
    public RectF bounds;
    /**
     * Set only through setResolution. It is used in getImagePath and by the controller to choose
     * the list for the player's resolution.
     */
    public int resolution;

    /**
     * Leaves format and textPaint null and bitmapPaint with default flags. level is set only by
     * this constructor.
     */
    public OverlayItem(long time, int level, float originX, float originY,
                       float width, float height, int index, String imagePath, String imageName) {
        this.triggerTime = time;
        this.level = level;
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
        this.index = index;
        this.imagePath = imagePath;
        this.imageName = imageName;
    }

    public static void recycleBackground(ImageView view) {
        if (view == null) {
            return;
        }
        // Any existing background must be a BitmapDrawable, or this cast throws
        // ClassCastException. Its bitmap is recycled and the background cleared, so the old
        // drawable must not be shown again.
        BitmapDrawable drawable = (BitmapDrawable) view.getBackground();
        if (drawable != null) {
            drawable.setCallback(null);
            drawable.getBitmap().recycle();
        }
        view.setBackgroundResource(0);
    }

    public final float[] scalePoints(float[] p, float containerWidth, float containerHeight, float offsetX, float offsetY) {
        // Maps four percentage points to pixels: each x becomes offsetX + x * containerWidth /
        // 100, and each y uses the height the same way. With p[0] = 25, containerWidth = 800 and
        // offsetX = 10, scaledP[0] is 210. p needs at least eight entries.
        float[] scaledP = new float[8];
        scaledP[0] = offsetX + (p[0] * containerWidth) / 100;
        scaledP[1] = offsetY + (p[1] * containerHeight) / 100;
        scaledP[2] = offsetX + (p[2] * containerWidth) / 100;
        scaledP[3] = offsetY + (p[3] * containerHeight) / 100;
        scaledP[4] = offsetX + (p[4] * containerWidth) / 100;
        scaledP[5] = offsetY + (p[5] * containerHeight) / 100;
        scaledP[6] = offsetX + (p[6] * containerWidth) / 100;
        scaledP[7] = offsetY + (p[7] * containerHeight) / 100;
        return scaledP;
    }

    public RectF drawToCanvas(Canvas canvas, int renderWidth, int renderHeight, int offsetX, int offsetY) {
        // Computes pixel bounds from percentages. With renderWidth 1000, offsetX 0, originX 10 and
        // width 20, left is 100 and right is 300.
        float x = offsetX + (renderWidth * originX / 100);
        float y = offsetY + (renderHeight * originY / 100);
        float right = x + (renderWidth * width / 100);
        float bottom = y + (renderHeight * height / 100);
        // Reloads through BitmapCache whenever the bitmap is absent or recycled. That is every
        // call after a draw, because the bitmap is recycled below.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapCache.getInstance().loadBitmapFallback(imagePath);
        }
        RectF rect = new RectF();
        // If loading fails nothing is drawn, and the returned RectF stays all zeros.
        if (bitmap != null) {
            rect.left = x;
            rect.top = y;
            rect.right = right;
            rect.bottom = bottom;
            canvas.drawBitmap(bitmap, null, rect, bitmapPaint);
            // Recycling right after drawing keeps no bitmap in memory between frames; the next
            // draw loads it again.
            bitmap.recycle();
            bitmap = null;
        }
        return rect;
    }

    public final String getImagePath() {
        // With imagePath /data/ai, format h264, resolution 2 and triggerTime 1500 this gives
        // /data/ai/h264_2_1500.png. drawToCanvas and showOnView load the plain imagePath field
        // without this suffix.
        return this.imagePath + "/" + format + "_" + this.resolution + "_" + this.triggerTime + ".png";
    }

    @UiThread
    public void showOnView(@NonNull ImageView imageView, float containerWidth, float containerHeight, float offsetX, float offsetY) {
        // The view must sit in a FrameLayout for this cast to succeed. The computed width and
        // height are truncated to whole pixels.
        FrameLayout.LayoutParams p2 = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        int width = (int) ((containerWidth * this.width) / 100.0);
        int height = (int) ((containerHeight * this.height) / 100.0);
        float x = offsetX + (this.originX * containerWidth) / 100;
        float y = offsetY + (this.originY * containerHeight) / 100;
        imageView.setX(x);
        imageView.setY(y);

        p2.width = width;
        p2.height = height;
        Bitmap b = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // On failure b stays null, and the view keeps its current background.
            b = BitmapFactory.decodeFile(this.imagePath);
        } catch (Exception e) {
            b = null;
        }
        if (b != null) {
            // The old background bitmap is recycled before the new one is set, so no other holder
            // of that bitmap may draw it afterwards.
            recycleBackground(imageView);
            BitmapDrawable drawable = new BitmapDrawable(imageView.getResources(), b);
            imageView.setBackground(drawable);
        }
    }

    public OverlayItem setNext(OverlayItem list) {
        this.next = list;
        // Returns this rather than the new next item.
        return this;
    }

    public void recycleBitmap() {
        // A second call does nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public OverlayItem(String format, long time, float originX, float originY,
                       float width, float height, int index, String imagePath, String imageName) {
        this.format = format;
        this.triggerTime = time;
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
        this.index = index;
        this.imagePath = imagePath;
        this.imageName = imageName;
        // White text at size 20. Here bitmapPaint keeps its default flags and level stays 0.
        textPaint = new TextPaint();
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(20);
    }

    public OverlayItem(String format, long time, float originX, float originY,
                       float width, float height, int index, String imagePath, String imageName, float[] poly_points) {
        this.format = format;
        this.triggerTime = time;
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
        this.index = index;
        this.imagePath = imagePath;
        this.imageName = imageName;
        textPaint = new TextPaint();
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(20);
        this.points = poly_points;
        //平滑绘制位图
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setAntiAlias(true);
    }
}
