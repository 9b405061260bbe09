/*
 * Holds the rounding state for a RoundView: init reads corner radii, stroke, circle and clip flags
 * from styled attributes. onSizeChanged stores the size and rebuilds the clip path and region, and
 * draw uses that path to paint the stroke and cut away everything outside the shape. init must run
 * first because it creates the paint, path, region and rect the other methods use.
 * updateStrokeColor maps the view's current states to a stroke color and pushes it back through
 * RoundView.setStrokeColor.
 */
package com.cyvenor.widget.round;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.rallerel.base.R;

import java.util.ArrayList;

/**
 * 圆角边框效果的helper
 *
 */

@SuppressWarnings("unused")
public class RoundHelper {
    public boolean roundAsCircle;//是否圆形
    /**
     * Four x,y radius pairs in Path.addRoundRect order: top-left, top-right, bottom-right,
     * bottom-left.
     */
    public float[] cornerRadii = new float[8];

    public int strokeColor;
    public int strokeWidth;

    public boolean clipBackground;

    public OnStateChangeListener onStateChangeListener;
    public Paint paint;

    public boolean invalidated;
    public Path clipPath;
    /**
     * The clip shape as a Region, limited to the padded rect, rebuilt by updatePath.
     */
    public Region clipRegion;

    public RectF viewRect;

    /**
     * Fallback color passed to getColorForState when no state entry matches.
     */
    public int defaultStrokeColor;
    public ColorStateList strokeColorStateList;

    public RoundHelper() {
        roundAsCircle = false;
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);

        roundAsCircle = ta.getBoolean(R.styleable.RCAttrs_round_as_circle, false);

        strokeColorStateList = ta.getColorStateList(R.styleable.RCAttrs_stroke_color);
        // Without a stroke_color attribute both the current and the default stroke color are
        // white.
        if (strokeColorStateList != null) {
            strokeColor = strokeColorStateList.getDefaultColor();
            defaultStrokeColor = strokeColorStateList.getDefaultColor();
        } else {
            strokeColor = Color.WHITE;
            defaultStrokeColor = Color.WHITE;
        }
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RCAttrs_stroke_width, 0);

        clipBackground = ta.getBoolean(R.styleable.RCAttrs_clip_background, false);

        // round_corner is each corner's fallback; for example 8px with only top_left set to 16px
        // gives radii 16,16,8,8,8,8,8,8.
        int defaultRadius = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner, 0);

        int topLeftRadius = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_left,
                defaultRadius);
        int topRightRadius = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_right,
                defaultRadius);
        int bottomLeftRadius = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_left,
                defaultRadius);
        int bottomRightRadius = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_right,
                defaultRadius);

        ta.recycle();

        cornerRadii[0] = topLeftRadius;
        cornerRadii[1] = topLeftRadius;
        cornerRadii[2] = topRightRadius;
        cornerRadii[3] = topRightRadius;
        cornerRadii[4] = bottomRightRadius;
        cornerRadii[5] = bottomRightRadius;
        cornerRadii[6] = bottomLeftRadius;
        cornerRadii[7] = bottomLeftRadius;


        viewRect = new RectF();
        clipPath = new Path();
        clipRegion = new Region();

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    public void onSizeChanged(View view, int width, int height) {
        // View-local coordinates, so the origin is 0,0 and padding is applied later in updatePath.
        viewRect.set(0, 0, width, height);
        updatePath(view);
    }

    public void updatePath(final View view) {
        int width = (int) viewRect.width();
        int height = (int) viewRect.height();

        RectF rectView = new RectF();
        rectView.left = view.getPaddingLeft();
        rectView.top = view.getPaddingTop();
        // The shape is inset by padding; for example 100x60 with padding 10 on every side gives
        // the rect 10,10,90,50.
        rectView.right = width - view.getPaddingRight();
        rectView.bottom = height - view.getPaddingBottom();

        clipPath.reset();

        if (roundAsCircle) {
            // Half the shorter padded side: an 80x40 padded rect gives a radius of 20.
            float radius = rectView.width() >= rectView.height() ? rectView.height() / 2 : rectView.width() / 2;
            // The centre uses the full view size with integer division, not the padded rect, so
            // with uneven padding the circle is centred on the view; a width of 101 gives x 50.
            PointF pointF = new PointF(width / 2, height / 2);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                clipPath.addCircle(pointF.x, pointF.y, radius, Path.Direction.CW);
                clipPath.moveTo(0, 0);
                clipPath.moveTo(width, height);
            } else {
                clipPath.moveTo(rectView.left, pointF.y - radius);
                // pointF.y - radius + radius equals pointF.y, so the circle has the same centre as
                // in the other branch.
                clipPath.addCircle(pointF.x, pointF.y - radius + radius, radius, Path.Direction.CW);
            }
        } else {
            clipPath.addRoundRect(rectView, cornerRadii, Path.Direction.CW);
        }

        // Bounding the region by the padded rect keeps clipRegion inside the padded area.
        Region rect = new Region((int) rectView.left, (int) rectView.top, (int) rectView.right, (int) rectView.bottom);
        clipRegion.setPath(clipPath, rect);
    }

    public void draw(Canvas canvas) {
        if (strokeWidth > 0) {
            // A stroke is centred on the path, so doubling the width puts strokeWidth pixels
            // inside the shape; for example strokeWidth 2 draws 4px, of which 2px lie inside. This
            // pass erases that band with DST_OUT before the colored pass.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(clipPath, paint);

            // Second pass redraws the same band in strokeColor; the outer half is later removed
            // with everything outside the shape.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(clipPath, paint);
        }
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {    //android 8.1及以下走这个逻辑
            // DST_IN keeps existing pixels only where the filled shape is drawn.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(clipPath, paint);
        } else {
            // On newer versions it instead erases the view rect minus the shape, which removes the
            // same outside area.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path otherPath = new Path();
            otherPath.addRect(0, 0, (int) viewRect.width(), (int) viewRect.height(), Path.Direction.CW);
            otherPath.op(clipPath, Path.Op.DIFFERENCE);
            canvas.drawPath(otherPath, paint);
        }
    }

    public void updateStrokeColor(View roundView) {
        // Views that do not implement RoundView are ignored.
        if (roundView instanceof RoundView) {
            ArrayList<Integer> list = new ArrayList<>();

            if (roundView instanceof Checkable) {
                list.add(android.R.attr.state_checkable);
                if (((Checkable) roundView).isChecked()) {
                    list.add(android.R.attr.state_checked);
                }
            }
            if (roundView.isEnabled()) {
                list.add(android.R.attr.state_enabled);
            }
            if (roundView.isFocused()) {
                list.add(android.R.attr.state_focused);
            }
            if (roundView.isPressed()) {
                list.add(android.R.attr.state_pressed);
            }
            if (roundView.isHovered()) {
                list.add(android.R.attr.state_hovered);
            }
            if (roundView.isSelected()) {
                list.add(android.R.attr.state_selected);
            }
            if (roundView.isActivated()) {
                list.add(android.R.attr.state_activated);
            }
            if (roundView.hasWindowFocus()) {
                list.add(android.R.attr.state_window_focused);
            }

            // Only a stateful list changes the color; a plain color attribute leaves strokeColor
            // as init set it.
            if (strokeColorStateList != null && strokeColorStateList.isStateful()) {
                int[] listArray = new int[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    listArray[i] = list.get(i);
                }

                int color = strokeColorStateList.getColorForState(listArray, defaultStrokeColor);
                ((RoundView) roundView).setStrokeColor(color);
            }
        }
    }

    public interface OnStateChangeListener {
        void onStateChange(View view, boolean pressed);
    }
}
