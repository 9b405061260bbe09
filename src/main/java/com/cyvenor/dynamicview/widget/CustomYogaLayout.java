/*
 * A Yoga layout that clips its drawing to a rounded rectangle and can override its measured
 * height. Per-corner radii come as a four-part dp string. setEdgeRadiusByAttr parses that string
 * into the eight-value array that Path.addRoundRect expects and drops the cached path.
 * clipToRoundRect rebuilds the path at the current size on each draw, before the superclass draws.
 * setEdgeRadius also gives the view a transparent background when it has none, and
 * disableParentClip turns off child clipping in its ancestors.
 */
package com.cyvenor.dynamicview.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;

import com.rallerel.imgo.nightmode.view.SkinnableYogaLayout;

import viewattr.RadiusTagView;

import app.core.AppContext;

import app.device.ScreenUtils;

import dynamicutil.ColorRes;

import dynamicutil.FloatParser;

public class CustomYogaLayout extends SkinnableYogaLayout implements RadiusTagView {
    public CustomYogaLayout(Context context) {
        super(context);
    }

    public CustomYogaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomYogaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PaintFlagsDrawFilter drawFilter;

    @SuppressLint("DrawAllocation")
    public final void clipToRoundRect(Canvas canvas) {
        if (!TextUtils.isEmpty(this.edgeRadiusAttr) && this.edgeRadii != null && this.edgeRadii.length == 8) {
            if (this.clipPath == null) {
                this.clipPath = new Path();
            } else {
                this.clipPath.reset();
            }
            if (this.clipPath != null) {
                this.clipPath.addRoundRect(new RectF(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight()), this.edgeRadii, Path.Direction.CW);
                // Anti-alias and bitmap filtering to smooth the clipped edges
                if (this.drawFilter == null) {
                    this.drawFilter = new PaintFlagsDrawFilter(0, 3);
                }

                // The draw filter is removed right after clipping so it does not stay on the
                // canvas for later drawing.
                canvas.setDrawFilter(this.drawFilter);
                canvas.clipPath(this.clipPath);
                canvas.setDrawFilter(null);
            }
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            this.clipToRoundRect(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clipping comes before super.onDraw so the layout's own drawing is clipped.
        super.onDraw(canvas);
    }

    /**
     * Zero means no height override.
     */
    public int forceHeight = 0;
    public void setForceHeight(int forceHeight) {
        this.forceHeight=forceHeight;
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After the normal measure, the width is taken from the Yoga node's computed layout width
        // and the height is replaced by forceHeight.
        if (forceHeight!=0){
            int width = Math.round(getYogaNode().getLayoutWidth());
            setMeasuredDimension(width, Math.round(forceHeight));
        }
    }

    public float[] edgeRadii;
    public String edgeRadiusAttr;
    @Override
    public void setEdgeRadius(String radius) {
        setEdgeRadiusByAttr(radius);
        try {
            // A ViewGroup without a background normally skips onDraw, so a background is set here
            // to make sure the clipping in onDraw runs.
            Drawable background = getBackground();
            if (background == null) {
                GradientDrawable radiusBg = new GradientDrawable();
                radiusBg.setColor(ContextCompat.getColor(AppContext.getContext(), ColorRes.ColorNames.transparent));
                background = radiusBg;
            }
            setBackground(background);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setEdgeRadiusByAttr(String radiusAttr) {
        this.edgeRadiusAttr=radiusAttr;
        // Clearing clipPath makes the next clipToRoundRect create a fresh path.
        clipPath=null;
        try {
            if (!TextUtils.isEmpty(edgeRadiusAttr)) {
                String[] radiusArray = edgeRadiusAttr.split(",");
                // Example: "8,8,0,0" rounds the two top corners by 8dp and leaves the bottom
                // square. Any other number of parts, or an empty string, sets edgeRadii to null,
                // which turns clipping off. If parsing throws, edgeRadii keeps its previous value.
                if (radiusArray.length == 4) {
                    float leftPx = ScreenUtils.dpToPx(AppContext.getContext(), FloatParser.parseFloat(radiusArray[0]));
                    float rightPx = ScreenUtils.dpToPx(AppContext.getContext(), FloatParser.parseFloat(radiusArray[1]));
                    float bottomLeftPx = ScreenUtils.dpToPx(AppContext.getContext(), FloatParser.parseFloat(radiusArray[2]));
                    float bottomRightPx = ScreenUtils.dpToPx(AppContext.getContext(), FloatParser.parseFloat(radiusArray[3]));
                    // The array is ordered top-left, top-right, bottom-right, bottom-left, with an
                    // x and y radius for each corner. The input lists bottom-left before
                    // bottom-right, so the last two corners are swapped when filling the array.
                    edgeRadii = new float[8];
                    edgeRadii[0] = leftPx;
                    edgeRadii[1] = leftPx;
                    edgeRadii[2] = rightPx;
                    edgeRadii[3] = rightPx;
                    edgeRadii[4] = bottomRightPx;
                    edgeRadii[5] = bottomRightPx;
                    edgeRadii[6] = bottomLeftPx;
                    edgeRadii[7] = bottomLeftPx;
                } else {
                    edgeRadii = null;
                }
            } else {
                edgeRadii = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Path clipPath;
    /**
     * Only stored and returned; the clipping code does not read it.
     */
    public String radiusTag;
    @Override
    public String getRadiusTag() {
        return radiusTag;
    }

    @Override
    public void setRadiusTag(String radiusTag) {
        this.radiusTag = radiusTag;
    }

    /**
     * Walks up the parent chain and disables child clipping on each ViewGroup. It stops after the
     * first MgCardContainer, which is also disabled.
     */
    public void disableParentClip() {
        ViewParent parent=getParent();
        while (parent!=null) {
            if (parent instanceof MgCardContainer) {
                ((MgCardContainer) parent).setClipChildren(false);
                return;
            }
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).setClipChildren(false);
            }
            parent=parent.getParent();
        }
    }
}
