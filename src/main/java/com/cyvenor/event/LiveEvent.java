/*
 * Live event whose module name includes the room type given at construction. roomType is final,
 * and getModuleName appends the label from LiveTypes.getTypeLabel to MAIN_LIVE. The one-argument
 * constructor delegates with TYPE_DEFAULT. Codes 1 to 3 map to fixed names; other codes give null.
 */
package com.cyvenor.event;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * 直播事件
 */

@SuppressWarnings("all")
public final class LiveEvent extends BaseEvent {

    @LiveEvent.LiveTypes.LiveTypeSource
    private final int roomType;

    public LiveEvent(int eventType) {
        this(eventType, LiveTypes.TYPE_DEFAULT);
    }

    /**
     * roomType is not range-checked; the IntDef only guides lint, so any int is accepted.
     */
    public LiveEvent(int eventType, int roomType) {
        super(393216, eventType);
        this.roomType = roomType;
    }

    @Override
    @Nullable
    protected String getModuleName() {
        // Example: roomType 1 gives "MAIN_LIVE(HALL)", while the default type 0 gives
        // "MAIN_LIVE(UNKNOWN)" because getTypeLabel has no case for TYPE_DEFAULT.
        return  "MAIN_LIVE"
                + LiveTypes.getTypeLabel(roomType);
    }

    @Override
    @Nullable
    protected String getEventName() {
        switch (getEventCode()) {

            case 1:
                return "FOLLOW_REFRESH";

            case 2:
                return "UPDATE_FOLLOW_STATUS";
            case 3:
                return "FOLLOW_CACHE_CHANGED";

            default:
                return null;
        }
    }

    public int getRoomType() {
        return roomType;
    }
    public final static class LiveTypes {

        private LiveTypes() {}

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({TYPE_DEFAULT, TYPE_HALL, TYPE_MORE})
        public @interface LiveTypeSource {}

        public static final int TYPE_DEFAULT = 0;
        public static final int TYPE_HALL = 1;
        public static final int TYPE_MORE = 2;


        @NonNull
        public static String getTypeLabel(@LiveTypeSource int type) {
            switch (type) {

                case TYPE_HALL:
                    return "(HALL)";

                case TYPE_MORE:
                    return "(MORE)";

                // Covers TYPE_DEFAULT as well as any value outside the three constants.
                default:
                    return "(UNKNOWN)";
            }
        }

    }

}
