package com.rallerel.media.player.helper;

import android.content.Context;

import com.rallerel.media.config.NetPlayConfigV3;

/**
 * What the player supports, for the play requests and the offline downloads: the playback speed
 * range and the codecs the device decodes in hardware.
 */
public class MgtvPlayerSupporterV3 {

    /** The codecs asked about. */
    public enum CODECTYPE {
        HEVC
    }

    /** The slowest playback speed. */
    private static final String MIN_SPEED = "0.5";
    /** The fastest playback speed, and the fastest when the high-speed config is on. */
    private static final String MAX_SPEED = "2.0";
    private static final String MAX_HIGH_SPEED = "3.0";

    public static String getMinSpeed() {
        return MIN_SPEED;
    }

    public static String getMaxSpeed() {
        return NetPlayConfigV3.isHightSpeedEnable() ? MAX_HIGH_SPEED : MAX_SPEED;
    }

    /**
     * Whether the device has a hardware decoder for the codec, from the last look at its decoders
     * (the first call looks).
     */
    public static boolean getLastMgtvSupportFormat(Context context, CODECTYPE codecType) {
        if (codecType == CODECTYPE.HEVC) {
            return !MediaCodecHelp.getH265Decoder(false).isEmpty();
        }
        return false;
    }
}
