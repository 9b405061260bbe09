/*
 * Handles a tap on a row's HDR guide mark by closing the definition panel with no entity and the
 * flag set to true.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;

public class HdrGuideClickListener implements View.OnClickListener {
    private final DefinitionViewAdapter adapter;

    public HdrGuideClickListener(DefinitionViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.definitionView.floatController.hideDefinitionView(null, adapter.definitionView.isFullscreen, true);
    }
}
