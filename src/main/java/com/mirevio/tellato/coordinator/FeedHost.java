/*
 * Contract for a host that exposes a feed: item count, mapping between feed ids and positions, the
 * item list, a Context and formatted string resources.
 */
package com.mirevio.tellato.coordinator;

import android.content.Context;

import com.mirevio.tellato.dto.FeedDto;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface FeedHost {

    int getCount();

    int getPositionByFeedId(@NotNull String feedId);

    @NotNull
    List<FeedDto.FeedItem> getFeedItems();

    @NotNull
    String getFeedId(int position);

    @NotNull
    Context getContext();

    @NotNull
    String getString(int resId, @NotNull Object... args);

}
