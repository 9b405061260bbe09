/*
 * A single-line text view that scrolls text wider than itself once from left to right. startScroll
 * measures the text and posts a ScrollRunnable, which starts the Scroller 500 ms later.
 * computeScroll then applies the Scroller's position frame by frame until it finishes. scrollX
 * stores the last applied Scroller x, so each frame scrolls only by the change.
 */
package com.rallerel.oversea.ralnotix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class MarqueeTextView extends SkinnableTextView {
    public Scroller scroller;

    /**
     * Sets the duration in milliseconds per ratio of text width to view width; 600 px of text in a
     * 300 px view gives 2000 ms.
     */
    public static final int SCALE = 1000;

    public int scrollX;


    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine();
        setEllipsize(null);
    }

    @Override
    public void computeScroll() {
        if (scroller != null && scroller.computeScrollOffset()) {
            // computeScroll reports an absolute x, so the previous x is subtracted to get the
            // step; y stays 0 because the scroll is horizontal only.
            scrollBy(scroller.getCurrX() - scrollX, scroller.getCurrY());
            scrollX = scroller.getCurrX();
            invalidate();
        }
    }

    @WithTryCatchRuntime
    public void startScroll() {
        setHorizontallyScrolling(true);
        if (scroller == null) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            // Also registers the scroller with the TextView itself.
            setScroller(scroller);
        }
        final int scrollingLength = calculateScrollingLength();
        final int duration = calculateDuration();
        postDelayed(new ScrollRunnable(this, scrollingLength, duration), 500);

    }

    /**
     * 滚动距离为文字宽度超出控件宽度的部分
     */
    @WithTryCatchRuntime
    private int calculateScrollingLength() {
        // Example: 600 px of text in a 300 px view scrolls 300 px, while text narrower than the
        // view scrolls 0.
        return (int) Math.max(0, getTextWidth() - getWidth());
    }

    /**
     * 控制滚动速率
     */
    @WithTryCatchRuntime
    private int calculateDuration() {
        return (int) (getTextWidth() * SCALE / getWidth());
    }

    @WithTryCatchRuntime
    private float getTextWidth() {
        return getPaint().measureText(getText().toString());
    }


}
