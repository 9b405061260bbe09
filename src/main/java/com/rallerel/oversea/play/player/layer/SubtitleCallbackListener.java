/*
 * Bridges the view's subtitle-load result back to the layer. A failure shows a toast and a success
 * sends the subtitle-set beacon through the fetcher listener's layer.
 */
package com.rallerel.oversea.play.player.layer;

import com.rallerel.media.player.subtitle.SubtitleSource;
import com.rallerel.media.widget.ISubtitle;
import com.rallerel.oversea.play.PlayResources;
import com.cyvenor.mgfp.beacon.BeaconEventFactory;
import events.BeaconEvent;
import toast.ToastUtil;

/**
 * Reports the result of loading a subtitle source into the player view.
 */
public class SubtitleCallbackListener implements ISubtitle.SubtitleCallback {

    /**
     * Kept only to reach fetcherListener.layer for the beacon.
     */
    public final PlayerLayer$1 fetcherListener;

    public SubtitleCallbackListener(PlayerLayer$1 fetcherListener) {
        this.fetcherListener = fetcherListener;
    }

    @Override
    public void onError(SubtitleSource subtitleSource) {
        // A failure sends no beacon, so beacon listeners hear only of successes.
        ToastUtil.show(PlayResources.StringRes.player_subtitle_failed);
    }

    @Override
    public void onSuccess(SubtitleSource subtitleSource) {
        // Same event the fetcher listener sends when clearing a subtitle.
        fetcherListener.layer.mBeacon.send((BeaconEvent) BeaconEventFactory.create(BeaconEvent.class, "VOD_SET_SUBTITLE_SUCCESS"));

    }
}
