/*
 * Image view that cross-fades between two drawables stacked in a LayerDrawable. A caller sets the
 * new foreground, then starts the animator, which raises the foreground layer's alpha from 0 to
 * 255 over 500 ms. When the fade ends, the foreground drawable is copied into the background
 * layer, so the next fade starts from the picture now shown. Both layers begin as the same
 * placeholder shape, and setForeground must come before startAnimation for a change to appear.
 */
package com.cyvenor.ui.channel.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import com.teltenix.R;
import com.cyvenor.widget.RCImageView;

public class BGChangeSeamlessImageView extends RCImageView {
    private LayerDrawable layerDrawable;
    private ValueAnimator animator;
    private final int animationDuration = 500;
    private final int backgroundLayerIndex = 0;
    private final int foregroundLayerIndex = 1;

    public BGChangeSeamlessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpLayers();
        setUpAnimator();
    }

    public BGChangeSeamlessImageView(Context context) {
        this(context, null);
    }

    private void setUpLayers() {
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.shape_placeholder);
        Drawable[] drawables = { drawable, drawable };
        layerDrawable = new LayerDrawable(drawables);
        layerDrawable.setId(backgroundLayerIndex, com.rallerel.imgo.activity.R.id.zl_cj_background_layer);
        layerDrawable.setId(foregroundLayerIndex, com.rallerel.imgo.activity.R.id.zl_cj_foreground_layer);
    }

    private void setUpAnimator() {
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(animationDuration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Maps the 0..1 animated fraction to an alpha of 0..255. For example, 0.5 gives
                // 127 after truncation.
                int alpha = (int) (255 * ((float) animation.getAnimatedValue()));
                layerDrawable.getDrawable(foregroundLayerIndex).setAlpha(alpha);
                setImageDrawable(layerDrawable);

            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Copies the faded-in foreground into the background layer so it stays visible as
                // the base of the next transition.
                layerDrawable.setDrawableByLayerId(com.rallerel.imgo.activity.R.id.zl_cj_background_layer,
                        layerDrawable.getDrawable(foregroundLayerIndex));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void setForeground(Drawable drawable) {
        // Overrides View.setForeground to swap only the foreground layer. The view does not show
        // the layer drawable until startAnimation runs its first update.
        layerDrawable.setDrawableByLayerId(com.rallerel.imgo.activity.R.id.zl_cj_foreground_layer, drawable);
    }

    public void startAnimation() {
        animator.start();
    }
}
