package com.cyvenor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cyvenor.widget.round.RoundHelper;

/**
 * Image view clipped to rounded corners (or a circle) with an optional stroke, as its layout
 * declares them through the RCAttrs attributes (round_corner, round_as_circle, stroke_color ...).
 */
public class RCImageView extends AppCompatImageView {

    private final RoundHelper roundHelper = new RoundHelper();

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundHelper.init(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        roundHelper.onSizeChanged(this, w, h);
    }

    /**
     * The helper's PorterDuff clip acts on what is already drawn, so the content goes into a layer
     * of its own first.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(roundHelper.viewRect, null);
        super.draw(canvas);
        roundHelper.draw(canvas);
        canvas.restore();
    }
}
