/*
 * Draws one filled circle as an indicator dot, with one color when selected and another otherwise.
 * The size is fixed at construction: setupSize turns a dp size into pixels, makes the layout box
 * twice that size and pads it by half, so the circle sits centered. setSelected repaints at once,
 * while the color setters take effect on the next redraw.
 */
package com.rallerel.mglive.gift.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.FrameLayout;

import com.rallerel.mglive.basic.service.toolkit.utils.DimenUtil;

/**
 * 指示器 原点显示组件
 */

public class CursorView extends View {

    private static final int DEFAULT_SIZE = 14;
    //是否选中
    private boolean selectedState = false;
    //宽的长度
    private int widthPx;
    //高的长度
    private int heightPx;
    //默认颜色 未选中
    @ColorInt
    private int defaultColor = 0x1A000000;
    //默认颜色 已选中
    @ColorInt
    private int selectColor = 0xFFFF7919;
    private Paint paint;

    public CursorView(Context context) {
        super(context);
        init();
    }

    /**
     * A size of zero or less gives the same 14 dp default as the one-argument constructor.
     */
    public CursorView(Context context, int defaultSize) {
        super(context);
        setupSize(defaultSize);
    }

    private void init() {
        setupSize(0);
    }

    private void setupSize(int size) {
        // If dipToPx returns 28 for 14 dp, the view is 56 px square and its padding is 14 px on
        // each side.
        size = size <= 0 ? DEFAULT_SIZE : size;
        widthPx = DimenUtil.dipToPx(getContext(), size);
        heightPx = DimenUtil.dipToPx(getContext(), size);
        setLayoutParams(new FrameLayout.LayoutParams(widthPx * 2, heightPx * 2));

        setPadding(widthPx / 2, widthPx / 2, widthPx / 2, widthPx / 2);
        paint = new Paint();
        paint.setAntiAlias(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Moving to the padding corner puts the circle's centre at half of widthPx inside a box
        // that starts at widthPx / 2, which is the middle of the view.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.saveLayer(0, 0, widthPx, heightPx, null, Canvas.ALL_SAVE_FLAG);
        if (this.selectedState) {
            paint.setColor(selectColor);
        } else {
            paint.setColor(defaultColor);
        }
        canvas.drawCircle(widthPx / 2, heightPx / 2, widthPx / 2, paint);
    }

    public void setDefaultColor(@ColorInt int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public void setSelectColor(@ColorInt int selectedColor) {
        this.selectColor = selectedColor;
    }

    @Override
    public final boolean isSelected() {
        return selectedState;
    }

    @Override
    public final void setSelected(boolean selected) {
        // This replaces View's own selection flag, and invalidate makes onDraw pick the new color.
        this.selectedState = selected;
        this.invalidate();
    }

}
