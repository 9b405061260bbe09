/*
 * Rounds each corner of a card separately by clipping the canvas to a rounded-rectangle path
 * before the card draws. Four public fields, one per corner, are set one by one, all together
 * through setRadius, or through two helpers that pick corner patterns from a row/column or a list
 * position. The constructor clears the corner values and swaps in an empty background, so the clip
 * path alone shapes the corners. Corner values take effect on the next onDraw, because the setters
 * do not invalidate.
 */
package com.renvivel.viewgroup;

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

import util.DensityUtils;

import refs.ResourceRefs;

public class AdRadiusCardView extends SkinableCardView {

    public float tlRadiu;
    public float trRadiu;
    public float brRadiu;
    public float blRadiu;
    /**
     * While installed, it adds anti-alias and bitmap-filter flags to paints; onDraw sets it only
     * around the clip and then removes it.
     */
    public PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Reused on every draw and reset first, so no path is allocated per frame.
     */
    public Path path = new Path();

    /**
     * Computed once, from 8 dp using the application context, when the class loads.
     */
    public static final int defaultRadius = DensityUtils.toPixelsFromDp(AppContext.getContext(), 8f);

    public AdRadiusCardView(Context context) {
        this(context, null);
    }

    private RectF getRectF() {
        Rect rect = new Rect();
        getDrawingRect(rect);
        return new RectF(rect);
    }

    public AdRadiusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, ResourceRefs.Attr.materialCardViewStyle);
    }

    public AdRadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setRadius is overridden without calling super, so this call only zeroes the four corner
        // fields.
        setRadius(0);
        // A ColorDrawable with no color is transparent, so it replaces whatever background the
        // card style supplied.
        setBackground(new ColorDrawable());
    }


    public void setDefaultParityRadius(int row, int column) {
        setParityRadius(row, column, defaultRadius);
    }

    /**
     * Even rows, counted from 0, round the left corners and odd rows round the right. An even row
     * rounds all four corners only when column is 1. Example: row 2, column 3 gives top-left and
     * bottom-left = radius, the others 0.
     */
    public void setParityRadius(int row, int column, int radius) {
        if (row % 2 == 0) { //row 从0开始
            if (column != 1) {
                setTlRadiu(radius);
                setTrRadiu(0);
                setBlRadiu(radius);
                setBrRadiu(0);
            } else {
                setTlRadiu(radius);
                setTrRadiu(radius);
                setBlRadiu(radius);
                setBrRadiu(radius);
            }
        } else {
            setTlRadiu(0);
            setTrRadiu(radius);
            setBlRadiu(0);
            setBrRadiu(radius);
        }
    }


    public void setDefaultListRadius(int position, int all) {
        setListItemRadius(position, all, defaultRadius);
    }

    /**
     * Example with all = 5: position 0 rounds the left corners, position 4 the right corners, and
     * positions 1 to 3 none. With all = 1 the first branch wins and all four corners are rounded.
     */
    public void setListItemRadius(int position, int all, int radius) {
        if (position == 0) {
            if (all != 1) {
                setTlRadiu(radius);
                setTrRadiu(0);
                setBlRadiu(radius);
                setBrRadiu(0);
            } else {
                setTlRadiu(radius);
                setTrRadiu(radius);
                setBlRadiu(radius);
                setBrRadiu(radius);
            }
        } else if (position == all - 1) {
            setTlRadiu(0);
            setTrRadiu(radius);
            setBlRadiu(0);
            setBrRadiu(radius);
        } else {
            setTlRadiu(0);
            setTrRadiu(0);
            setBlRadiu(0);
            setBrRadiu(0);
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        try {
            path.reset();
            RectF r = getRectF();
            // addRoundRect reads x/y radius pairs clockwise from top-left: top-left, top-right,
            // bottom-right, bottom-left. Both values of each pair are the same, so every corner is
            // a circular arc.
            float[] radii = new float[8];
            radii[0] = radii[1] = tlRadiu;
            radii[2] = radii[3] = trRadiu;
            radii[4] = radii[5] = brRadiu;
            radii[6] = radii[7] = blRadiu;

            path.addRoundRect(r, radii, Path.Direction.CW);
            canvas.setDrawFilter(drawFilter);
            // INTERSECT leaves visible only what super.onDraw paints inside the rounded rectangle.
            canvas.clipPath(path, Region.Op.INTERSECT);
            canvas.setDrawFilter(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDraw(canvas);

    }

    public void setBlRadiu(float blRadiu) {
        this.blRadiu = blRadiu;
    }

    public void setBrRadiu(float brRadiu) {
        this.brRadiu = brRadiu;
    }

    @Override
    public void setRadius(float radius) {
        this.tlRadiu = this.trRadiu = this.blRadiu = this.brRadiu = radius;
    }

    public void setTlRadiu(float tlRadiu) {
        this.tlRadiu = tlRadiu;
    }

    public void setTrRadiu(float trRadiu) {
        this.trRadiu = trRadiu;
    }
}
