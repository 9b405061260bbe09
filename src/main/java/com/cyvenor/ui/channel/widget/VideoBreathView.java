/*
 * Loading placeholder that stacks a background image and a play icon in a FrameLayout and fades
 * only the play icon in and out. The constructor chain builds both images and the animation once,
 * and callers switch the effect with startBreath and stopBreath.
 */
package com.cyvenor.ui.channel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;

/**
 * 功能：视频加载时显示呼吸效果动画的view
 */
public class VideoBreathView extends FrameLayout {
    //加载播放动画，单次动画总时长
    private static final long ANIMATION_DURATION = 800;
    /**
     * The only child kept in a field, since it is the only one that is animated.
     */
    private ImageView playIcon;
    private Animation breathAnimation;

    public VideoBreathView(@NonNull Context context) {
        this(context, null);
    }

    public VideoBreathView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoBreathView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        ImageView image = new ImageView(getContext());
        image.setImageResource(R.drawable.icon_video_preview_breath_loading_bg);
        ViewGroup.LayoutParams imageLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(image, imageLp);

        playIcon = new ImageView(getContext());
        playIcon.setImageResource(R.drawable.icon_video_preview_breath_loading_play);
        ViewGroup.LayoutParams logoLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(playIcon, logoLp);

        // Alpha runs from 0 to 1 over 800 ms, and REVERSE with INFINITE repeats brings it back
        // down the same way. One full fade cycle therefore lasts 1600 ms and repeats until the
        // animation is cleared.
        breathAnimation = new AlphaAnimation(0F, 1F);
        breathAnimation.setDuration(ANIMATION_DURATION);
        breathAnimation.setRepeatMode(Animation.REVERSE);
        breathAnimation.setRepeatCount(Animation.INFINITE);
        breathAnimation.setInterpolator(new DecelerateInterpolator());
    }

    /**
     * Both fields are set in the constructor, so the check passes once the view exists.
     * startAnimation starts the animation again from its beginning on each call.
     */
    public void startBreath() {
       if (playIcon != null && breathAnimation != null) {
           playIcon.startAnimation(breathAnimation);
       }
    }

    /**
     * Removing the animation stops the fade, and the icon draws at its own alpha again.
     */
    public void stopBreath() {
        if (playIcon != null) {
            playIcon.clearAnimation();
        }
    }

}
