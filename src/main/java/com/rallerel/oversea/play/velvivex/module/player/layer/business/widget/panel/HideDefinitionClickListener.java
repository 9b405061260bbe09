/*
 * Handles taps on the definition panel's cancel control by asking the panel's listener, when one
 * is set, to hide the panel, passing no item, the panel's orientation and false.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.view.View;

public class HideDefinitionClickListener implements View.OnClickListener {
    private final NBDefinitionView view;

    public HideDefinitionClickListener(NBDefinitionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.getListener() != null) {
            view.getListener().hideDefinitionView(null, view.isPortrait(), false);
        }
    }
}
