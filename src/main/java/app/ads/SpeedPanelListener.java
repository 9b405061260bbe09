/*
 * Speed events pass the speed as a float, sometimes paired with a speed number, list position or
 * action name; floating-ad methods come from FloatAdHost.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 围绕倍速选择布局需要的事件列表
 *
 */
public interface SpeedPanelListener extends FloatAdHost {
    void updateSpeedUI(float speed, int speedNo);
    void autoChangeSpeed(float speed);
    void hideSpeedPlayView();
    void showPaySpeedDialog(@Nullable String planId);
    void clickSpeedItemView(float v, @NotNull String actionName);
    void showMaxSpeedToast(float maxSpeed);
    void checkSpeed(float speed, int position);
}
