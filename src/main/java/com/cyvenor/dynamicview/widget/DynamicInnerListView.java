/*
 * A list view that dims while idle and returns to full opacity while scrolled, either by the user
 * or through linked scroll events. Scroll-state changes and the linkage listener both feed
 * updateAlphaState, which cancels the running fade and any pending fade-out before starting a new
 * one. onBindItem sizes each item's width from its aspectRatio field, and onBindImage sets a crop
 * type on each image.
 */
package com.cyvenor.dynamicview.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.util7.ParseUtils;

public class DynamicInnerListView extends DynamicListView {

    public static final float DIM_ALPHA = 0.8f;

    public ObjectAnimator objectAnimator;
    public boolean allowAlphaAnimation, allowLinkageScroll;
    public OnLinkageListener linkageListener = new DefaultLinkageListener();
    /**
     * Fades to DIM_ALPHA over 600 ms; it is posted with a one-second delay after the list goes
     * inactive.
     */
    public Runnable fadeoutRunnable = new Runnable() {
        @Override
        public void run() {
            animateAlpha(getAlpha(), DIM_ALPHA, 600);
        }
    };

    public DynamicInnerListView(@NonNull Context context) {
        super(context);
    }

    /**
     * Has no effect unless allowAlphaAnimation is set. Becoming active cancels the pending
     * fade-out and brightens to 1.0 over 100 ms. Becoming inactive waits one second before
     * dimming, and going active again within that second removes the pending dim.
     */
    public final void updateAlphaState(boolean active) {
        if (allowAlphaAnimation) {
            if (active) {
                removeCallbacks(fadeoutRunnable);
                if (getAlpha() != 1.0f) {
                    cancelAlphaAnimator();
                    animateAlpha(getAlpha(), 1.0f, 100);
                }
            } else {
                if (getAlpha() != DIM_ALPHA) {
                    removeCallbacks(fadeoutRunnable);
                    cancelAlphaAnimator();
                    postDelayed(fadeoutRunnable, 1000);
                }
            }
        }
    }

    public final void animateAlpha(float start, float end, int duration) {
        try {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", start, end);
            AnimatorSet set = new AnimatorSet();
            set.setInterpolator(new LinearInterpolator());
            set.setDuration(duration);
            set.play(objectAnimator);
            set.start();
            // Only the most recent animator is kept, and that is the one cancelAlphaAnimator
            // stops.
            this.objectAnimator = objectAnimator;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void cancelAlphaAnimator() {
        if (objectAnimator != null && objectAnimator.isRunning()) {
            objectAnimator.cancel();
        }
    }

    /**
     * Starts at the dimmed level, with no animation, when alpha animation is enabled.
     */
    public final void resetAlpha() {
        if (allowAlphaAnimation) {
            setAlpha(DIM_ALPHA);
        }
    }

    public void setAllowLinkageScroll(boolean allowLinkageScroll) {
        this.allowLinkageScroll = allowLinkageScroll;
    }

    public OnLinkageListener getOnLinkageListener() {
        return linkageListener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        switch (state) {
            case 0: // idle
                updateAlphaState(false);
                break;
            case 1: // dragging
                updateAlphaState(true);
                break;
        }
    }

    @Override
    public void onBindImage(DynamicImageView imageView) {
        imageView.setImageCropType(2);
    }

    @Override
    public void onBindItem(JsonObject jObject, ViewGroup.LayoutParams layoutParams) {
        JsonElement jRatio = jObject.get("aspectRatio");
        if (jRatio instanceof JsonPrimitive) {
            float ratio = ParseUtils.parseFloatOrDefault(jRatio.getAsString(), 0f);
            if (ratio > 0 && layoutParams != null) {
                // Width follows the fixed height: height 200 with aspectRatio "1.5" gives width
                // 300. A missing, unparsable or non-positive ratio leaves the width as it is.
                layoutParams.width = (int) (layoutParams.height * ratio);
            }
        }
    }

    public interface OnLinkageListener {
        void onLinkageScrolled(int dx, int dy);

        void onLinkageEnd();
    }

    public class DefaultLinkageListener implements OnLinkageListener {
        @Override
        public void onLinkageScrolled(int dx, int dy) {
            // The incoming dy is applied as horizontal scroll, and only while linkage is allowed
            // and the view is attached.
            if (allowLinkageScroll && isAttachedToWindow()) {
                scrollBy(dy, 0);
                if (dy != 0) {
                    updateAlphaState(true);
                }
            }
        }

        @Override
        public void onLinkageEnd() {
            updateAlphaState(false);
        }
    }

    public void setAllowAlphaAnimation(boolean allowAlphaAnimation) {
        this.allowAlphaAnimation = allowAlphaAnimation;
        resetAlpha();
    }
}
