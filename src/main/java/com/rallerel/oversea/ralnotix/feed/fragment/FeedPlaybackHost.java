package com.rallerel.oversea.ralnotix.feed.fragment;

import android.view.ViewGroup;

import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerManager;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Store;

import player.message.RalnotixMessage;

/**
 * Everything a feed player reads from its hosting page; every member is a query and none takes
 * arguments.
 */
public interface FeedPlaybackHost {
    ViewGroup getContainerView();

    SuperPlayerManager getPlayerManager();

    String getTitle();

    String getSubtitle();

    Store getPlaylistData();

    Store getFeedStore();

    boolean isVisible();

    boolean isPlaybackActive();

    /**
     * The report page of the host: "ch_ralnotix" on the main feed (whose playback is active),
     * "v_ralnotix" on the clip pages.
     */
    default String getChannelPage() {
        return isPlaybackActive() ? "ch_ralnotix" : "v_ralnotix";
    }

    String getPageId();

    String getPageName();

    String getVideoId3();

    BeaconSender<RalnotixMessage> getStateObservable();
}
