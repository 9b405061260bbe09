/*
 * Settings listener. onShieldChanged receives a @NotNull NBBarrageShieldType with its checked
 * flag. The ProgressBar, item View and number string parameters are annotated @Nullable2, and
 * onLayoutChanged carries width, height, both margins and a flag.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.view.View;
import android.widget.ProgressBar;

import annotations.Nullable2;
import org.jetbrains.annotations.NotNull;

/**
 * 弹幕设置回调接口
 */
public interface BarrageSettingsCallback {
    void onShieldChanged(@NotNull NBBarrageShieldType type, boolean isChecked);

    void onShieldReset();

    void onProgressChanged(@Nullable2 ProgressBar seekBar, int progress);

    void onSettingsShown();

    void onLayoutChanged(int width, int height, int topMargin, int bottomMargin, boolean isChecked);

    void onItemClicked(@Nullable2 View itemView, @Nullable2 String number);
}
