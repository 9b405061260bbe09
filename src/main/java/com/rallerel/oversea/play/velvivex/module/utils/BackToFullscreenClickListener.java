/*
 * Handles a click that leaves content mode: it tells the helper's listener, when one is set, that
 * content mode is off, then reports a common click event that carries the current cube resource's
 * business id if there is one.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import android.view.View;

import com.rallerel.oversea.play.velvivex.module.player.viewmodel.NBPlayerFragmentViewModel;
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter;
import com.rallerel.oversea.play.report.base.BaseEventLob;

import app.model2.CubeResource;

public class BackToFullscreenClickListener implements View.OnClickListener {
    private final NBDualScreenMagicCubeHelper helper;
    private final NBPlayerFragmentViewModel model;

    public BackToFullscreenClickListener(NBDualScreenMagicCubeHelper helper, NBPlayerFragmentViewModel model) {
        this.helper = helper;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (NBDualScreenMagicCubeHelper.listenerOf(helper) != null) {
            NBDualScreenMagicCubeHelper.listenerOf(helper).onContentModeChanged(false);
        }
        CubeResource currentResource = NBDualScreenMagicCubeHelper.cubeResourceOf(helper,model);
        BaseEventLob lob = new BaseEventLob();
        if(currentResource != null) {
            // The business id is sent as a string; when no resource is found, the report below
            // still goes out, just without a gameid parameter.
            lob.appendLobParams("gameid",""+currentResource.getBusinessId());
        }
        NBCommonReporter.INSTANCE.reportCommonClick("pfc", "412", lob);
    }
}
