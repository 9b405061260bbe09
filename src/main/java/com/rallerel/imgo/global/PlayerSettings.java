/*
 * Keeps three process-wide player settings in static fields with getters and setters. The two
 * integer setters pass input through validateState or validateMode, so any value stored through
 * them is one of the listed constants. The user agent is stored as given and read back as an empty
 * string while it is null. The annotation types only steer compile-time checks; the validate
 * methods do the runtime filtering.
 */
package com.rallerel.imgo.global;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Global player settings: soft limit, user agent, timeout.
 */
public final class PlayerSettings {

    /**
     * Starts at 10, the same value as STATE_PAUSED, which validateState accepts.
     */
    public static int sSoftLimit = 10;
    public static String sUserAgent;
    public static int sTimeoutSeconds = 10;

    @PlayerState.StateDef
    public static int getSoftLimit() {
        return sSoftLimit;
    }

    @NonNull
    public static String getSoftLimitText() {
        // -1 is what setSoftLimit stores for any unlisted input, and it is shown as 10, so after
        // setSoftLimit(5) this returns "10".
        final int limit = (-1 == sSoftLimit) ? 10 : sSoftLimit;
        return Integer.toString(limit);
    }

    public static String getUserAgent() {
        return (sUserAgent == null) ? "" : sUserAgent;
    }

    @PlayerMode.ModeDef
    public static int getTimeoutSeconds() {
        return sTimeoutSeconds;
    }

    public static void setSoftLimit(@PlayerState.StateDef int limit) {
        // Unlisted values become STATE_ERROR (-1) instead of throwing.
        sSoftLimit = PlayerState.validateState(limit);
    }

    public static void setUserAgent(String ua) {
        sUserAgent = ua;
    }

    public static void setTimeoutSeconds(@PlayerMode.ModeDef int seconds) {
        // Only 10 and 12 survive, so setTimeoutSeconds(30) stores 10.
        sTimeoutSeconds = PlayerMode.validateMode(seconds);
    }

    public final static class PlayerState {

        /**
         * With SOURCE retention this list is only checked by tooling when code is built and is not
         * enforced at runtime, which is why validateState exists.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({
                STATE_NONE,
                STATE_IDLE,
                STATE_PREPARING,
                STATE_PLAYING,
                STATE_PAUSED,
                STATE_BUFFERING,
                STATE_COMPLETED,
                STATE_LOADING,
                STATE_SEEKING,
                STATE_STOPPED,
                STATE_RELEASED,
                STATE_ERROR
        })
        public @interface StateDef {}

        public static final int STATE_NONE      = -1;
        public static final int STATE_IDLE      = 0;
        public static final int STATE_PREPARING = 1;
        public static final int STATE_PLAYING   = 6;
        public static final int STATE_PAUSED    = 10;
        public static final int STATE_BUFFERING = 13;
        public static final int STATE_COMPLETED = 16;
        public static final int STATE_LOADING   = 33;
        public static final int STATE_SEEKING   = 19;
        public static final int STATE_STOPPED   = 18;
        public static final int STATE_RELEASED  = 23;
        /**
         * Shares -1 with STATE_NONE, so the two cannot be told apart, and the STATE_NONE case
         * below also covers it.
         */
        public static final int STATE_ERROR     = STATE_NONE;

        @StateDef
        public static int validateState(@StateDef final int state) {
            switch (state) {
                case STATE_NONE:
                case STATE_IDLE:
                case STATE_PREPARING:
                case STATE_PLAYING:
                case STATE_BUFFERING:
                case STATE_PAUSED:
                case STATE_SEEKING:
                case STATE_COMPLETED:
                case STATE_STOPPED:
                case STATE_RELEASED:
                case STATE_LOADING:
                    return state;
                default:
                    return STATE_ERROR;
            }
        }
    }

    public final static class PlayerMode {

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({
                MODE_DEFAULT,
                MODE_ALT
        })
        public @interface ModeDef {}

        /**
         * MODE_DEFAULT equals the initial sTimeoutSeconds, so the fallback in validateMode leaves
         * the default unchanged.
         */
        public static final int MODE_DEFAULT = 10;
        public static final int MODE_ALT     = 12;

        @ModeDef
        public static int validateMode(@ModeDef int mode) {
            switch (mode) {
                case MODE_DEFAULT:
                case MODE_ALT:
                    return mode;
                default:
                    return MODE_DEFAULT;
            }
        }
    }
}
