/*
 * Callbacks from a settings panel: shown, hidden, dismissed and refresh events, a delay in
 * seconds, an auto-close time and type, switch toggles, item clicks with an optional DanmuConfig,
 * and a jump to web feedback. It extends FloatAdHost for floating ads.
 */
package app.ads;

import android.view.View;

import com.rallerel.imgo.widget.CustomSlideSwitch;
import com.rallerel.oversea.play.velvivex.module.danmu.DanmuConfig;
import com.rallerel.oversea.play.velvivex.module.player.layer.control.autoclose.NBAutoCloseManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SettingPanelListener extends FloatAdHost {
    void onSettingPanelShown();

    void onSettingPanelHidden();

    void onDelayChanged(long seconds);

    void onAutoCloseSelected(int time, @NotNull NBAutoCloseManager.AutoType type);

    void onSettingPanelCheckedChanged(@NotNull CustomSlideSwitch view, boolean isChecked);

    void onSettingPanelItemClick(@NotNull View view, int position, @Nullable DanmuConfig data);

    void onSettingPanelDismissed();

    void settingPanelJump2WebFeedback();

    void onSettingPanelRefresh();
}
