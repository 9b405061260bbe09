/*
 * Sizes a relative layout so that height and width keep a fixed ratio read from XML, unless that
 * is turned off. The three-argument constructor reads ratioWidth and ratioHeight, both defaulting
 * to 1, and stores ratio as height divided by width. onMeasure takes the available size on one
 * axis, derives the other axis from ratio, and measures with exact specs. Setters only change
 * fields and do not request a new layout pass.
 */
package com.renvivel.viewgroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;

import app.resource.ResourceIds;

public class ADRationalLayout extends SkinnableRelativeLayout {

    /**
     * Height divided by width: ratioWidth 16 and ratioHeight 9 give 0.5625, and absent attributes
     * give 1.
     */
    public float ratio;
    public float ratioWidth, ratioHeight;
    /**
     * When true, onMeasure passes the parent's specs through unchanged.
     */
    public boolean disableRatio;    //默认不禁用比例
    /**
     * When true the measured height is kept and width is derived from it; otherwise width is kept
     * and height is derived.
     */
    public boolean baseHeight;

    public ADRationalLayout(Context context) {
        this(context,null);
    }

    public float getRatio() {
        return ratio;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(disableRatio){
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }else {
            // getDefaultSize with a minimum of 0 yields the spec size for AT_MOST and EXACTLY, and
            // 0 for UNSPECIFIED, so an unbounded axis produces 0 and the derived side is 0 too.
            setMeasuredDimension(
                    getDefaultSize(0,widthMeasureSpec),
                    getDefaultSize(0,heightMeasureSpec)
            );
            int adjustWidth;
            int adjustHeight;
            if (baseHeight){
                adjustHeight = getMeasuredHeight();
                // Example: height 900 with ratio 0.5625 gives width 1600; the int cast drops any
                // fraction.
                adjustWidth = (int) (adjustHeight / ratio);
            }else {
                adjustWidth = getMeasuredWidth();
                // Example: width 1080 with ratio 0.5625 gives 607.5, truncated to 607.
                adjustHeight = (int) (adjustWidth * ratio);
            }



            // EXACTLY specs make the superclass measure itself and its children at the derived
            // size, whatever the parent first allowed.
            int widthMeasureSpec_new = MeasureSpec.makeMeasureSpec(adjustWidth,MeasureSpec.EXACTLY);
            int heightMeasureSpec_new = MeasureSpec.makeMeasureSpec(adjustHeight,MeasureSpec.EXACTLY);

            super.onMeasure(widthMeasureSpec_new, heightMeasureSpec_new);
        }
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * onMeasure reads only ratio, so changing this part alone does not change the measured size.
     */
    public void setRatioHeight(float ratioHeight) {
        this.ratioHeight = ratioHeight;
    }

    public void setRatioWidth(float ratioWidth) {
        this.ratioWidth = ratioWidth;
    }

    public ADRationalLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    public ADRationalLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read from attrs alone; defStyle goes to super but not to
        // obtainStyledAttributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.ADRationalLayout);
        ratioWidth = typedArray.getFloat(ResourceIds.Styleable.ADRationalLayout_ratioWidth, 1F);
        ratioHeight = typedArray.getFloat(ResourceIds.Styleable.ADRationalLayout_ratioHeight, 1F);
        //重新计算ratio为相对宽度的比值
        ratio = ratioHeight / ratioWidth;
        disableRatio = typedArray.getBoolean(ResourceIds.Styleable.ADRationalLayout_disableRtio,false);
        baseHeight = typedArray.getBoolean(ResourceIds.Styleable.ADRationalLayout_baseHeight,false);
        // The TypedArray has to be recycled once the values are read.
        typedArray.recycle();
    }
}
