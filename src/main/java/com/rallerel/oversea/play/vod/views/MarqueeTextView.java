/*
 * Single-line text view that scrolls its overflowing text once from left to right. startScroll
 * measures how far the text overruns the view and how long to take. It then posts a ScrollRunnable
 * that starts the Scroller after 500 ms. From then on, computeScroll moves the view each frame by
 * the change in the scroller's X since lastScrollX.
 */
package com.rallerel.oversea.play.vod.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class MarqueeTextView extends SkinnableTextView {
    /**
     * Duration is textWidth * 1000 / viewWidth ms, so 600 px of text in a 300 px view scrolls for
     * 2000 ms.
     */
    public static final int SCROLL_SCALE = 1000;
    public int lastScrollX;     //上一次自动滚动的位置
    public Scroller scroller;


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

    public static Scroller getScroller(MarqueeTextView view) {
        return view.scroller;
    }

    private void configureSingleLine() {
        setSingleLine();
        // No ellipsis, so the full text is laid out past the edge and can be scrolled into view.
        setEllipsize(null);
    }

    @WithTryCatchRuntime
    public void startScroll() {
        setHorizontallyScrolling(true);
        // Created once and reused by later startScroll calls.
        if (scroller == null) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(scroller);
        }

        final int scrollingLength = calculateScrollingLength();
        final int duration = calculateDuration();
        postDelayed(new ScrollRunnable(this, scrollingLength, duration), 500);
    }

    @WithTryCatchRuntime
    private int calculateDuration() {
        return (int) (getTextWidth() * SCROLL_SCALE / getWidth());
    }

    //计算滚动的长度
    @WithTryCatchRuntime
    private int calculateScrollingLength() {
        // This is 0 when the text fits. For example, 200 px of text in a 300 px view gives 0.
        return (int) Math.max(0, getTextWidth() - getWidth());
    }


    //获取显示文本的宽度
    @WithTryCatchRuntime
    private float getTextWidth() {
        return getPaint().measureText(getText().toString());
    }


    @Override
    public void computeScroll() {
        //先判断scroller滚动是否完成
        if (scroller != null && scroller.computeScrollOffset()) {
            //这里调用View的scrollBy()方法，不断一点点的滚动
            scrollBy(scroller.getCurrX() - lastScrollX, scroller.getCurrY());
            lastScrollX = scroller.getCurrX();
            invalidate();       //通知View重绘
        }

    }
}
