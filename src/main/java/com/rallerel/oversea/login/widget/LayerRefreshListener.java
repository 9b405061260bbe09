package com.rallerel.oversea.login.widget;

import android.view.View;

// Tapping the error layer asks for a new verify image.
public class LayerRefreshListener implements View.OnClickListener {
    public final ImgoLoginRiskControlLayout layout;

    public LayerRefreshListener(ImgoLoginRiskControlLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Hides the current piece before the listener fetches new puzzle data.
        layout.hideVerifyAndRefresh();
    }
}
