/*
 * Forwards a tapped quality row's VideoSourcesItem to the listener of the
 * VideoSettingDefinitionAdapter that bound that row.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import android.view.View;

import app.model2.VideoSourcesItem;

public class DefinitionClickListener implements View.OnClickListener {

    public final VideoSettingDefinitionAdapter adapter;

    public final VideoSourcesItem item;

    public DefinitionClickListener(VideoSettingDefinitionAdapter adapter, VideoSourcesItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the adapter at click time, not stored here, so a null listener
        // makes the tap do nothing.
        if (VideoSettingDefinitionAdapter.getListener(adapter) != null) {
            VideoSettingDefinitionAdapter.getListener(adapter).onSelect(item);
        }
    }
}
