/*
 * Shows a play icon and a pause icon stacked in the centre of the frame and switches between them
 * with a short animation. The constructor adds both icons and hides the pause one, so the view
 * starts on the play icon, which matches the false default of playing. setPlaying compares the new
 * state with the stored one and calls animateIcons only on a change. animateIcons swaps the shared
 * animatorSet for a fresh set that fades and turns both icons together.
 */
package com.rallerel.oversea.play.vod.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResourceIds;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.imgo.nightmode.view.SkinnableImageView;

public class PlayIconAnimView extends SkinnableFrameLayout {


    public ImageView playIcon;
    public ImageView pauseIcon;

    /**
     * Holds the latest cross-fade so the next animateIcons call can cancel it before replacing it.
     */
    public AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Last state given to setPlaying; true means the pause icon is the one faded in.
     */
    public boolean playing;

    public PlayIconAnimView(@NonNull Context context) {
        this(context, null);
    }

    public PlayIconAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayIconAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        FrameLayout.LayoutParams playLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        playLayoutParams.gravity = Gravity.CENTER;
        playIcon = new SkinnableImageView(context);
        playIcon.setImageResource(ResourceIds.DrawableIds.icon_player_play);
        addView(playIcon, playLayoutParams);

        FrameLayout.LayoutParams pauseLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        pauseLayoutParams.gravity = Gravity.CENTER;
        pauseIcon = new SkinnableImageView(context);
        pauseIcon.setImageResource(ResourceIds.DrawableIds.icon_palyer_pause);
        addView(pauseIcon, pauseLayoutParams);

        // Only the play icon shows at first, since both icons occupy the same centred spot.
        pauseIcon.setAlpha(0f);
    }

    private void animateIcons(boolean isPlay) {
        // The running set is cancelled and replaced before new animators are added, so a quick
        // toggle first stops the running cross-fade.
        if (animatorSet.isStarted() || animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();

        if (isPlay) {
            // Start values are given explicitly, so after a cancelled run each icon jumps to its
            // start pose instead of continuing from where it stopped. Play turns from 0 to 90
            // degrees while fading out, and pause turns from -90 to 0 while fading in.
            ObjectAnimator playAlpha = ObjectAnimator.ofFloat(playIcon, "alpha", 1f, 0f);
            ObjectAnimator playRotation = ObjectAnimator.ofFloat(playIcon, "rotation", 0f, 90f);
            ObjectAnimator pauseRotation = ObjectAnimator.ofFloat(pauseIcon, "rotation", -90f, 0f);
            ObjectAnimator pauseAlpha = ObjectAnimator.ofFloat(pauseIcon, "alpha", 0f, 1f);
            animatorSet.playTogether(playRotation, playAlpha, pauseRotation, pauseAlpha);
        } else {
            ObjectAnimator playAlpha = ObjectAnimator.ofFloat(playIcon, "alpha", 0f, 1f);
            ObjectAnimator playRotation = ObjectAnimator.ofFloat(playIcon, "rotation", 90f, 0f);
            ObjectAnimator pauseRotation = ObjectAnimator.ofFloat(pauseIcon, "rotation", 0f, -90f);
            ObjectAnimator pauseAlpha = ObjectAnimator.ofFloat(pauseIcon, "alpha", 1f, 0f);
            animatorSet.playTogether(playRotation, playAlpha, pauseRotation, pauseAlpha);
        }

        // The duration is set on the whole set, so all four animators run for 200 ms.
        animatorSet.setDuration(200);
        animatorSet.start();

    }

    public void setPlaying(boolean playing) {
        try {
            // Repeated calls with an unchanged state start no animation and leave the icons as
            // they are.
            if (this.playing != playing) {
                animateIcons(playing);
            }
            // The state is stored after the animation starts, so if animateIcons throws, the catch
            // skips this line and the old state is kept.
            this.playing = playing;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
