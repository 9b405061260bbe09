package com.rallerel.oversea.immersive.view;

import android.view.View;

import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;

public class DefinitionClickListener implements View.OnClickListener {

    public final DefinitionAdapter adapter;
    public final PlayAuthRouterEntity entity;
    public final int position;

    public DefinitionClickListener(DefinitionAdapter adapter, PlayAuthRouterEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The selection is stored on the view before the rows are refreshed, so the rebind draws
        // this row as selected. The callback is optional.
        adapter.definitionView.selectedDefinition = entity.definition;
        adapter.notifyDataSetChanged();
        DefinitionView.Callback2 callback = adapter.definitionView.callback;
        if (callback != null) {
            callback.switchTo(entity.definition);
        }
    }

}
