/*
 * Hides the definition picker when the HDR guide mark is tapped. It passes no entity and true,
 * where a row tap passes its entity and false.
 */
package com.rallerel.oversea.play.views;

import android.view.View;

public class HideDefinitionClickListener implements View.OnClickListener {
    public final DefinitionAdapter adapter;

    public HideDefinitionClickListener(DefinitionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.definitionView.playerControl.hideDefinitionView(null, adapter.definitionView.fullscreen, true);
    }
}
