package com.rallerel.oversea.ralnotix.feed.player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PlaybackStates {

    // Marks int values that hold one of the states below.
    @Retention(RetentionPolicy.SOURCE)
    @interface SourceRetained {

    }

    /**
     * The values run contiguously from 0 to 3. IDLE matches the default of an int field.
     */
    int STATE_IDLE = 0;
    int STATE_PREPARING = 1;
    int STATE_STARTED = 2;
    int STATE_PAUSED = 3;
}
