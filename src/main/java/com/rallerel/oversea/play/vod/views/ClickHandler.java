/*
 * Click listener that hides the owning SelectionView's float view for its orientation, then
 * reports a click event through ReportManager.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;

import com.rallerel.oversea.report.ReportManager;

public class ClickHandler implements View.OnClickListener {
    private final SelectionView selectionView;

    public ClickHandler(SelectionView selectionView) {
        this.selectionView = selectionView;
    }

    @Override
    public void onClick(View view) {
        selectionView.floatViewHost.hideFloatView(selectionView.isLandscape);
        ReportManager.getInstance().reportCv("c_xuanjifuceng", "v_play", null);
    }
}
