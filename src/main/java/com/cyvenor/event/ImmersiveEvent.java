/*
 * Immersive-view event carrying a search text, an index and a feed item; code 1 names
 * UPDATE_COLLECT, 2 ADD_DOWNLOAD and 4 SEARCH_COLLECT, while 3 and any other code give null.
 */
package com.cyvenor.event;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.cyvenor.ui.channel.immersive.entity.FeedInfoEntity;

/**
 * 沉浸式内部事件
 */

public class ImmersiveEvent extends BaseEvent {

    /**
     * Null until assigned; this class sets none of its fields.
     */
    public String searchText;
    public int immersiveIndex;
    public FeedInfoEntity.DataBean immersiveFeed;
    public ImmersiveEvent(int eventType) {
        super(2293760, eventType);
    }

    @Override
    @Nullable
    protected String getEventName() {
        switch (getEventCode()) {

            case 1:
                return "UPDATE_COLLECT";
            case 4:
                return "SEARCH_COLLECT";
            case 2:
                return "ADD_DOWNLOAD";

            default:
                return null;
        }
    }

    @Override
    @Nullable
    protected String getModuleName() {
        return "MAIN_IMMERSIVE";
    }
}
