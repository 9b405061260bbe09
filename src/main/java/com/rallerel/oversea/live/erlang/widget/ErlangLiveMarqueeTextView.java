/*
 * Scrolls its single line of text horizontally, once and at constant speed, by the width the text
 * overflows the view. startScroll measures the text, and 500 ms later a ScrollStarter launches the
 * Scroller animation. Each redraw then calls computeScroll, which moves the view by the change in
 * the scroller's x since the previous frame, kept in the scrollX field.
 */
package com.rallerel.oversea.live.erlang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class ErlangLiveMarqueeTextView extends SkinnableTextView {

    public Scroller scroller;
    /**
     * Scroller x already applied to the view; computeScroll scrolls only by the difference from
     * it. startScroll does not reset it.
     */
    public int scrollX;
    /**
     * Milliseconds of scrolling per view width of text.
     */
    public static final int SCALE_FACTOR = 1000;

    public ErlangLiveMarqueeTextView(Context context) {
        this(context, null);
    }

    public ErlangLiveMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErlangLiveMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureSingleLine();
    }

    @Override
    public void computeScroll() {
        if (scroller != null && scroller.computeScrollOffset()) {
            // Moves by the delta, e.g. currX 150 after 100 gives scrollBy(50, ...). The y part is
            // the scroller's absolute y, which stays 0 because startScroll gives no vertical
            // distance.
            scrollBy(scroller.getCurrX() - scrollX, scroller.getCurrY());
            scrollX = scroller.getCurrX();
            // Requests another draw, which calls computeScroll again until the scroller finishes.
            invalidate();
        }
    }

    /**
     * Configures the ErlangLiveMarqueeTextView to display text on a single line.
     */
    private void configureSingleLine() {
        setSingleLine();
        setEllipsize(null);
    }

    /**
     * Calculate scrolling length
     *
     * @return scrolling length
     */
    @WithTryCatchRuntime
    private int calculateScrollingLength() {
        // Only the overflow is scrolled: text 900 px wide in a 300 px view scrolls 600 px, and
        // text narrower than the view scrolls 0.
        return (int) Math.max(0, getTextWidth() - getWidth());
    }

    /**
     * Calculate scroll duration
     *
     * @return scroll duration
     */
    @WithTryCatchRuntime
    private int calculateDuration() {
        // Proportional to text width, not to scrolling length: the same 900 px text in a 300 px
        // view takes 900 * 1000 / 300 = 3000 ms.
        return (int) (getTextWidth() * SCALE_FACTOR / getWidth());
    }

    /**
     * Measures the width of the text
     *
     * @return text width
     */
    @WithTryCatchRuntime
    private float getTextWidth() {
        return getPaint().measureText(getText().toString());
    }

    /**
     * Start scrolling
     */
    @WithTryCatchRuntime
    public void startScroll() {
        // Lets the text lay out past the view's width instead of being limited to it.
        setHorizontallyScrolling(true);
        if (scroller == null) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(scroller);
        }
        // Both values are fixed now, so changes to the text or width during the 500 ms delay are
        // not reflected.
        int scrollingLength = calculateScrollingLength();
        int scrollDuration = calculateDuration();

        postDelayed(new ScrollStarter(this, scrollingLength, scrollDuration), 500);

    }

    /**
     * a delay to run the scrolling animation
     */
    private static class ScrollStarter implements Runnable{

        private final ErlangLiveMarqueeTextView view;
        private final int scrollingLength;
        private final int duration;

        public ScrollStarter(ErlangLiveMarqueeTextView view, int scrollingLength, int duration) {
            this.view = view;
            this.scrollingLength = scrollingLength;
            this.duration = duration;
        }

        @Override
        public void run() {
            // Scrolls from x 0 to scrollingLength over duration ms; the invalidate makes the view
            // draw and so starts the computeScroll loop.
            view.scroller.startScroll(0, 0, scrollingLength, 0, duration);
            view.invalidate();
        }
    }

}
