/*
 * Download event with an optional feed item; code 1 is TRAFFIC_DOWNLOAD_SWITCH, code 2 the
 * immersive add-download name, and other codes null.
 */
package com.cyvenor.event;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.cyvenor.ui.channel.immersive.entity.FeedInfoEntity;

/**
 * 下载事件
 */

public class DownloadEvent extends BaseEvent {

    public DownloadEvent(int eventType) {
        super(1310720, eventType);
    }

    /**
     * Null unless assigned after construction.
     */
    public FeedInfoEntity.DataBean feedData;


    @Override
    @Nullable
    protected String getEventName() {
        switch (getEventCode()){

            case 1:
                return "TRAFFIC_DOWNLOAD_SWITCH";

            case 2:
                return "IMMERSIVE_FULLSCRENN_ADD_DOWNLOAD";
        }
        return null;
    }

    @Override
    @Nullable
    protected String getModuleName() {
        return "MAIN_DOWNLOAD";
    }
}
