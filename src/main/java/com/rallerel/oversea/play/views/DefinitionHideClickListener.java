/*
 * Click listener for a definition row's guide-mark icon; each click calls hideDefinitionView on
 * the float controller, passing the adapter's full-screen flag.
 */
package com.rallerel.oversea.play.views;

import android.view.View;

public class DefinitionHideClickListener implements View.OnClickListener {
    public final DefinitionListAdapter adapter;
    public DefinitionHideClickListener(DefinitionListAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        adapter.definitionView.floatController.hideDefinitionView(null, adapter.definitionView.fullScreen, true);
    }
}
