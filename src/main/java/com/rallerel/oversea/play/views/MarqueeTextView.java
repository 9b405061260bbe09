/*
 * Turns a single-line text view into a one-shot horizontal marquee. startScroll measures how far
 * the text overflows and, after 500 ms, a ScrollStarter starts the shared Scroller. computeScroll
 * then moves the text step by step as the Scroller advances.
 */
package com.rallerel.oversea.play.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class MarqueeTextView extends SkinnableTextView {
    public static final int DURATION_SCALE = 1000;

    public Scroller scroller;

    /**
     * Last absolute x taken from the Scroller; computeScroll scrolls by the difference, so each
     * frame moves only the new distance.
     */
    public int lastScrollX;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureSingleLine();
    }

    public final void configureSingleLine() {
        setSingleLine();
        setEllipsize(null);
    }

    @WithTryCatchRuntime
    public void startScroll() {
        setHorizontallyScrolling(true);
        if (scroller == null) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(scroller);
        }
        // For text 600 px wide in a 400 px view, the distance is 200 px and the duration is
        // 600*1000/400 = 1500 ms; text that fits gives a distance of 0.
        final int scrollDistance = calculateScrollingLength();
        final int duration = calculateDuration();
        final ScrollStarter scrollStarter = new ScrollStarter(MarqueeTextView.this, scrollDistance, duration);
        postDelayed(scrollStarter, 500);
    }

    @WithTryCatchRuntime
    private int calculateDuration() {
        return (int) (getTextWidth() * DURATION_SCALE / getWidth());
    }

    @WithTryCatchRuntime
    private int calculateScrollingLength() {
        return (int) Math.max(0, getTextWidth() - getWidth());
    }

    @WithTryCatchRuntime
    private float getTextWidth() {
        return getPaint().measureText(getText().toString());
    }

    @Override
    public void computeScroll() {
        if (scroller != null && scroller.computeScrollOffset()) {
            scrollBy(scroller.getCurrX() - lastScrollX, scroller.getCurrY());
            lastScrollX = scroller.getCurrX();
            // Calling invalidate keeps computeScroll running each frame until computeScrollOffset
            // returns false.
            invalidate();
        }
    }

}
