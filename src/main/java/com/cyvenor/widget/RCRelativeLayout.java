package com.cyvenor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cyvenor.widget.round.RoundHelper;

/**
 * RelativeLayout whose children are clipped to rounded corners (or a circle), with an optional
 * stroke; with clip_background set, its own background is clipped too.
 */
public class RCRelativeLayout extends RelativeLayout {

    private final RoundHelper roundHelper = new RoundHelper();

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundHelper.init(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        roundHelper.onSizeChanged(this, w, h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.saveLayer(roundHelper.viewRect, null);
        super.dispatchDraw(canvas);
        roundHelper.draw(canvas);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        if (roundHelper.clipBackground) {
            canvas.saveLayer(roundHelper.viewRect, null);
            super.draw(canvas);
            roundHelper.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }
}
