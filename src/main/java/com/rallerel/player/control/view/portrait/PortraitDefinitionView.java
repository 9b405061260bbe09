/*
 * Portrait form of the definition panel: it inflates its own layout into itself, wires the cancel
 * button to report and hide the panel, and reports the panel as shown once it is built. Every
 * touch passing through it asks ancestors not to intercept, so gestures stay inside the panel.
 */
package com.rallerel.player.control.view.portrait;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.rallerel.player.R;
import com.rallerel.player.control.ControlLayer;
import com.rallerel.player.control.view.DefinitionView;
import com.cyvenor.reporter.ReportManager;

public class PortraitDefinitionView extends DefinitionView {

    public PortraitDefinitionView(@NonNull Context context, ControlLayer controlLayer) {
        super(context, controlLayer, true);
        initViews();
    }

    @Override
    protected void initViews() {
        // attachToRoot is true, so the inflated children are added to this view and the
        // findViewById calls below search this panel.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_definition_portrait, this, true);
        changeDefinitionLayout = (LinearLayout) findViewById(R.id.llChangeDefinitionLayout);
        // Cancel reports the panel as hidden, logs a click event, then asks the control layer to
        // hide it using the current hideMode.
        findViewById(R.id.tv_btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.visibilityReporter.reportVisibility(false, "95");
                ReportManager.getInstance().report("c_bofangqingxidu", "v_play", null);
                controlLayer.hideDefinitionView(null, hideMode);
            }
        });

        // Shown state is reported with the same code, "95", that the cancel path reports as
        // hidden.
        controlLayer.visibilityReporter.reportVisibility(true, "95");
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This runs for each event the panel sees, so scrolling parents cannot take over a gesture
        // here; the super call still decides interception for this view itself.
        requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }
}
