/*
 * Draws an indeterminate bar made of a bright band that grows outward from the center, with dim
 * bands filling both edges. A handler raises progress by 5 every 20 ms and wraps it to 0 after
 * 100, redrawing only while the view is visible. show() and hide() restart or stop that loop.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinnableView;

import res.R;

public class CustomLoadingView extends SkinnableView {
    public static final int MSG_PROGRESS = 0x123;
    public Paint paint = new Paint();
    public Rect rect = new Rect();
    public int progress;
    /**
     * Self-rescheduling tick. Progress runs 0, 5, …, 100, then 105 wraps to 0, giving 21 frames
     * per cycle. The chain stops once the view is not VISIBLE.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PROGRESS) {
                progress += 5;
                if (progress > 100) {
                    progress = 0;
                }

                if (getVisibility() == VISIBLE) {
                    invalidate();
                    handler.sendEmptyMessageDelayed(MSG_PROGRESS, 20);
                }
            }
        }
    };

    public CustomLoadingView(Context context) {
        super(context);
    }

    public CustomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        setVisibility(VISIBLE);
        progress = 0;
        // Removing before sending leaves one tick chain, so repeated show() calls do not speed the
        // animation up.
        handler.removeMessages(MSG_PROGRESS);
        handler.sendEmptyMessage(MSG_PROGRESS);
    }

    public void hide() {
        setVisibility(GONE);
        progress = 0;
        handler.removeMessages(MSG_PROGRESS);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the tick chain once the view leaves its window.
        handler.removeMessages(MSG_PROGRESS);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(getResources().getColor(R.color.color_FFFFFF_15));
        paint.setStyle(Paint.Style.FILL);
        // Half the bright band's width is progress * width / 200, multiplied before dividing. With
        // width 400 and progress 50 that is 100, so this left dim band spans 0..100.
        rect.set(0, 0, getMeasuredWidth() / 2 - progress * getMeasuredWidth() / 200, getMeasuredHeight());
        canvas.drawRect(rect, paint);

        paint.reset();
        paint.setColor(getResources().getColor(R.color.color_FFFFFF_80));
        paint.setStyle(Paint.Style.FILL);
        // The bright band is centered: with width 400 and progress 50 it spans 100..300, and at
        // progress 100 it fills the whole width.
        rect.set(getMeasuredWidth() / 2 - progress * getMeasuredWidth() / 200,
                0,
                getMeasuredWidth() / 2 + progress * getMeasuredWidth() / 200,
                getMeasuredHeight());
        canvas.drawRect(rect, paint);

        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.color_FFFFFF_15));
        rect.set(getMeasuredWidth() / 2 + progress * getMeasuredWidth() / 200,
                0,
                getMeasuredWidth(),
                getMeasuredHeight());
        canvas.drawRect(rect, paint);
    }
}
