/*
 * Listener with three hooks. Only onContextReady takes an argument, a Context marked @NotNull.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface BarrageDialogCallback {
    void onDismiss();
    void onContextReady(@NotNull Context context);
    void onReset();
}
