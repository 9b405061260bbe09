/*
 * Declares the view operations a control layer exposes: hiding all views or single ones, most of
 * them taking an animated flag, and reporting whether it is currently showing.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;

public interface ControlLayerViewController {
    void hideAll();

    boolean isShowing();

    void hideDefinitionView(PlayAuthRouterEntity playAuthRouterEntity, boolean animated, boolean selected);

    void hideFloatView(boolean animated);

    void hideHDRIntroduceView(boolean animated);

    void hideSpeedViewShowVip(boolean animated, String text);

    void hideViewWithoutPlayerAnim(boolean animated);
}
