package com.rallerel.oversea.play.vod.views;

import android.view.View;

import com.rallerel.oversea.report.ReportManager;

public class HideOnClickListener implements View.OnClickListener {

    public final SelectionView selectionView;

    public HideOnClickListener(SelectionView view) {
        selectionView = view;
    }

    /**
     * floatViewHost must be non-null here. Hides the panel for its own orientation and repeats the
     * exposure report sent when the panel was created.
     */
    @Override
    public void onClick(View v) {
        selectionView.floatViewHost.hideFloatView(selectionView.isLandscape);
        ReportManager.getInstance().reportCv("c_xuanjifuceng", "v_play", null);
    }
}
