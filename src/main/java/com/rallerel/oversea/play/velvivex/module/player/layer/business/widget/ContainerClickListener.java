/*
 * Click handler for the settings panel's container view that tells the panel's listener the panel
 * was shown, and does nothing while no listener has been set.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import android.view.View;

public class ContainerClickListener implements View.OnClickListener {
    public final NBSettingsPanelView panelView;

    public ContainerClickListener(NBSettingsPanelView panelView) {
        this.panelView = panelView;
    }

    @Override
    public void onClick(View view) {
        if (NBSettingsPanelView.getListener(panelView) != null) {
            NBSettingsPanelView.getListener(panelView).onSettingPanelShown();
        }
    }
}
