/*
 * Root view that reports each touch move to an optional callback before normal touch handling;
 * otherwise it behaves as a ScreenTurnView. The callback is set through setOnScrollCallback and
 * may stay null.
 */
package com.rallerel.oversea.play.velvivex.videoplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rallerel.oversea.lansaza.screenorientation.ScreenTurnView;

public class HalfToFullWebViewRootLayout extends ScreenTurnView {
    public ScrollCallback scrollCallback;

    public HalfToFullWebViewRootLayout(Context context) {
        super(context);
    }

    public HalfToFullWebViewRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HalfToFullWebViewRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public interface ScrollCallback {
        void onMove(View view);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A failure in the callback is printed and swallowed so the event still reaches
        // super.dispatchTouchEvent.
        try {
            switch (ev.getAction()) {
                // Only ACTION_MOVE triggers the callback, once per move event, so a single drag
                // fires it many times.
                case MotionEvent.ACTION_MOVE:
                    if (scrollCallback != null) {
                        scrollCallback.onMove(HalfToFullWebViewRootLayout.this);
                    }
                    break;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Returns the default dispatch result; the callback never consumes the event.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }
}
