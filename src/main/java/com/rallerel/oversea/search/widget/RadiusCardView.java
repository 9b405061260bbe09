/*
 * A card view that clips its drawing to a rounded rectangle whose four corner radii are set
 * independently. setRadius is overridden to store one value into all four corner fields instead of
 * the card's own radius. onDraw rebuilds the clip path from those fields and the current drawing
 * rect on every draw. The apply methods choose which corners to round from an item's position, for
 * two-column grids or for a row of items.
 */
package com.rallerel.oversea.search.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinableCardView;

import app.core.AppContext;
import res.ResourceRefs;
import util.DensityUtils;

public class RadiusCardView extends SkinableCardView {
    /**
     * Pixel radii read on each onDraw. The chaining setters do not invalidate, so a change shows
     * on the next redraw.
     */
    public float topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius;
    public PaintFlagsDrawFilter drawFilter;
    public Path clipPath;
    /**
     * Computed once at class load from the app context: 8dp, for example 16px at density 2.
     */
    public static final int DEFAULT_RADIUS = DensityUtils.toPixelsFromDp(AppContext.getContext(), 8.0F);
    public RadiusCardView(Context context) {
        this(context, null);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, ResourceRefs.attr.materialCardViewStyle);
    }

    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
        clipPath = new Path();
        // Because setRadius is overridden, this zeroes the four corner fields rather than the
        // card's radius.
        setRadius(0);
        // Replaces the card background with a ColorDrawable of default color 0, which is
        // transparent.
        setBackground(new ColorDrawable());
    }

    /**
     * getDrawingRect includes the scroll offset, so the path stays over the visible area when the
     * view is scrolled.
     */
    private RectF getRectF() {
        Rect rect = new Rect();
        getDrawingRect(rect);
        RectF rectf = new RectF(rect);
        return rectf;
    }

    public RadiusCardView setTopLeftRadius(float topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        return this;
    }

    public RadiusCardView setTopRightRadius(float topRightRadius) {
        this.topRightRadius = topRightRadius;
        return this;
    }

    public RadiusCardView setBottomLeftRadius(float bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
        return this;
    }

    public RadiusCardView setBottomRightRadius(float bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
        return this;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            clipPath.reset();
            RectF rect = getRectF();
            // addRoundRect takes an x,y radius pair per corner, in order: top-left, top-right,
            // bottom-right, bottom-left.
            float[] outerRadii = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius};
            clipPath.addRoundRect(rect, outerRadii, Path.Direction.CW);
            canvas.setDrawFilter(drawFilter);
            // The intersecting clip stays on the canvas for super.onDraw. If anything throws
            // before it, the card draws unclipped.
            canvas.clipPath(clipPath, Region.Op.INTERSECT);
            canvas.setDrawFilter(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDraw(canvas);
    }

    @Override
    public void setRadius(float radius) {
        topLeftRadius = radius;
        topRightRadius = radius;
        bottomLeftRadius = radius;
        bottomRightRadius = radius;
    }

    public void applyGridCornersDefault(int position, int itemCount) {
        applyGridCorners(position, itemCount, DEFAULT_RADIUS);
    }
    /**
     * Even positions get left corners and odd positions get right corners. Example: position 3
     * rounds top-right and bottom-right. A lone item at position 0 with itemCount 1 gets all four.
     */
    public void applyGridCorners(int position, int itemCount, int radius) {
        if (position % 2 == 0) {
            if (itemCount == 1) {
                setTopLeftRadius(radius);
                setTopRightRadius(radius);
                setBottomLeftRadius(radius);
                setBottomRightRadius(radius);
            } else {
                setTopLeftRadius(radius);
                setTopRightRadius(0);
                setBottomLeftRadius(radius);
                setBottomRightRadius(0);
            }
        } else {
            setTopLeftRadius(0);
            setTopRightRadius(radius);
            setBottomLeftRadius(0);
            setBottomRightRadius(radius);
        }
    }

    public void applyListCornersDefault(int position, int itemCount) {
        applyListCorners(position, itemCount, DEFAULT_RADIUS);
    }
    /**
     * With itemCount 3, position 0 rounds its left corners, 1 gets none and 2 rounds its right
     * corners. A single item rounds all four.
     */
    public void applyListCorners(int position, int itemCount, int radius) {
        if (position == 0) {

            if (itemCount == 1) {
                setTopLeftRadius(radius);
                setTopRightRadius(radius);
                setBottomLeftRadius(radius);
                setBottomRightRadius(radius);
            } else {
                setTopLeftRadius(radius);
                setTopRightRadius(0);
                setBottomLeftRadius(radius);
                setBottomRightRadius(0);
            }
        } else if (position == itemCount - 1) {
            setTopLeftRadius(0);
            setTopRightRadius(radius);
            setBottomLeftRadius(0);
            setBottomRightRadius(radius);
        } else {
            setTopLeftRadius(0);
            setTopRightRadius(0);
            setBottomLeftRadius(0);
            setBottomRightRadius(0);
        }
    }
}
