/*
 * Contract for a barrage view over data of type T: it binds data, attaches to a host view and
 * bounds with an optional change listener, prepares, draws onto a canvas and is recycled, while
 * expiry, animation and readiness are queried separately.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.normal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import annotations.Nullable2;

import kotlin.Triple;

import org.jetbrains.annotations.NotNull;

/**
 * @Description 普通弹幕view
 */
public interface NormalBarrageView<T> {

    interface Callback {
        void onChanged();
    }

    void bindData(T t);

    boolean isExpired();

    boolean isAnimating();

    /**
     * The callback is annotated nullable, so implementations must cope with no listener.
     */
    void attach(@NotNull Context context, @NotNull View view, @NotNull Rect rect, @Nullable2 Callback callback);

    @NotNull
    Triple<Integer, Integer, Integer> getPadding();

    void prepare();

    boolean isPrepared();

    void recycle();

    void draw(@NotNull Canvas canvas);
}
