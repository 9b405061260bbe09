/*
 * Places one image overlay by percentages of a host view's measured size and draws it onto a
 * Canvas. Each draw method turns the percentages into a pixel rectangle offset by a canvas
 * position. It loads the bitmap through BitmapCache when the held one is missing or recycled, then
 * scales it into that rectangle. drawImage and drawAndRecycle recycle and drop the bitmap after
 * drawing, so the next call loads it again; drawAiData keeps it. Elements can be chained through
 * next into a singly linked list.
 */
package ad.implant;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import com.renvivel.mgutil.SourceKitLogger;

import app.util6.BitmapCache;

public class AiElement {
    public Bitmap bitmap;
    /**
     * Set up in the constructor with filtering, dithering and anti-aliasing, and used by drawImage
     * and drawAndRecycle.
     */
    public Paint paint = new Paint();
    /**
     * Built in the constructor as a white TextPaint with text size 20.
     */
    public Paint textPaint;
    public String label;
    public long timestamp;
    public float xPercent; //起点x坐标 相对于covertView的百分比
    public float yPercent; //起点y坐标 相对于covertView的百分比
    public float widthPercent; //图片的宽 相对于covertView的百分比
    public float heightPercent; //图片的高 相对于covertView的百分比
    public String content;
    public float[] bounds;
    public int unusedInt;
    public int index;
    public int order;

    public AiElement(String label, long timestamp, float xPercent, float yPercent, float widthPercent, float heightPercent, int order, String imageName, String content, float[] bounds) {
        this.label = label;
        this.timestamp = timestamp;
        this.xPercent = xPercent;
        this.yPercent = yPercent;
        this.widthPercent = widthPercent;
        this.heightPercent = heightPercent;
        this.order = order;
        this.imageName = imageName;
        this.content = content;
        this.textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(20);
        this.bounds = bounds;
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    public AiElement next; //构成链表

    public String imageName; //图片名称

    public RectF drawImage(Canvas canvas, int webMeasuredWidth, int webMeasuredHeight, int xCanvasPosition, int yCanvasPosition) {


        // xPercent is a float, so the product is float and no integer division occurs. Example:
        // xPercent 10, width 1080 and xCanvasPosition 0 give left 108; with widthPercent 50, right
        // is 108 + 540 = 648.
        float left = (xPercent * webMeasuredWidth / 100) + xCanvasPosition;
        float top = (yPercent * webMeasuredHeight / 100) + yCanvasPosition;
        float right = left + (widthPercent * webMeasuredWidth / 100);
        float bottom = top + (heightPercent * webMeasuredHeight / 100);

        long start1 = System.currentTimeMillis();

        // A previous draw may have recycled and cleared the bitmap, so it is loaded again here
        // whenever it is null or recycled.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapCache.getInstance().loadBitmapFallback(imageName);
        }

        long end1 = System.currentTimeMillis();
        SourceKitLogger.d("aihaoshi","@@@@@@@@@@@------onDraw:图片名称:"+imageName +",耗时:"+(end1 - start1));

        // If loading fails, this RectF stays all zeros, nothing is drawn, and the caller gets an
        // empty rectangle.
        RectF r = new RectF();
        if (bitmap != null) {
            r.left = left;
            r.top = top;
            r.right = right;
            r.bottom = bottom;
            long start2 = System.currentTimeMillis();
            // A null source rectangle scales the whole bitmap into r.
            canvas.drawBitmap(bitmap, null, r, paint);
            long end2 = System.currentTimeMillis();
            SourceKitLogger.d("aihaoshi","！！！！！！！------onDraw:图片名称:"+imageName +",耗时:"+(end2 - start2));

            // Recycling frees the pixel memory right after drawing. Clearing the field makes the
            // next call reload it instead of using a recycled bitmap.
            bitmap.recycle();
            bitmap = null;
        }

        return r;
    }

    public RectF drawAiData(Canvas canvas, float webMeasuredWidth, float webMeasuredHeight, float xCanvasPosition, float yCanvasPosition) {
        float left = (xPercent * webMeasuredWidth / 100) + xCanvasPosition;
        float top = (yPercent * webMeasuredHeight / 100) + yCanvasPosition;
        float right = left + (widthPercent * webMeasuredWidth / 100);
        float bottom = top + (heightPercent * webMeasuredHeight / 100);
        SourceKitLogger.log("fz", "draw ai data");
        // Unlike the other two draw methods, this one keeps the bitmap after drawing, so later
        // calls reuse it without reloading.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapCache.getInstance().loadBitmapFallback(imageName);
        }
        RectF r = new RectF();
        if (bitmap != null) {
            r.left = left;
            r.top = top;
            r.right = right;
            r.bottom = bottom;
            // A null paint draws without the filtering and anti-aliasing settings held in paint.
            canvas.drawBitmap(bitmap, null, r, null);
        }
        return r;
    }

    /**
     * Same rectangle, load, draw and recycle steps as drawImage, but without the timing logs.
     */
    public RectF drawAndRecycle(Canvas canvas, int webMeasuredWidth, int webMeasuredHeight, int xCanvasPosition, int yCanvasPosition) {

        float left = (xPercent * webMeasuredWidth / 100) + xCanvasPosition;
        float top = (yPercent * webMeasuredHeight / 100) + yCanvasPosition;
        float right = left + (widthPercent * webMeasuredWidth / 100);
        float bottom = top + (heightPercent * webMeasuredHeight / 100);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapCache.getInstance().loadBitmapFallback(imageName);
        }
        RectF r = new RectF();
        if (bitmap != null) {
            r.left = left;
            r.top = top;
            r.right = right;
            r.bottom = bottom;
            canvas.drawBitmap(bitmap, null, r, paint);
            bitmap.recycle();
            bitmap = null;
        }
        return r;
    }

    /**
     * Returns this rather than next, so calls can be chained on the same element.
     */
    public AiElement setNext(AiElement next) {
        this.next = next;
        return this;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
