/*
 * Cross-fades a play icon and a pause icon stacked in the centre of a frame. The constructor adds
 * both icons with pause fully transparent, which matches the initial playing value of false.
 * setPlaying compares against that flag and calls animateIcons only on a change. animateIcons runs
 * fade and quarter-turn rotations on both icons at once.
 */
package com.rallerel.oversea.play.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.oversea.play.PlayResources;

/**
 * 播放/暂停图标切换动画
 */
public class PlayIconAnimView extends SkinnableFrameLayout {

    public boolean playing;
    /**
     * Replaced by a new set on every animateIcons call; the field keeps the current set so the
     * next call can cancel it.
     */
    public AnimatorSet animatorSet = new AnimatorSet();
    public ImageView playIcon;
    public ImageView pauseIcon;

    public PlayIconAnimView(@NonNull Context context) {
        this(context, null);
    }

    public PlayIconAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayIconAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        playIcon = new SkinnableImageView(context);
        playIcon.setImageResource(PlayResources.DrawableIds.icon_player_play);
        addView(playIcon, layoutParams);

        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        pauseIcon = new SkinnableImageView(context);
        pauseIcon.setImageResource(PlayResources.DrawableIds.icon_palyer_pause);
        addView(pauseIcon, layoutParams);
        pauseIcon.setAlpha(0f);
    }

    public final void animateIcons(boolean play) {
        // Cancelling first stops an unfinished animation from still writing alpha and rotation
        // while the new set runs, for example when play and pause are toggled within 200 ms.
        if (animatorSet.isStarted() || animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();

        ObjectAnimator objectAnimator1;
        ObjectAnimator objectAnimator2;
        ObjectAnimator objectAnimator3;
        ObjectAnimator objectAnimator4;

        // With play true, the play icon fades out while turning from 0 to 90 degrees and the pause
        // icon fades in while turning from -90 to 0. With play false each animation is reversed,
        // so the icons end where the other branch started.
        if (play) {
            objectAnimator1 = ObjectAnimator.ofFloat(playIcon, "alpha", 1f, 0f);
            objectAnimator2 = ObjectAnimator.ofFloat(playIcon, "rotation", 0f, 90);
            objectAnimator3 = ObjectAnimator.ofFloat(pauseIcon, "alpha", 0f, 1f);
            objectAnimator4 = ObjectAnimator.ofFloat(pauseIcon, "rotation", -90, 0f);
            animatorSet.playTogether(objectAnimator2, objectAnimator1, objectAnimator4, objectAnimator3);
        } else {
            objectAnimator1 = ObjectAnimator.ofFloat(playIcon, "alpha", 0f, 1f);
            objectAnimator2 = ObjectAnimator.ofFloat(playIcon, "rotation", 90, 0f);
            objectAnimator3 = ObjectAnimator.ofFloat(pauseIcon, "alpha", 1f, 0f);
            objectAnimator4 = ObjectAnimator.ofFloat(pauseIcon, "rotation", 0f, -90);
            animatorSet.playTogether(objectAnimator2, objectAnimator1, objectAnimator4, objectAnimator3);
        }
        animatorSet.setDuration(200);//动画的实际执行时间
        animatorSet.start();
    }

    public void setPlaying(boolean playing){
        try{
            if (this.playing != playing){
                animateIcons(playing);
            }
            // Any throwable from the animation is printed and swallowed, and the flag is stored
            // only when animateIcons returns normally.
            this.playing = playing;
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
