/*
 * Defines the action and extra names for cast playback broadcasts and a chainable builder around
 * an Android Intent. The constants all share the dlanaction namespace, while IntentBuilder
 * prefixes its action with a separate string, so passing a constant into the builder joins both
 * prefixes.
 */
package com.rallerel.player.touping.helper;

import android.content.Intent;

import java.io.Serializable;

public class DlanIntents {

    private static final String ACTION_PREFIX = "com.rallerel.imgo.dlan";
    private static final String ACTION_NAMESPACE = "com.rallerel.imgo.dlanaction.";

    /**
     * Each action is the namespace plus a state word; e.g. ACTION_STOPPED is
     * "com.rallerel.imgo.dlanaction.stopped".
     */
    public static final String ACTION_PLAYING = ACTION_NAMESPACE + "playing";
    public static final String ACTION_PAUSED_PLAYBACK = ACTION_NAMESPACE + "paused_playback";
    public static final String ACTION_STOPPED = ACTION_NAMESPACE + "stopped";
    public static final String ACTION_TRANSITIONING = ACTION_NAMESPACE + "transitioning";
    public static final String ACTION_POSITION_CALLBACK = ACTION_NAMESPACE + "position_callback";
    public static final String ACTION_VOLUME_CALLBACK = ACTION_NAMESPACE + "volume_callback";

    /**
     * Extras use the same namespace as the actions, e.g. EXTRA_POSITION ends in "extra_position".
     */
    public static final String EXTRA_POSITION = ACTION_NAMESPACE + "extra_position";
    public static final String EXTRA_VOLUME = ACTION_NAMESPACE + "extra_volume";

    public static class IntentBuilder {
        private final Intent intent;

        /**
         * Prefix and action are joined with no separator, so action "x" becomes
         * "com.rallerel.imgo.dlanx".
         */
        public IntentBuilder(String action) {
            this.intent = new Intent(ACTION_PREFIX + action);
        }

        /**
         * Each put writes into the one Intent made in the constructor and returns this for
         * chaining; reusing a key replaces the earlier extra.
         */
        public IntentBuilder putString(String key, String value) {
            intent.putExtra(key, value);
            return this;
        }

        public IntentBuilder putCharSequences(String key, CharSequence[] values) {
            intent.putExtra(key, values);
            return this;
        }

        public IntentBuilder putInt(String key, int value) {
            intent.putExtra(key, value);
            return this;
        }

        public IntentBuilder putIntArray(String key, int[] values) {
            intent.putExtra(key, values);
            return this;
        }

        public IntentBuilder putBooleanArray(String key, boolean[] values) {
            intent.putExtra(key, values);
            return this;
        }

        public IntentBuilder putSerializable(String key, Serializable value) {
            intent.putExtra(key, value);
            return this;
        }
    }
}
