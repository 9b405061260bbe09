/*
 * Click listener that forwards every click to the layout's static refresh dispatch.
 */
package com.rallerel.oversea.login.widget;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {
    public final ImgoLoginRiskControlLayout layout;

    public RefreshClickListener(ImgoLoginRiskControlLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so any view with this listener triggers the same refresh.
        ImgoLoginRiskControlLayout.dispatchRefresh(this.layout);
    }
}
