/*
 * Draws a bulging edge shape whose reach grows with a drag distance, with an optional icon placed
 * inside it. Callers set size, colour, drawable and side first, then call onDraw on each frame
 * with the current drag width. onDraw clamps that width, rebuilds the shared path from two cubic
 * curves and fills it. It then hands the bulge's peak x to drawAtLeft or drawAtRight to place the
 * icon. The paint, path and icon bounds are created once and reused on every frame.
 */
package com.rallerel.oversea.ralnotix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.rallerel.oversea.ralnotix.AppResources;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.ScreenUtil;

public class DefaultSlideView {

    public Context context;
    public Paint paint;
    public Path path;
    public int width; //控件宽度
    /**
     * Added to the drag width before clamping, so the shape already shows part of its reach at a
     * drag of zero.
     */
    public int threshold; //触发阈值
    public int height; //控件高度
    public boolean mirrored; //是否向左镜像

    public Rect bounds;
    public Drawable drawable;
    @ColorRes
    public int color = AppResources.ColorRes2.color_000000_10;

    /**
     * Defaults are 70dp wide, 65dp high and a 38dp threshold, all converted to pixels for this
     * context.
     */
    public DefaultSlideView(@NonNull Context context) {
        this.context = context;
        this.width = ScreenUtil.dpToPx(context, 70.0f);
        this.threshold = ScreenUtil.dpToPx(context, 38.0f);
        this.height = ScreenUtil.dpToPx(context, 65.0f);
        initPaint(context);
    }

    public void setSize(int width, int height, int threshold) {
        this.width = width;
        this.height = height;
        this.threshold = threshold;
    }

    public void setColor(@ColorRes int color) {
        this.color = color;
    }

    public void setDrawable(int resId) {
        this.drawable = context.getResources().getDrawable(resId);
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public final void initPaint(Context context) {
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Uses the field's default colour, because setColor can only run after construction;
        // onDraw re-reads the colour on each frame so later changes take effect.
        paint.setColor(context.getResources().getColor(color));
        paint.setStrokeWidth(ScreenUtil.dpToPx(context, 1.5f));
    }

    public int getThreshold() {
        return threshold;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @WithTryCatchRuntime
    public void onDraw(Canvas canvas, float currentWidth) {
        if (currentWidth < 0) {
            return;
        }
        // Example: width 140, threshold 76; a drag of 40 gives 116, and a drag of 80 gives 156,
        // which is clamped to 140.
        currentWidth = currentWidth + threshold > width ? width : currentWidth + threshold;
        float slidePercent = currentWidth / width;
        if (slidePercent == 0) {
            return;
        }
        paint.setColor(context.getResources().getColor(color));

        float height = getHeight();
        // The curves peak at half the clamped width, so 116 gives a peak x of 58.
        float x = currentWidth / 2f;

        path.reset();
        path.moveTo(0, 0);
        // The first curve runs from the top-left corner out to x at mid-height, and the second
        // runs back to the bottom-left. Filling the path shades the region between these curves
        // and the left edge x = 0.
        path.cubicTo(0, height / 5, x, height / 4, x, height / 2);
        path.cubicTo(x, height * 3 / 4, 0, height * 4 / 5, 0, height);
        canvas.drawPath(path, paint);

        if (mirrored) {
            drawAtLeft(canvas, x);
        } else {
            drawAtRight(canvas, x);
        }
    }

    /**
     * Here width is the bulge peak x passed in by onDraw. The icon measures threshold/3+1 by
     * height/5+1, and its left edge sits a third of the spare width in; with threshold 76 and x 58
     * the icon is 26 wide and left = (58-26)/3 = 10.
     */
    public final void drawAtRight(Canvas canvas, float width) {
        if (drawable == null) {
            return;
        }
        // Created lazily and shared with drawAtLeft, so no Rect is allocated per frame.
        if (bounds == null) {
            bounds = new Rect();
        }
        int drawableWidth = threshold / 3 + 1;
        int drawableHeight = getHeight() / 5 + 1;
        bounds.left = (int) ((width - drawableWidth) / 3f);
        bounds.top = (getHeight() - drawableHeight) / 2;
        bounds.right = bounds.left + drawableWidth;
        bounds.bottom = bounds.top + drawableHeight;
        drawable.setBounds(bounds);
        drawable.draw(canvas);
    }

    private void drawAtLeft(Canvas canvas, float width) {
        if (drawable == null) {
            return;
        }
        if (bounds == null) {
            bounds = new Rect();
        }
        // The icon is a fixed 15dp square, ending 20 px short of the bulge peak.
        int drawableWidth = ScreenUtil.dpToPx(context, 15.0f);
        int drawableHeight = ScreenUtil.dpToPx(context, 15.0f);
        bounds.left = (int) (width - drawableWidth - 20);
        bounds.top = (getHeight() - drawableHeight) / 2;
        bounds.right = bounds.left + drawableWidth;
        bounds.bottom = bounds.top + drawableHeight;
        drawable.setBounds(bounds);
        drawable.draw(canvas);
    }
}
