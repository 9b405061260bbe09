/*
 * Holds the string constants for broadcast actions and extras that report playback state,
 * position, duration and volume. It also has a small fluent builder that fills an Android Intent.
 */
package app.dlna2;

import android.content.Intent;

import java.io.Serializable;

public class DlnaActions {
    public static final String PACKAGE_NAME = "com.rallerel.imgo.dlan";
    /**
     * The concatenation adds no separator, so every action and extra name is the package name
     * followed directly by "action." and a suffix.
     */
    public static final String ACTION_PREFIX = PACKAGE_NAME + "action.";

    public static final String ACTION_PLAYING = ACTION_PREFIX + "playing";
    public static final String ACTION_PAUSED_PLAYBACK = ACTION_PREFIX + "paused_playback";
    public static final String ACTION_STOPPED = ACTION_PREFIX + "stopped";
    public static final String ACTION_TRANSITIONING = ACTION_PREFIX + "transitioning";

    public static final String ACTION_POSITION_CALLBACK = ACTION_PREFIX + "position_callback";
    public static final String ACTION_DURATION_CALLBACK = ACTION_PREFIX + "duration_callback";
    public static final String ACTION_VOLUME_CALLBACK = ACTION_PREFIX + "volume_callback";

    public static final String EXTRA_POSITION = ACTION_PREFIX + "extra_position";
    public static final String EXTRA_DURATION = ACTION_PREFIX + "extra_duration";
    public static final String EXTRA_VOLUME = ACTION_PREFIX + "extra_volume";
    public static class IntentBuilder {
        /**
         * The intent is exposed directly. Each put method adds one extra to it and returns this,
         * so calls can be chained.
         */
        public final Intent intent;

        public IntentBuilder(String action) {
            // PACKAGE_NAME is prepended here, so passing a full constant such as ACTION_PLAYING
            // would carry the package name twice. Pass only the suffix, e.g. "action.playing", to
            // get an action equal to the constant.
            this.intent = new Intent(PACKAGE_NAME + action);
        }

        public IntentBuilder putInt(String key, int value) {
            intent.putExtra(key, value);
            return this;
        }

        public IntentBuilder putSerializable(String key, Serializable value) {
            intent.putExtra(key, value);
            return this;
        }

        public IntentBuilder putString(String key, String value) {
            intent.putExtra(key, value);
            return this;
        }

        public IntentBuilder putIntArray(String key, int[] array) {
            intent.putExtra(key, array);
            return this;
        }

        public IntentBuilder putCharSequenceArray(String key, CharSequence[] array) {
            intent.putExtra(key, array);
            return this;
        }

        public IntentBuilder putBooleanArray(String key, boolean[] array) {
            intent.putExtra(key, array);
            return this;
        }
    }
}
