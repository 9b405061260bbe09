/*
 * Spinning rocket icon: initView prepares an endless rotation that startRotation runs and
 * stopRotation clears, and each of them also tells the player controls whether the speed animation
 * is active.
 */
package com.rallerel.player.player.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.rallerel.player.R;
import com.rallerel.player.player.PlayerLayer;

public class SpeedView extends FrameLayout {

    private PlayerLayer playerLayer;
    private ImageView rocketImage;
    private Animation rotateAnimation;

    public SpeedView(@NonNull Context context, PlayerLayer layer) {
        super(context);
        this.playerLayer = layer;
        initView();
    }

    public SpeedView(@NonNull Context context) {
        super(context);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_rotation_rocket, this, true);
        rocketImage = findViewById(R.id.iv_rocket_around);
        /**
         * 设置旋转动画属性
         */
        rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        // 动画执行完后是否停留在执行完的状态
        rotateAnimation.setFillAfter(true);
        // 500 ms per full turn, so the rocket spins twice a second.
        rotateAnimation.setDuration(500);
        // 设置循环模式
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // 匀速
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    public void startRotation() {
        // only animate at normal playback speed
        if (playerLayer.playerData.playSpeed != 1.0F) {
            return;
        }
        //开始动画
        rocketImage.startAnimation(rotateAnimation);
        playerLayer.playerControls.setSpeedAnimating(true);
    }

    public void stopRotation() {
        //停止动画
        playerLayer.playerControls.setSpeedAnimating(false);
        rocketImage.clearAnimation();
    }
}
