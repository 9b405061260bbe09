/*
 * Adds a gap after every item of a linear RecyclerView, below each item in vertical lists and to
 * its right in horizontal ones, and paints it. The gap size comes from a 20 px default, a given
 * drawable's intrinsic height, or an explicit value. Painting uses the theme's list divider or a
 * given drawable, plus a solid colour when one is passed.
 */
package com.cyvenor.live.liveplay.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int mDividerHeight = 20;
    private Paint mPaint;
    private Drawable mDivider;
    private int mOrientation;

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * Any value other than LinearLayoutManager.VERTICAL or HORIZONTAL throws
     * IllegalArgumentException. The theme's listDivider may be absent, so mDivider can be null;
     * the draw methods check for that.
     */
    public SpaceItemDecoration(Context context, int mOrientation) {
        if (mOrientation != LinearLayoutManager.VERTICAL && mOrientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.mOrientation = mOrientation;

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public SpaceItemDecoration(Context context, int orientation, int resId) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, resId);
        // The height comes from the drawable's intrinsic height; drawables without one keep the
        // default height.
        if (mDivider.getIntrinsicHeight() >= 0) {
            mDividerHeight = mDivider.getIntrinsicHeight();
        }
    }

    public SpaceItemDecoration(Context context, int orientation, final int dividerHeight, final int dividerColor) {
        this(context, orientation);
        // The theme divider loaded by the chained constructor is kept, so both are drawn, with the
        // colour rectangle over the drawable.
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The last item gets the gap as well, since no position is checked.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    public int getmOrientation() {
        return mOrientation;
    }

    /**
     * Not validated: any value other than VERTICAL is then handled as horizontal in both offsets
     * and drawing.
     */
    public void setmOrientation(int mOrientation) {
        this.mOrientation = mOrientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * Here top and bottom hold the left and right x edges inside the padding, while left and right
     * hold the y span. Example: a child with bottom 200, no margin and a 20 px gap gives a bar
     * from y 200 to 220 across the padded width.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingLeft();
        int bottom = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getBottom() + params.bottomMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(top, left, bottom, right);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(top, left, bottom, right, mPaint);
            }
        }
    }

    /**
     * Mirrors drawHorizontal with the same naming. The bar runs in x from the child's right edge
     * plus margin for mDividerHeight pixels. In y it runs from the top padding to the height minus
     * the bottom padding.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingTop();
        final int right = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getRight() + params.rightMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(top, left, bottom, right);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(top, left, bottom, right, mPaint);
            }
        }
    }
}
