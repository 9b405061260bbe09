/*
 * Segmented progress bar that splits its width into pageCount equal bars separated by itemGap.
 * Every bar up to and including the current page gets one colour and the rest get another.
 * setIndicatorCount sets the bar count, and putCurrentItem moves the current page and requests a
 * redraw.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinnableView;
import com.rallerel.oversea.ralnotix.AppResources;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.ScreenUtil;

public class LineIndicator extends SkinnableView {

    public int itemGap;                //item之间的间隙
    public int pageCount;
    public Paint paint;
    public int currentIndex;

    public LineIndicator(Context context) {
        super(context);
        init();
    }

    public LineIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        itemGap = ScreenUtil.dpToPx(getContext(), 3);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ScreenUtil.dpToPx(getContext(), 1));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount > 1) {
            int totalGap = itemGap * (pageCount - 1);
            // Example: a width of 300 px, 4 pages and a 9 px gap give 27 px of gaps and bars of
            // 273 / 4 = 68 px, so bar 2 starts at 2*68 + 2*9 = 154. With one page or fewer, or no
            // room for a bar, nothing is drawn.
            int itemW = (getWidth() - totalGap) / pageCount;
            if(itemW <=0 ){
                return;
            }
            int x;
            for (int i = 0; i < pageCount; i++) {
                x = i * itemW + itemGap * i;
                if (i <= currentIndex) {
                    paint.setColor(getResources().getColor(AppResources.ColorRes2.color_FFFFFF_60));
                } else {
                    paint.setColor(getResources().getColor(AppResources.ColorRes2.color_FFFFFF_10));
                }
                canvas.drawRect(x,0,x+itemW,getHeight(),paint);
            }
        }
    }

    public void setIndicatorCount(int count) {
        this.pageCount = count;
    }

    @WithTryCatchRuntime
    public void putCurrentItem(int index) {
        // An index at or above the page count is ignored. postInvalidate allows this call from
        // outside the UI thread. Changing only the count does not redraw.
        if (index < pageCount) {
            this.currentIndex = index;
            postInvalidate();
        }
    }
}
