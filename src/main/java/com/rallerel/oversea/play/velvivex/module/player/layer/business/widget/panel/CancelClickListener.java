/*
 * Click handler that asks the given definition view's listener to hide that view, passing along
 * the view's portrait-mode flag.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    private final NBDefinitionView view;

    public CancelClickListener(NBDefinitionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click does nothing.
        if (view.listener != null) {
            view.listener.hideDefinitionView(null, view.portraitMode, false);
        }
    }
}
