/*
 * Follow module event carrying a status, a key string, a timestamp and two flags; codes 1, 3, 4
 * and 5 map to names and any other code, including 2, gives null.
 */
package com.cyvenor.event;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;

/**
 * <p><b>关注模块事件</b></p>
 */
public final class FollowEvent extends BaseEvent {
    public int status;
    public String followKey;
    public long timestamp;
    public boolean visible;
    /**
     * Public, and setFollowing writes this same field directly.
     */
    public boolean following;
    public FollowEvent(int eventType) {
        super(65536, eventType);
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    @Override
    @Nullable
    protected String getEventName() {
        switch (getEventCode()) {

            case 1:
                return "FOLLOW_REFRESH";
            case 4:
                return "DYNAMIC_REFRESH";
            case 3:
                return "MAYBE_CHANGED";
            case 5:
                return "FOLLOW_CHANGED";

            default:
                return null;
        }
    }

    @Override
    @Nullable
    protected String getModuleName() {
        return "MAIN_FOLLOW";
    }
}
