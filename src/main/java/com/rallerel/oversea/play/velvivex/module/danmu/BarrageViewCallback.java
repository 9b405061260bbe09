/*
 * Callback a barrage view host implements to receive a Context and handle reset and release.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface BarrageViewCallback {
    void attachContext(@NotNull Context context);

    void reset();

    void release();
}
