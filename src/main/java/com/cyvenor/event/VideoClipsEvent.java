/*
 * Short video event carrying a clip entity, fullscreen and auto-play flags, and a clip index and
 * count. The fields are public and also have setters that write them directly, with no getters.
 * Codes 1, 3 and 4 map to names; 2 and any other code give null.
 */
package com.cyvenor.event;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.cyvenor.ui.videoclips.bean.VideoClipsBaseEntity;

/**
 * 短视频事件
 */

public class VideoClipsEvent extends BaseEvent {

    public VideoClipsBaseEntity clip;
    public boolean fullscreen;
    /**
     * Not checked against clipCount; any pair of ints is accepted.
     */
    public int clipIndex;
    public int clipCount;
    public boolean autoPlay;

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setClip(VideoClipsBaseEntity clip) {
        this.clip = clip;
    }


    public void setClipIndex(int clipIndex) {
        this.clipIndex = clipIndex;
    }

    public void setClipCount(int clipCount) {
        this.clipCount = clipCount;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }


    public VideoClipsEvent(int eventType) {
        super(1245184, eventType);
    }

    @Override
    @Nullable
    protected String getEventName() {

        switch (getEventCode()) {

            case 1:
                return "MAIN_REFRESH";
            case 4:
                return "DYNAMIC_REFRESH";
            case 3:
                return "MAYBE_CHANGE";

            default:
                return null;
        }
    }

    @Override
    @Nullable
    protected String getModuleName() {
        return "MAIN_VIDEOCLIPS";
    }
}
