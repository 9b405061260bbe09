/*
 * Handles a tap on one definition row. It reports the switch with code 75, then asks the
 * controller to close the panel, passing the tapped entity and false.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;

import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;

public class DefinitionItemClickListener implements View.OnClickListener {
    private final DefinitionViewAdapter adapter;
    private final PlayAuthRouterEntity entity;

    public DefinitionItemClickListener(DefinitionViewAdapter adapter, PlayAuthRouterEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        //上报：清晰度切换
        String message = "curdef=" + entity.definition + "&refdef=" + adapter.entity.definition + "&pt=0";
        PfcReporter.getInstance().reportPfcWithMessage(75, message);
        adapter.definitionView.floatController.hideDefinitionView(entity, adapter.definitionView.isFullscreen, false);
    }
}
