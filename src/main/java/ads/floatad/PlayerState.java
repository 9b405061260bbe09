/*
 * Holds one player's state as public mutable fields, with the constructor storing only the
 * Context. pendingIndex, seekTarget and durationMs start at NO_VALUE (-1) to mark them unset,
 * while every other instance field starts at Java's zero default (0, 0f, false or null).
 */
package ads.floatad;

import android.content.Context;

public class PlayerState {
    public static final int DEFAULT_PADDING = 27;
    public static final int DEFAULT_MARGIN = 37;
    public static final int DEFAULT_OFFSET = 47;
    public static final float SCALE_STEP = 0.1f;
    public static final int NO_VALUE = -1;
    public static final int GRAVITY_CENTER = 17; // Gravity.CENTER

    public float scaleX;
    public float scaleY;

    public int currentPosition;

    public int startIndex;
    public int pendingIndex = NO_VALUE;

    public int seekTarget = NO_VALUE;

    public int durationMs = NO_VALUE;

    public int videoWidth;

    public int videoHeight;

    public float volumeLeft;

    public float volumeRight;

    public int rotation;

    public int errorCode;

    public long lastUpdateTime;

    public boolean isBuffering;

    public boolean isPaused;

    public boolean isStopped;

    public boolean isPrepared;

    public boolean isCompleted;

    public boolean isLooping;

    public boolean isMuted;

    public boolean isFullscreen;

    public boolean isVisible;

    /**
     * Raw X of the last touch-down.
     */
    public float downX;

    /**
     * Set by a second touch-down soon after the first.
     */
    public boolean isReleased;

    public boolean isAttached;

    public Context context;

    public PlayerState(Context context) {
        this.context = context;
    }
}
