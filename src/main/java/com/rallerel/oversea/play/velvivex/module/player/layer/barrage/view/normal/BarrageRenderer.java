/*
 * Contract for a barrage item that is attached to a container view with background padding, given
 * data of type T through setItemInfo, measured through getLayoutSizes, drawn onto a canvas and
 * recycled.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.normal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import kotlin.Triple;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 弹幕绘制项的对外接口。
 */
public interface BarrageRenderer<T> {
    /**
     * 绑定到容器 View。
     */
    void attach(@NotNull Context context, @NotNull View container,
                @NotNull Rect bgPadding, @Nullable RenderCallback callback);

    boolean isLoaded();

    boolean isAnimated();

    /**
     * 获取绘制尺寸
     */
    @NotNull Triple<Integer, Integer, Integer> getLayoutSizes();

    /**
     * 触发绘制
     */
    void draw(@NotNull Canvas canvas);

    /**
     * 预加载操作。
     */
    void reload();

    boolean canDraw();

    /**
     * 填入数据。
     */
    void setItemInfo(T input);

    /**
     * 数据回收
     */
    void recycle();

    /**
     * Passed to attach, where it may be null, so implementations must allow for no callback.
     */
    public interface RenderCallback {
        void onRendered();
    }
}
