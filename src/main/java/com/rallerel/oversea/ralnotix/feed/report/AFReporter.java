package com.rallerel.oversea.ralnotix.feed.report;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerLib;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView;

import java.util.HashMap;
import java.util.Map;

/**
 * The feed's AppsFlyer play event: a media_play event per item whose player is asked to prepare,
 * with the same parameters as the VOD page's MgPlayAFReporter (the item's id as content id, its
 * display type as content type, the player's duration in seconds).
 */
public final class AFReporter {

    public static final String EVENT_MEDIA_PLAY = "media_play";
    public static final String KEY_MEDIA_DURATION = "media_duration";

    private AFReporter() {
    }

    public static void report(RalnotixFeedItem.FeedItem feedItem, SuperPlayerView playerView) {
        if (feedItem == null || playerView == null) {
            return;
        }
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put(AFInAppEventParameterName.SUCCESS, 1);
        eventValues.put(AFInAppEventParameterName.CONTENT_TYPE, String.valueOf(feedItem.getDisplayType()));
        eventValues.put(AFInAppEventParameterName.CONTENT_ID, feedItem.itemId);
        eventValues.put(KEY_MEDIA_DURATION, playerView.getDuration() / 1000);
        AppsFlyerLib.getInstance().logEvent(playerView.getContext(), EVENT_MEDIA_PLAY, eventValues);
    }
}
