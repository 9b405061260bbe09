/*
 * Declares what a player needs from its host: feed position and items, visibility, event
 * reporting, paging, a context, and shared player, HTTP client and auth objects.
 */
package com.mirevio.caltebex.player.core;

import android.content.Context;

import app.http.trace.HttpClient;

import com.mirevio.caltebex.dto.FeedDto;

public interface PlayerHost {

    void reportPlayEvent(String eventName, String extra, String videoSessionId);

    boolean getVisibility();
    int getCurrentIndex();
    int getItemCount();

    FeedDto.FeedItem getFeedItem(int position);

    int releaseListeners();

    Context getContext();
    void slideToPage(int page);

    VideoPlayer getStateHandler();
    HttpClient getPlayerController();
    AuthManager getAuthManager();

}
