/*
 * Cross-fades between two images stacked in a LayerDrawable. The constructor builds the two layers
 * and a 0-to-1 ValueAnimator. setForeground puts the incoming image in the top layer, and
 * startTransition runs the animator. On each frame the animator raises that layer's alpha and sets
 * the LayerDrawable as the image again. When the animation ends, the top layer's drawable is also
 * copied into the bottom layer, so the next setForeground fades in over the image just shown.
 */
package com.rallerel.oversea.channel.dynamic.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.res.ResourcesCompat;

import config.DexUtil;

import com.cyvenor.widget.RCImageView;

public class BGChangeSeamlessImageView extends RCImageView {
    public static final int BACKGROUND_INDEX = 0; // 原始底图层
    public static final int FOREGROUND_INDEX = 1; // 叠加透明层
    /**
     * Not shown by the view until updateFrame first calls setImageDrawable on it.
     */
    public LayerDrawable layerDrawable;
    public ValueAnimator animator;
    /**
     * setupAnimator reads this field during construction. Instance initializers run before the
     * constructor body, so the animator starts at 500 ms.
     */
    public long animDuration = 500; // 动画时长

    public BGChangeSeamlessImageView(Context context) {
        this(context, null);
    }

    public BGChangeSeamlessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayers();
        setupAnimator();
    }

    // 初始化双层结构（两层共用同一个占位图）
    public final void setupLayers() {
        Resources resources = getContext().getResources();
        Drawable placeholder = ResourcesCompat.getDrawable(resources, DexUtil.drawable.shape_placeholder, null);
        Drawable[] layers = new Drawable[2];
        layers[0] = placeholder; // 当前底图
        layers[1] = placeholder; // 准备切换的图层

        // setForeground and onAnimationEnd swap drawables by these ids, while the index constants
        // reach the same layers by position.
        layerDrawable = new LayerDrawable(layers);
        layerDrawable.setId(0, DexUtil.id.zl_cj_background_layer);
        layerDrawable.setId(1, DexUtil.id.zl_cj_foreground_layer);
    }

    // 设置动画控制器
    public final void setupAnimator() {
        animator = ValueAnimator.ofFloat(0, 1f);
        animator.setDuration(animDuration);
        animator.setInterpolator(new AccelerateInterpolator());

        animator.addUpdateListener(this::updateFrame);
        animator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {}
            @Override public void onAnimationRepeat(Animator animation) {}
            @Override public void onAnimationCancel(Animator animation) {}
            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束时重置图层状态
                layerDrawable.setDrawableByLayerId(
                        DexUtil.id.zl_cj_background_layer,
                        layerDrawable.getDrawable(FOREGROUND_INDEX)
                );
            }
        });
    }

    // 更新每一帧的透明度过渡
    public final void updateFrame(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // The cast truncates: a value of 0.5 gives 127, and the final value of 1 gives 255, so the
        // new image ends fully opaque.
        int alpha = (int) (value * 255);

        // 设置新图层透明度（从0到255渐显）
        layerDrawable.getDrawable(FOREGROUND_INDEX).setAlpha(alpha);

        // 触发重绘
        setImageDrawable(layerDrawable);
    }

    // 启动过渡动画
    public void startTransition() {
        animator.start();
    }

    // 设置动画时长（默认500ms）
    public void setAnimDuration(long durationMs) {
        this.animDuration = durationMs;
        // Updates both the field and the existing animator, so the next startTransition uses the
        // new length.
        if (animator != null) {
            animator.setDuration(durationMs);
        }
    }

    // 重写前景图设置方法
    @Override
    public void setForeground(Drawable newDrawable) {
        // 将新图像设置到准备交换的图层
        layerDrawable.setDrawableByLayerId(
                DexUtil.id.zl_cj_foreground_layer,
                newDrawable
        );
    }
}
