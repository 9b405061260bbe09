/*
 * Contract for a windmill ad view that sits in a bound ViewGroup container and can also be placed
 * in an animation container. Its collaborators are attached through setters: a
 * WindmillAdController as state listener, a WindmillAdListener for close and type-change events, a
 * WindmillFloatIconHost, and a WindmillAdViewHolder that exposes the ad view and close button. The
 * getters for container, state listener, host and holder are nullable, so callers must handle a
 * missing value.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.ad.windmill;

import android.view.ViewGroup;

import annotations.Nullable2;

import org.jetbrains.annotations.NotNull;

public interface WindmillAdView {

    /**
     * 绑定 ViewGroup 容器
     */
    void bindContainer(@NotNull ViewGroup container);

    /**
     * 添加View
     */
    void attachContainer(@NotNull ViewGroup parent);

    /**
     * 获取容器
     */
    @Nullable2
    ViewGroup getContainer();

    /**
     * 重置
     */
    void reset();

    /**
     * 关闭
     */
    void dismiss();

    /**
     * 显示
     */
    void show();

    /**
     * 隐藏
     */
    void hide();

    /**
     * 暂停
     */
    void pause();

    /**
     * 设置状态监听
     */
    void setStateListener(@NotNull WindmillAdController controller);

    /**
     * 获取当前状态监听器
     */
    @Nullable2
    WindmillAdController getStateListener();

    /**
     * 获取风车状态
     */
    int getState();


    /**
     * Registers the listener for close and ad-type change events; unlike the other collaborators,
     * this interface offers no getter to read it back.
     */
    void setAdListener(@NotNull WindmillAdListener adListener);

    /**
     * 设置悬浮icon的容器
     */
    void setFloatIconController(@NotNull WindmillFloatIconHost floatIconController);

    /**
     * 移动到指定位置
     *
     * @param offsetPX X的偏移量
     * @param offsetPY Y的偏移量
     */
    void updatePosition(float offsetPX, float offsetPY);

    /**
     * 设置广告视图显示延时
     *
     * @param showDelay 延时显示时间
     */
    void setShowDelay(long showDelay);

    /**
     * 获取广告持续时间
     */
    int getAdDuration();

    /**
     * 设置广告持续时间
     */
    void setAdDuration(int adDuration);

    /**
     * 获取悬浮icon的容器
     */
    @Nullable2
    WindmillFloatIconHost getFloatIconController();

    /**
     * 开始动画
     */
    void startAnimation();

    /**
     * 绑定风车动画的容器
     */
    void attachToAnimContainer(@NotNull ViewGroup container);

    /**
     * 设置广告缩放
     *
     * @param scale 缩放比例
     */
    void setScale(float scale);

    /**
     * 开始缩放
     */
    void startScale();

    /**
     * 释放资源
     */
    void release();

    /**
     * 获取viewHolder
     */
    @Nullable2
    WindmillAdViewHolder getViewHolder();

    /**
     * 设置viewHolder
     */
    void setViewHolder(@NotNull WindmillAdViewHolder viewHolder);
}
