/*
 * Text view that, once startMarquee is called, draws its own text and shifts it horizontally on
 * each frame instead of using the normal TextView drawing. onMeasure caches the text width. onDraw
 * moves the offset by the speed and schedules the next redraw after scrollDelay milliseconds while
 * the view is attached and its window visible. The reverse flag switches between two phases: the
 * text slides left until it has fully left, then re-enters from the right edge until the offset
 * reaches zero. Speed and delay can be set through the MarqueeTextView styleable attributes.
 */
package com.cyvenor.ui.fantuan.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.rallerel.imgo.activity.R;

/**
 * 跑马灯Textview
 * */
public class MarqueeTextView extends AppCompatTextView {

    /**
     * Only the magnitude is used, so -5 and 5 both move the text 5 pixels per frame.
     */
    private float scrollSpeed = -5;
    /**
     * Delay in milliseconds between redraws while scrolling.
     */
    private int scrollDelay = 300;
    private float offsetX = 0;
    private float textWidth = 0;
    private boolean reverse = false;
    private boolean marqueeEnabled = false;
    /**
     * Cleared on detach or when the window is hidden; onDraw reads it to decide whether to keep
     * redrawing.
     */
    private boolean attached;
    private View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            attached = true;
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            attached = false;
            // The listener removes itself on the first detach, so later reattachments are tracked
            // only through onWindowVisibilityChanged.
            removeOnAttachStateChangeListener(attachStateListener);
        }
    };

    public MarqueeTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        // The listener is added before the attrs check, so views created in code also track
        // attachment.
        addOnAttachStateChangeListener(attachStateListener);
        if(attrs == null){
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView, defStyleAttr, 0);
        // Index 1 is read as the speed and index 0 as the delay, which depends on the attribute
        // order in the styleable.
        scrollSpeed = typedArray.getFloat(1, scrollSpeed);
        scrollDelay = typedArray.getInteger(0,scrollDelay);
        typedArray.recycle();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            // Becoming visible restarts the redraw loop that onDraw stops when attached is false.
            attached = true;
            if(marqueeEnabled){
                postInvalidate();
            }
        } else {
            attached = false;
        }
    }

    /**
     * 开始执行滚动动画
     */
    public void startMarquee() {
        marqueeEnabled = true;
        postInvalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        String text = getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Empty text keeps the previously measured width.
        textWidth = getPaint().measureText(text);
    }

    /**
     * 文字从头部开始滚动
     *
     * @param canvas
     */
    private void drawFromStart(Canvas canvas) {
        // Example: with width 200, text width 120 and speed 5, the offset runs 0, -5, ... down to
        // -120, then jumps to 200 and the return phase draws at 195.
        offsetX = offsetX - Math.abs(scrollSpeed);
        if (Math.abs(offsetX) >= textWidth) {
            reverse = true;
            offsetX = getWidth();
            drawReturning(canvas);
        } else {
            canvas.translate(offsetX, 0f);
        }
    }

    /**
     * 开始往回滚动
     *
     * @param canvas
     */
    private void drawReturning(Canvas canvas) {
        offsetX = offsetX - Math.abs(scrollSpeed);
        // At zero or below, the phase flips back, so the next frame scrolls left again starting
        // from this offset.
        if (offsetX <= 0) {
            reverse = false;
            canvas.translate(offsetX, 0f);
        } else {
            canvas.translate(offsetX, 0f);

        }
    }

    private void drawMarquee(Canvas canvas) {
        if (!reverse) {
            drawFromStart(canvas);
        } else {
            drawReturning(canvas);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(!marqueeEnabled){
            super.onDraw(canvas);
            return;
        }
        Paint paint = this.getPaint();
        // Sets the shared text paint to the skin's minor title color on every marquee frame,
        // replacing the view's own text color.
        paint.setColor(getResources().getColor(com.teltenix.R.color.skin_color_title_text_minor));
        float textSize = paint.getTextSize();
        float lineHeight = getLineHeight();
        int saveCount = canvas.save();
        // Places the baseline used by drawText at y 0: a canvas height of 60, line height of 40
        // and text size of 30 give 20 + 30 - 10 = 40.
        canvas.translate(0, lineHeight / 2 + canvas.getHeight() / 2 - (lineHeight - textSize));
        canvas.save();
        if (marqueeEnabled) {
            drawMarquee(canvas);
            canvas.save();
        }
        canvas.drawText(getText().toString(), 0, 0, paint);
        canvas.restoreToCount(saveCount);
        // Redrawing continues only while the view is attached; after a detach or a hidden window,
        // it waits until visibility returns.
        if (marqueeEnabled && attached) {
            postInvalidateDelayed(scrollDelay);
        }
    }
}
