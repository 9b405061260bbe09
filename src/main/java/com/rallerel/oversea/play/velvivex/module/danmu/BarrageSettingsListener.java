/*
 * Callback contract a host implements so barrage settings code can report shield and slider
 * changes, show tips, and ask for a refresh, dismissal or new layout.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.view.View;
import android.widget.ProgressBar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BarrageSettingsListener {

    void setShieldEnabled(@NotNull NBBarrageShieldType nbBarrageShieldType, boolean enabled);

    void dismiss();

    void showTip(@Nullable View clickSource, @Nullable String tip);

    void setProgress(@Nullable ProgressBar seekBar, int progress);

    void refresh();

    /**
     * Bounds arrive as left, right, bottom, top, not in Android's usual left, top, right, bottom
     * order, so callers must match this order.
     */
    void updateLayout(int left,int right,int bottom,int top,boolean isRight);
}
