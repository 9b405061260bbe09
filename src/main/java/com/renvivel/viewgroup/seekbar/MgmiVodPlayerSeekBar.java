/*
 * Seek bar for video playback that draws white dots for a start point and an end point on the
 * track, draws the thumb over them, and passes change callbacks on to one external
 * SeekBarListener. Callers set duration, startPoint and endPoint through the setters; onDraw
 * places the points against duration divided by 1000, and resetPoints hides them again. A press
 * that lands away from the thumb calls onSeekBarPressed before the normal touch handling runs.
 */
package com.renvivel.viewgroup.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.rallerel.imgo.nightmode.view.SkinnableSeekBar;

import listener.SeekBarListener;

/** 
* @Description 媒资视频播放，seekbar上，显示开始结束点，滑动与点击的逻辑处理
*/
public class MgmiVodPlayerSeekBar extends SkinnableSeekBar {
    //当前视频时长
    public int duration = -1;

    /**
     * -1 means unset; the dots are drawn only when duration > 0 and startPoint < endPoint.
     */
    public int startPoint = -1;

    public int endPoint = -1;

    //绘制开始与结束点的画笔
    public Paint paint;

    //seekbar滑动与点击事件
    public SeekBarListener seekBarListener;

    //按下时是否落在滑块附近
    public boolean touchInsideThumb;


    /**
     * Each constructor creates the paint and installs the forwarding listener, so onDraw and the
     * callbacks work whichever constructor is used.
     */
    public MgmiVodPlayerSeekBar(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initSeekBarListener();
    }

    public MgmiVodPlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initSeekBarListener();
    }

    public MgmiVodPlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initSeekBarListener();
    }

    /**
     * The thumb's bounds sit in track coordinates, so the canvas is shifted by the left padding
     * minus the thumb offset before drawing. Restoring to saveCount keeps that shift out of any
     * later drawing.
     */
    private void drawThumb(Canvas canvas) {
        Drawable thumb = getThumb();
        if (thumb != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int saveCount = canvas.save();
            // 将Canvas的坐标系移到指定位置
            canvas.translate(left - getThumbOffset(), top);
            // 绘制SeekBar滑块
            thumb.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Takes the bar's only OnSeekBarChangeListener slot, so another setOnSeekBarChangeListener
     * call would replace it and stop the forwarding. Until setSeekBarListener is called, events
     * are dropped.
     */
    private void initSeekBarListener(){
        this.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
                if (seekBarListener != null) {
                    seekBarListener.onStopTrackingTouch(arg0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
                if (seekBarListener != null) {
                    seekBarListener.onStartTrackingTouch(arg0);
                }
            }


            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean isUser) {
                if (seekBarListener != null) {
                    seekBarListener.onProgressChanged(arg0, progress, isUser);
                }

            }
        });

    }

    /**
     * Setting duration to -1 fails the duration > 0 check in onDraw, so no dots are drawn.
     */
    public void resetPoints() {
        this.duration = -1;
        this.startPoint = -1;
        this.endPoint = -1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: duration 120000 gives scale 120; startPoint 30 on a 400 px track gives x = 30 /
        // 120 * 400 = 100, then the left padding is added.
        float scale = duration / 1000f; //获取换算比
        int width = this.getWidth() - this.getPaddingLeft() - getPaddingRight();

        if (duration > 0 && startPoint < endPoint) {
            paint.setColor(Color.WHITE);
            //绘制开始点
            if (0 <= startPoint && startPoint < scale) {
                float x = startPoint / scale * width;
                float y = this.getHeight() / 2.0f;
                // The dot has a 6 px radius and is centred on the view's full height.
                canvas.drawCircle(x + this.getPaddingLeft(), y, 6, paint);
            }
            //绘制结束点
            if (0 < endPoint && endPoint <= scale) {
                float x = endPoint / scale * width;
                float y = this.getHeight() / 2.0f;
                canvas.drawCircle(x + this.getPaddingLeft(), y, 6, paint);
            }
        }

        // Drawn after the dots so the thumb stays on top of them.
        drawThumb(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        //点击事件
        if(event.getAction() == MotionEvent.ACTION_DOWN && getThumb() != null){
            Rect rect = getThumb().getBounds();

            if(rect != null){
                // The thumb's hit area is widened by 50 px on each side horizontally; its height
                // is unchanged.
                Rect bigerRect = new Rect(rect.left - 50, rect.top, rect.right + 50, rect.bottom);
                // The value is kept until the next ACTION_DOWN.
                touchInsideThumb = bigerRect.contains((int)x ,(int)y);
                if(!touchInsideThumb){
                    if(this.seekBarListener != null){
                        seekBarListener.onSeekBarPressed();
                    }
                }
            }
        }

        // Every event still reaches the base class, so dragging and tapping keep working after the
        // press callback.
        return super.onTouchEvent(event);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndPoint(int endPoint) {
        this.endPoint = endPoint;
    }

    public void setSeekBarListener(SeekBarListener seekBarListener) {
        this.seekBarListener = seekBarListener;
    }

    public void setStartPoint(int startPoint) {
        this.startPoint = startPoint;
    }

}
