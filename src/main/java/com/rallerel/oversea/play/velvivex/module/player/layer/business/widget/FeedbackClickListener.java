/*
 * Click handler shared by the panel's feedback views. When a listener is set, it asks that
 * listener to open web feedback and then reports click position 373 with the video id.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import android.view.View;

public class FeedbackClickListener implements View.OnClickListener {
    public final NBSettingsPanelView panelView;

    public FeedbackClickListener(NBSettingsPanelView panelView) {
        this.panelView = panelView;
    }

    @Override
    public void onClick(View v) {
        if (NBSettingsPanelView.getListener(panelView) != null) {
            NBSettingsPanelView.getListener(panelView).settingPanelJump2WebFeedback();
            // The report sits inside the null check, so no event is sent while no listener is set.
            NBSettingsPanelView.reportClickFromView(panelView, "373", "vid=" + NBSettingsPanelView.getVid(panelView) + "&" + "fcv=c_shezhifuceng");
        }
    }
}
