/*
 * Hosts the floating windmill icon, which is added with layout params and an ad listener; exposes
 * its icon and animation containers, moves it by offsets, and switches dragging, enabling and
 * animation.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.ad.windmill;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public interface WindmillFloatIconHost {

    void addFloatIcon(@NotNull View icon, @NotNull ViewGroup.LayoutParams layoutParams, @NotNull WindmillAdListener adListener);

    void startFloatAnim();

    @NotNull ViewGroup getFloatIconContainer();

    @NotNull ViewGroup getAnimContainer();

    void hideAnim();

    void moveFloatIcon(float offsetPX, float offsetPY);

    void setDraggable(boolean isDraggable);

    void setFloatIconEnabled(boolean isEnabled);
}
