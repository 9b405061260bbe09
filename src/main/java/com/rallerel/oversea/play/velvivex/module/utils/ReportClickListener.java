/*
 * Handles taps on the back-to-fullscreen layer. It tells the helper's current listener the mode
 * changed with false, then sends an asynchronous report event. When a cube is selected, the event
 * carries that cube's business id as gameid.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import android.view.View;

import app.model2.CubeResource;
import app.preview.PlayerViewModel;

import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter;
import com.rallerel.oversea.play.report.base.BaseEventLob;

public class ReportClickListener implements View.OnClickListener {
    public final NBDualScreenMagicCubeHelper helper;
    public final PlayerViewModel model;

    public ReportClickListener(NBDualScreenMagicCubeHelper helper, PlayerViewModel model) {
        this.helper = helper;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (NBDualScreenMagicCubeHelper.getListener(helper) != null) {
            NBDualScreenMagicCubeHelper.getListener(helper).onCubeModeChanged(false);
        }
        // Read at click time, so the id matches the selection when tapped, not when this listener
        // was created.
        CubeResource selectedInteractive = NBDualScreenMagicCubeHelper.cubeResourceOf(helper, model);
        BaseEventLob lob = new BaseEventLob();
        if (selectedInteractive != null) {
            lob.appendLobParams("gameid", selectedInteractive.getBusinessId() + "");
        }
        // The event is sent even when no cube is selected, just without the gameid parameter.
        NBCommonReporter.INSTANCE.reportEventAsync("pfc", "412", lob);
    }
}
