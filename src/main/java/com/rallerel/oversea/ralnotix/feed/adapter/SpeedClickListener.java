/*
 * Forwards a tapped speed row's SpeedItem to the listener of the VideoSettingSpeedAdapter that
 * bound that row.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import android.view.View;

import com.rallerel.oversea.lansaza.external.data.response.SpeedItem;

public class SpeedClickListener implements View.OnClickListener {

    public final VideoSettingSpeedAdapter adapter;

    public final SpeedItem item;

    public SpeedClickListener(VideoSettingSpeedAdapter adapter, SpeedItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the adapter at click time, not stored here, so a null listener
        // makes the tap do nothing.
        if (VideoSettingSpeedAdapter.getListener(adapter) != null) {
            VideoSettingSpeedAdapter.getListener(adapter).onSelect(item);
        }
    }
}
