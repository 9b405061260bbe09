/*
 * Closes the selection panel when its outer container is tapped, by calling hideFloatView on the
 * panel's layer controller with the panel's orientation, then sends a report call.
 */
package com.rallerel.oversea.play.views;

import android.view.View;

import com.rallerel.oversea.report.ReportManager;

public class ContainerClickListener implements View.OnClickListener {
    public final SelectionView view;

    public ContainerClickListener(SelectionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.layerController.hideFloatView(view.landscape);
        ReportManager.b().g("c_xuanjifuceng", "v_play", null);
    }
}
