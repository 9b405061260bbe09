/*
 * Handles a click on one definition row: it stores that row's definition as selected on the
 * adapter's view, redraws the row, and tells the view's callback to switch to it.
 */
package com.rallerel.oversea.immersive.view;

import android.view.View;

import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;

public class DefinitionItemClickListener implements View.OnClickListener {
    public final DefinitionAdapter adapter;
    public final PlayAuthRouterEntity entity;
    public final int position;

    public DefinitionItemClickListener(DefinitionAdapter adapter2, PlayAuthRouterEntity entity2, int position2) {
        this.adapter = adapter2;
        this.entity = entity2;
        this.position = position2;
    }

    @Override
    public void onClick(View v) {
        DefinitionView.setSelectedDefinition(this.adapter.view, this.entity.definition);
        this.adapter.notifyItemChanged(this.position);
        // Without a callback only the switch is skipped; the selection and the redraw still
        // happen.
        if (DefinitionView.getCallback(this.adapter.view) != null) {
            DefinitionView.getCallback(this.adapter.view).switchTo(this.entity.definition);
        }
    }
}
