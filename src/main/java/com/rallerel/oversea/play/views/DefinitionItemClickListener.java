/*
 * On a row tap, reports event 75 with the tapped and previously selected definitions, then asks
 * the player control to hide the picker with the chosen entity. For example, tapping definition 3
 * while 2 is selected sends "curdef=3&refdef=2&pt=0".
 */
package com.rallerel.oversea.play.views;

import android.view.View;

import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;

public class DefinitionItemClickListener implements View.OnClickListener {
    public final DefinitionAdapter adapter;
    public final PlayAuthRouterEntity entity;

    public DefinitionItemClickListener(DefinitionAdapter adapter, PlayAuthRouterEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        String report =
                "curdef=" + entity.definition + "&" +
                        "refdef=" + adapter.selectedEntity.definition + "&" +
                        "pt=0";
        PfcReporter.getInstance().reportPfcWithMessage(75, report);
        adapter.definitionView.playerControl.hideDefinitionView(entity, adapter.definitionView.fullscreen, false);
    }
}
