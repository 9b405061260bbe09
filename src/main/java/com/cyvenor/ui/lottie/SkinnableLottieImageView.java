package com.cyvenor.ui.lottie;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.rallerel.imgo.R;
import com.rallerel.imgo.nightmode.AttrResourceMap;
import com.rallerel.imgo.nightmode.SkinThemeable;

import app.util7.ViewGrayUtils;

/**
 * The "now playing" Lottie indicator of episode and list rows. Its background from the layout is
 * applied again on a day/night switch, and in gray mode the animation is drawn desaturated.
 */
public class SkinnableLottieImageView extends LottieAnimationView implements SkinThemeable {

    private final AttrResourceMap attrs = new AttrResourceMap();

    public SkinnableLottieImageView(Context context) {
        this(context, null);
    }

    public SkinnableLottieImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableLottieImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkinnableView, defStyleAttr, 0);
        this.attrs.mapAttributes(a, R.styleable.SkinnableView);
        a.recycle();
    }

    /**
     * Plays the animation from its current frame; a call while it already runs changes nothing, so
     * a row bound again keeps its rhythm.
     */
    public void startAnimation() {
        if (!isAnimating()) {
            playAnimation();
        }
    }

    /**
     * Stops the animation and returns it to its first frame.
     */
    public void stopAnimation() {
        cancelAnimation();
        setProgress(0f);
    }

    /** Same as {@link #startAnimation()}. */
    public void startPlaying() {
        startAnimation();
    }

    /** Same as {@link #stopAnimation()}. */
    public void stopPlaying() {
        stopAnimation();
    }

    @Override
    public void addAttributeResource(int attr, int resId) {
        attrs.put(attr, resId);
    }

    @Override
    public void applyDayNight() {
        int resId = attrs.get(android.R.attr.background);
        if (resId != AttrResourceMap.NO_RESOURCE) {
            setBackgroundResource(resId);
        }
    }

    @Override
    public void applyGrayMode() {
        ViewGrayUtils.applyGrayImageDrawable(this, getDrawable());
    }
}
