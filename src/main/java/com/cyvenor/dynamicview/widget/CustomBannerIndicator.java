/*
 * Draws a row of round-capped indicator pills, one per item, with the selected one in its own
 * color and size. onMeasure sums the pill widths into totalWidth and, under an exact larger width,
 * keeps the leftover in extraSpace. onDraw then shifts the row by none, half or all of extraSpace
 * according to contentAlign and places the items left to right. Only setSelectIndex requests a
 * redraw; the other setters just store values, which are used at the next measure or draw.
 */
package com.cyvenor.dynamicview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.yoga.YogaAlign;
import com.rallerel.imgo.nightmode.view.SkinnableView;

import app.device.ScreenUtils;

import views.Bindable;

import dynamicutil.FloatParser;

public class CustomBannerIndicator extends SkinnableView implements Bindable {
    public float specifiedWidth;

    public int itemCount=0;
    public int selectIndex=0;

    public float normalIndicatorWidth;
    public float normalIndicatorHeight;
    public float currentIndicatorWidth;
    public float currentIndicatorHeight;

    public float indicatorSpacing = 0;
    public float totalWidth;
    public float extraSpace;

    public int normalIndicatorColor;
    public int currentIndicatorColor;

    public Paint paint;
    public YogaAlign contentAlign = YogaAlign.CENTER;
    public CustomBannerIndicator(Context context) {
        super(context);
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        init(context);
    }
    public CustomBannerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        init(context);
    }
    public void setContentAlign(YogaAlign align) {
        contentAlign=align;
    }
    /**
     * Draws the pill as a line whose stroke width is its height; with round caps each end reaches
     * half a stroke past its endpoint, so both ends are inset by height/2. Example with width 10,
     * height 5 and leftR 0: the line runs from 2.5 to 7.6 and the visible pill spans about 0 to
     * 10.1. The 0.1f keeps the segment from having zero length when width equals height.
     */
    public final void drawCurrentIndicator(float left,Canvas canvas,float leftR) {
        paint.setColor(currentIndicatorColor);
        paint.setStrokeWidth(currentIndicatorHeight);
        canvas.drawLine(leftR+left+currentIndicatorHeight/2,currentIndicatorHeight/2,
                leftR+left+currentIndicatorWidth-currentIndicatorHeight/2+0.1f,currentIndicatorHeight/2,paint);
    }
    /**
     * Uses the normal pill's own height for stroke and inset, but its vertical center is still
     * currentIndicatorHeight/2, the center of the row measured from the selected pill.
     */
    public final void drawNormalIndicator(float left,Canvas canvas,float leftR) {
        paint.setColor(normalIndicatorColor);
        paint.setStrokeWidth(normalIndicatorHeight);
        canvas.drawLine(leftR+left+normalIndicatorHeight/2,currentIndicatorHeight/2,
                leftR+left+normalIndicatorWidth-normalIndicatorHeight/2+0.1f,currentIndicatorHeight/2,paint);
    }
    /**
     * Called by both constructors after paint exists, since it sets the cap style that makes lines
     * render as pills. Defaults are 5dp spacing, 5dp square normal pills and a selected pill twice
     * as wide.
     */
    public final void init(Context context) {
        paint.setStrokeCap(Paint.Cap.ROUND);
        indicatorSpacing = ScreenUtils.dpToPx(context,5);
        normalIndicatorWidth = ScreenUtils.dpToPx(context,5);
        normalIndicatorHeight = ScreenUtils.dpToPx(context,5);
        currentIndicatorWidth = normalIndicatorWidth*2;
        currentIndicatorHeight = normalIndicatorHeight;
        normalIndicatorColor = Color.GRAY;
        currentIndicatorColor = Color.WHITE;
    }


    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        float left=0;
        float leftR=0;
        // leftR offsets the whole row: half the spare width for CENTER, all of it for FLEX_END,
        // and nothing for every other alignment.
        switch (contentAlign) {
            case CENTER: {
                leftR = (extraSpace/2);
                break;
            }
            case FLEX_END:{
                leftR = extraSpace;
                break;
            }
            default:
                break;
        }
        // left grows by each drawn pill's width plus the spacing. Example with 3 items,
        // selectIndex 1, widths 5 and 10 and spacing 5: pills start at 0, 10 and 25. An
        // out-of-range selectIndex draws every pill as normal.
        for (int i=0;i<itemCount;i++) {
            if (i==selectIndex) {
                drawCurrentIndicator(left,c,leftR);
                left=left+currentIndicatorWidth+indicatorSpacing;
            }else {
                drawNormalIndicator(left,c,leftR);
                left=left+normalIndicatorWidth+indicatorSpacing;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // specifiedWidth is only updated under an exact width and keeps its last value under other
        // modes.
        if ((MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY)) {
            specifiedWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        // With zero or one item, or a zero width, the view measures 0x0 and shows nothing.
        if (itemCount<=1||normalIndicatorWidth==0||currentIndicatorWidth==0) {
            setMeasuredDimension(0, 0);
            return;
        }
        int height=(int) currentIndicatorHeight;
        // Counts exactly one selected pill and no spacing after the last. Example: 3 items, normal
        // width 5, spacing 5, selected width 10 give 2*(5+5)+10 = 30.
        totalWidth=(itemCount-1)*(normalIndicatorWidth+indicatorSpacing)+currentIndicatorWidth;
        // extraSpace is only written here: the exact width minus the content when larger, else 0.
        if (specifiedWidth!=0&&specifiedWidth>totalWidth) {
            extraSpace = specifiedWidth-totalWidth;
            setMeasuredDimension((int)specifiedWidth, height);
        }else {
            extraSpace = 0;
            setMeasuredDimension((int)totalWidth, height);
        }
    }
    /**
     * Redraws without remeasuring; this is enough because totalWidth does not depend on which item
     * is selected.
     */
    public void setSelectIndex(int index) {
        selectIndex=index;
        invalidate();
    }
    /**
     * Expects "width,height" in dp. Null or any other number of parts is ignored.
     */
    public void setCurrentIndicatorSize(String size) {
        if (size!=null) {
            String[] wh=size.split(",");
            if (wh.length==2) {
                currentIndicatorWidth=ScreenUtils.dpToPx(getContext(),FloatParser.parseFloat(wh[0]));
                currentIndicatorHeight=ScreenUtils.dpToPx(getContext(),FloatParser.parseFloat(wh[1]));
            }
        }
    }
    public void setItemSize(int size) {
        itemCount=size;
    }
    public void setIndicatorColor(int color) {
        normalIndicatorColor=color;
    }
    public void setCurrentIndicatorColor(int color) {
        currentIndicatorColor=color;
    }
    /**
     * Also resets the selected pill to the same size, so setCurrentIndicatorSize must be called
     * afterwards to keep a distinct selected size.
     */
    public void setIndicatorSize(String size) {
        if (size!=null) {
            String[] wh=size.split(",");
            if (wh.length==2) {
                normalIndicatorWidth=ScreenUtils.dpToPx(getContext(),FloatParser.parseFloat(wh[0]));
                normalIndicatorHeight=ScreenUtils.dpToPx(getContext(),FloatParser.parseFloat(wh[1]));
                currentIndicatorWidth=normalIndicatorWidth;
                currentIndicatorHeight=normalIndicatorHeight;
            }
        }
    }
    /**
     * The spacing is taken in dp and converted to pixels.
     */
    public void setIndicatorSpaing(float spaing) {
        indicatorSpacing = ScreenUtils.dpToPx(getContext(),spaing);
    }
    @Override
    public void bindIndicator(Bindable l) {

    }

}
