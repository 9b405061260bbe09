/*
 * Frame layout used as a poster mask that reports full fading-edge strength at the top and none at
 * the bottom, so where fading edges are drawn, only the top edge fades.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

/**
 * <p>
 * 广告页面的遮罩页面
 */
public class PosterMaskView extends SkinnableFrameLayout {

    public PosterMaskView(@NonNull Context context) {
        // The shorter constructors chain down to the three-argument one, so all setup passes
        // through a single super call.
        this(context, null);
    }

    public PosterMaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosterMaskView(@NonNull Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public float getTopFadingEdgeStrength() {
        // 1f 表示顶部边缘完全渐变
        return 1f;
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        // Zero keeps the bottom edge sharp while the top edge fades fully.
        return 0f;
    }
}
