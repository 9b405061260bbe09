/*
 * Handles toggles of the panel's skip switch. It saves the new state to PlaySettings, which the
 * panel reads when it starts, then reports click position 372 with the video id and a status of 1
 * for on or 0 for off.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import com.rallerel.imgo.widget.CustomSlideSwitch;

import app.webconfig.PlaySettings;

public class SkipSwitchListener implements CustomSlideSwitch.OnSwitchChangedListener {
    public final NBSettingsPanelView panelView;

    public SkipSwitchListener(NBSettingsPanelView panelView) {
        this.panelView = panelView;
    }

    @Override
    public void onSwitchChanged(CustomSlideSwitch skipSwitch, boolean isOn) {
        PlaySettings.setPlayJumpEnabled(isOn);
        NBSettingsPanelView.reportClickFromView(
                panelView,
                "372",
                "vid=" + NBSettingsPanelView.getVid(panelView) + "&" + "fcv=c_shezhifuceng" + "&" + "status=" + (isOn ? "1" : "0"));
    }
}
