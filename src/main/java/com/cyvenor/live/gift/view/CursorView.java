/*
 * Round dot indicator drawn in one of two colors, depending on its own selected flag rather than
 * View's. init converts the diameter from dp (14 when zero or negative), sets layout params to
 * twice that size and padding to half of it, so the circle sits centered. Example at density 1:
 * diameter 14 px gives a 28x28 view, 7 px padding, and a circle of radius 7.
 */
package com.cyvenor.live.gift.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;

public class CursorView extends View {
    private boolean mIsSelected = false;
    private int mWidth;
    private int mHeight;
    private Paint mPaint;

    private int mDefaultColor = 0x1a000000;
    private int mSelectColor = 0xffff7919;

    private static final int DEFAULT_SIZE_DP = 14;

    public CursorView(Context context) {
        super(context);
        init();
    }

    public CursorView(Context context, int radiusDp) {
        super(context);
        init(radiusDp);
    }

    private void init(){
        init(0);
    }

    private void init(int dp){
        if(dp <= 0){
            dp = DEFAULT_SIZE_DP;
        }
        mWidth = ScreenUtils.dip2px(getContext(), dp);
        mHeight = ScreenUtils.dip2px(getContext(), dp);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mWidth*2, mHeight*2);
        setLayoutParams(layoutParams);
        setPadding(mWidth/2, mWidth/2, mWidth/2, mWidth/2);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Shifting by the padding lets the circle be drawn in local coordinates from 0 to mWidth.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.saveLayer(0, 0, mWidth, mHeight, null, Canvas.ALL_SAVE_FLAG);

        if(mIsSelected){
            mPaint.setColor(mSelectColor);
        }else {
            mPaint.setColor(mDefaultColor);
        }
        canvas.drawCircle(mWidth/2, mHeight/2, mWidth/2, mPaint);
    }

    /**
     * 设置非选中时的颜色
     */
    public void setDefaultColor(@ColorInt int color){
        // Does not invalidate, so a new color shows at the next redraw, such as the one
        // setSelected triggers.
        mDefaultColor = color;
    }

    /**
     * 设置选中时的颜色
     */
    public void setSelectColor(@ColorInt int color){
        mSelectColor = color;
    }


    @Override
    public final boolean isSelected() {
        return mIsSelected;
    }

    /**
     * Final override that replaces View's selected state with mIsSelected and redraws.
     */
    @Override
    public final void setSelected(boolean selected) {
        mIsSelected = selected;
        invalidate();
    }

}
