/*
 * Click handler that hides a SelectionView's float view using its landscape flag, then sends a
 * report event through the ReportManager singleton.
 */
package com.rallerel.oversea.play.views;

import android.view.View;

import com.rallerel.oversea.report.ReportManager;

public class HideFloatClickListener implements View.OnClickListener {
    public final SelectionView selectionView;
    public HideFloatClickListener(SelectionView selectionView) {
        this.selectionView = selectionView;
    }
    @Override
    public void onClick(View view) {
          // Fields are read on each click, not when the listener is built.
          this.selectionView.floatView.hideFloatView(this.selectionView.landscape);
          ReportManager.getInstance().reportCv("c_xuanjifuceng","v_play",null);
    }
}
