/*
 * Holds immutable player settings. Setters on PlayerConfigBuilder chain, and build() copies the
 * values into a PlayerConfig whose constructor normalises the decode mode to 0 or 1 and always
 * sets offScreen to false.
 */
package com.mirevio.caltebex.player.core;

import android.os.Build;

import com.rallerel.media.config.NetPlayConfigV3;

public class PlayerConfig {

    private final int decodeMode;

    private final boolean mute;

    private final boolean looping;

    private final boolean backgroundPlay;

    private final boolean smoothSwitch;

    private final boolean offScreen;

    /**
     * Example: a builder decode mode of 2 ends as 0 on any SDK, 1 stays 1, and 0 stays 0; the SDK
     * check only decides which branch produces that 0.
     */
    private PlayerConfig(PlayerConfigBuilder builder) {
        // only a decode mode of 1 is kept, anything else falls back to 0
        if (builder.decodeMode == 0 && Build.VERSION.SDK_INT != Build.VERSION_CODES.R) {
            decodeMode = 0;
        } else {
            decodeMode = builder.decodeMode != 1 ? 0 : 1;
        }
        mute = builder.mute;
        looping = builder.looping;
        backgroundPlay = builder.backgroundPlay;
        smoothSwitch = builder.smoothSwitch;
        offScreen = false;
    }

    public static PlayerConfigBuilder newBuilder() {
        return new PlayerConfigBuilder();
    }

    public int getDecodeMode() {
        return decodeMode;
    }

    public boolean getMute() {
        return mute;
    }

    /**
     * Always false, because no builder setter reaches it.
     */
    public boolean getOffScreen() {
        return offScreen;
    }

    public boolean getLooping() {
        return looping;
    }

    public boolean getBackgroundPlay() {
        return backgroundPlay;
    }

    public boolean getSmoothSwitch() {
        return smoothSwitch;
    }

    public static final class PlayerConfigBuilder {

        private int decodeMode;

        private boolean mute;

        private boolean looping;

        private boolean backgroundPlay;

        private boolean smoothSwitch;

        public PlayerConfigBuilder() {
            // Smooth switch defaults to the network play config's value instead of false;
            // setSmoothSwitch overrides it, while the other fields default to 0 or false.
            smoothSwitch = NetPlayConfigV3.isSmoothSwitchEnable();
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }

        public PlayerConfigBuilder setMute(boolean mute) {
            this.mute = mute;
            return this;
        }

        public PlayerConfigBuilder setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public PlayerConfigBuilder setBackgroundPlay(boolean backgroundPlay) {
            this.backgroundPlay = backgroundPlay;
            return this;
        }

        public PlayerConfigBuilder setDecodeMode(int decodeMode) {
            this.decodeMode = decodeMode;
            return this;
        }

        public PlayerConfigBuilder setSmoothSwitch(boolean smoothSwitch) {
            this.smoothSwitch = smoothSwitch;
            return this;
        }
    }

}
