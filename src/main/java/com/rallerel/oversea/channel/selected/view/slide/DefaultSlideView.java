/*
 * Draws a slide-back bulge and an arrow icon onto a Canvas it is handed, sized by the drag
 * distance passed to onDraw. The constructor fixes default pixel sizes and the layout direction,
 * and builds the Paint and Path that every draw reuses. The setters change color, icon, sizes and
 * arrow style between draws, and each draw picks them up. onDraw traces a filled curve from the
 * leading edge and then calls one of two arrow helpers. Both helpers share one Rect for the icon
 * bounds.
 */
package com.rallerel.oversea.channel.selected.view.slide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import config.DexUtil;

import app.core.AppContext;

import app.util7.ScreenUtil;

public class DefaultSlideView {
    public int colorRes = DexUtil.color.color_000000_10;
    public Paint paint;
    public Path path;
    public Drawable drawable;
    /**
     * The constructor sets these to 70dp, 65dp and 38dp. The getters read them shifted: getOffset
     * returns width, getWidth returns height and getHeight returns offset. onDraw and the
     * controller's layout params use getOffset as the horizontal extent and getWidth as the
     * vertical one.
     */
    public int width, height, offset;
    public final boolean rtl;
    public Rect drawBounds;
    public boolean reversed;

    public DefaultSlideView(@NonNull Context context) {
        width = ScreenUtil.toPixelsFromDp(context,70);
        offset = ScreenUtil.toPixelsFromDp(context, 38);
        height = ScreenUtil.toPixelsFromDp(context,65);
        // A layout direction of 1 is right-to-left. This is read once here and is final, so a
        // later direction change does not reach this object.
        rtl = 1 == context.getResources().getConfiguration().getLayoutDirection();
        initPaint(context);
    }

    public final void initPaint(Context context) {
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Only the starting color comes from here. onDraw reloads the color from colorRes on every
        // draw.
        paint.setColor(context.getResources().getColor(colorRes));
        paint.setStrokeWidth(ScreenUtil.toPixelsFromDp(context, 1.5f));
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setColorRes(@ColorRes int colorRes) {
        this.colorRes = colorRes;
    }

    public void setDrawableRes(int resId) {
        this.drawable = AppContext.getContext().getResources().getDrawable(resId);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * The parameters are stored shifted. For setDimensions(a, b, c), width becomes a, height
     * becomes b and offset becomes c, so getOffset() returns a, getWidth() returns b and
     * getHeight() returns c.
     */
    public void setDimensions(int offset, int width, int height) {
        this.width = offset;
        this.height = width;
        this.offset = height;
    }

    @WithTryCatchRuntime
    public void onDraw(Canvas canvas, float currentWidth) {
        if(currentWidth < 0) return ;
        int measuredWidth = getWidth();
        int measuredHeight = getOffset();
        // The drag is padded by offset and capped at the horizontal extent. With offset 100 and
        // extent 184, a drag of 50 gives 150, and a drag of 100 gives 200, which is capped to 184.
        currentWidth = currentWidth + offset > measuredHeight ? measuredHeight : currentWidth + offset;
        // The division is in float, so this returns only when the padded width is 0, for example a
        // drag of 0 with offset 0.
        if(currentWidth / measuredHeight == 0) return ;
        // The color is resolved again here, so a setColorRes call shows on the next draw without
        // rebuilding the Paint.
        paint.setColor(AppContext.getContext().getResources().getColor(colorRes));
        //middle horizontal x of the curve
        final float base = currentWidth / 2;
        path.reset();
        if(!rtl){
            //mark initial point
            path.moveTo(0,0);
            // Two cubic curves run from the top of the leading edge out to x = base at half the
            // vertical extent, then back to the edge at the bottom. The filled shape is a bulge
            // whose tip is half the capped width.
            path.cubicTo(0, measuredWidth * 1f / 5, base, measuredWidth * 1f / 4, base, measuredWidth / 2f);
            path.cubicTo(base, 3f * measuredWidth / 4, 0, 4f * measuredWidth / 5, 0, measuredWidth);
        }else {
            //mark initial point
            path.moveTo(width,0);
            // This is the same bulge mirrored about x = width, so it grows leftward from the right
            // edge.
            path.cubicTo(width, measuredWidth * 1f / 5, width - base, measuredWidth * 1f / 4, width - base, measuredWidth / 2f);
            path.cubicTo(width - base, 3f * measuredWidth / 4, width, 4f * measuredWidth / 5, width, measuredWidth);
        }
        canvas.drawPath(path, paint);
        // When reversed is set, the arrow is a fixed 15dp icon. Otherwise it is a compact icon
        // whose size follows offset and the vertical extent.
        if(reversed){
            drawArrow(canvas, base);
        }else {
            drawCompactArrow(canvas, base);
        }
    }

    public final void drawArrow(Canvas canvas, float base) {
        if(drawable == null) return;
        if(drawBounds == null){
            drawBounds = new Rect();
        }
        int drawableHeight  =  ScreenUtil.toPixelsFromDp(AppContext.getContext(), 15);
        int drawableWidth = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 15);
        if(!rtl){
            // The icon sits just inside the bulge tip: in LTR its left edge is 15dp plus 20px
            // before base, and in RTL it is 25px past the mirrored tip.
            drawBounds.left = (int) (base - drawableHeight - 20);
        }else {
            drawBounds.left = (int) (width - base + 25);
        }
        // The icon is centred vertically in the getWidth() extent.
        drawBounds.top = (getWidth() - drawableWidth) / 2;
        drawBounds.right = drawBounds.left + drawableHeight;
        drawBounds.bottom = drawBounds.top + drawableWidth;
        drawable.setBounds(drawBounds);
        drawable.draw(canvas);
    }

    public final void drawCompactArrow(Canvas canvas, float base) {
        if(drawable == null) return;
        if(drawBounds == null){
            drawBounds = new Rect();
        }
        // The horizontal size is a third of offset plus 1, and the vertical size is a fifth of the
        // vertical extent plus 1. With offset 114 and extent 195, the icon is 39 by 40 and its top
        // is (195-40)/2 = 77.
        int drawableHeight  = offset / 3 + 1;
        int drawableWidth = getWidth() / 5 + 1;
        // The left edge is a third of the gap between the tip and the icon width. With base 92 and
        // size 39, that is (92-39)/3, which is truncated to 17.
        drawBounds.left = (int) ((base - drawableHeight) / 3);
        drawBounds.top = (getWidth() - drawableWidth) / 2;
        drawBounds.right = drawBounds.left + drawableHeight;
        drawBounds.bottom = drawBounds.top + drawableWidth;
        drawable.setBounds(drawBounds);
        drawable.draw(canvas);
    }

    public int getWidth() {
        return height;
    }

    public int getHeight() {
        return offset;
    }

    public int getOffset() {
        return width;
    }
}
