/*
 * Draws an indeterminate loading bar: a bright band grows outward from the horizontal centre over
 * a dim background until it fills the width, then starts again from nothing. startLoading shows
 * the view and starts a Handler loop; each message advances progress and, while the view is
 * visible, redraws and posts the next message. stopLoading and detaching from the window remove
 * pending messages.
 */
package com.cyvenor.ui.videoclips.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.rallerel.imgo.activity.inter.R;

public class VideoClipsLoadingView extends View{
    Paint paint=new Paint();
    public final int MSG_PROGRESS = 0x123;
    public VideoClipsLoadingView(Context context) {
        super(context);
    }
    public VideoClipsLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public VideoClipsLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startLoading(){
        setVisibility(VISIBLE);
        // Removing queued messages before sending one keeps a single loop running, so repeated
        // calls do not speed up the animation.
        progress = 0;
        handler.removeMessages(MSG_PROGRESS);
        handler.sendEmptyMessage(MSG_PROGRESS);
    }

    public void stopLoading(){
        setVisibility(GONE);
        progress = 0;
        handler.removeMessages(MSG_PROGRESS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(MSG_PROGRESS);
    }
    /**
     * Band width as a percentage of the view width, from 0 to 100; start and stop both reset it to
     * 0.
     */
    public int progress;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(getResources().getColor(R.color.color_FFFFFF_15));
        paint.setStyle(Paint.Style.FILL);
        // Half the band is progress*width/200 with integer division; for width 400 and progress 50
        // the dim left part spans 0 to 100, the bright band 100 to 300 and the dim right part 300
        // to 400.
        bounds.set(0, 0, getMeasuredWidth()/2-progress*getMeasuredWidth()/200, getMeasuredHeight());
        canvas.drawRect(bounds, paint);
        paint.reset();
        paint.setColor(getResources().getColor(R.color.color_FFFFFF_80));
        paint.setStyle(Paint.Style.FILL);
        bounds.set(getMeasuredWidth()/2-progress*getMeasuredWidth()/200, 0, getMeasuredWidth()/2+progress*getMeasuredWidth()/200, getMeasuredHeight());
        canvas.drawRect(bounds, paint);
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.color_FFFFFF_15));
        bounds.set(getMeasuredWidth()/2+progress*getMeasuredWidth()/200, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRect(bounds, paint);
    }
    private Rect bounds = new Rect();
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PROGRESS:
                    progress += 5;
                    // Steps run 0, 5, … 100, then 105 wraps to 0, so one sweep takes 21 ticks of
                    // 20 ms, about 420 ms.
                    if(progress > 100){
                        progress = 0;
                    }
                    // Hiding the view ends the loop at its next tick, because no further message
                    // is posted.
                    if(getVisibility() == VISIBLE){
                        invalidate();
                        handler.sendEmptyMessageDelayed(MSG_PROGRESS, 20);
                    }
                    break;
            }
        }
    };
}
