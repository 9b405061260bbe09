/*
 * Event that passes a fixed module code and a status code to BaseEvent; its name is
 * "change_barrage" when getEventCode() returns 4 and "AudioSceneLiveEvent" otherwise, and its
 * module is always "LIVE".
 */
package com.cyvenor.ui.audioroom.event;

import androidx.annotation.NonNull;

import com.rallerel.imgo.mgevent.base.BaseEvent;

/**
 * @Description 音频播放-公用Event
 */

public class AudioSceneEvent extends BaseEvent {
    public AudioSceneEvent(int statusCode) {
        super(393216, statusCode);
    }

    @NonNull
    @Override
    protected String getEventName() {
        if (getEventCode() == 4) {
            return "change_barrage";
        }
        return "AudioSceneLiveEvent";
    }

    @NonNull
    @Override
    protected String getModuleName() {
        return "LIVE";
    }
}
