/*
 * Stores one group of encoder settings read from JSON by Gson: an int resolution and two boolean
 * flags, each bound to its snake_case key by @SerializedName, with plain getters and setters.
 */
package com.cyvenor.noah.datalib.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncoderConfig {
    /**
     * No field of this class stores these codes; here the hard-encoder choice is held by the
     * boolean releaseUseHardEncoder.
     */
    public static final int ENCODER_SOFT = 1;
    public static final int ENCODER_HARD = 2;

    @Expose
    @SerializedName("capture_resolution")
    private int captureResolution;

    @Expose
    @SerializedName("capture_use_encoder")
    boolean captureUseEncoder;

    @Expose
    @SerializedName("release_use_hard_encoder")
    boolean releaseUseHardEncoder;


    public int getCaptureResolution() {
        return captureResolution;
    }

    public void setCaptureResolution(int captureResolution) {
        this.captureResolution = captureResolution;
    }

    public boolean isCaptureUseEncoder() {
        return captureUseEncoder;
    }

    public void setCaptureUseEncoder(boolean captureUseEncoder) {
        this.captureUseEncoder = captureUseEncoder;
    }

    public boolean isReleaseUseHardEncoder() {
        return releaseUseHardEncoder;
    }

    public void setReleaseUseHardEncoder(boolean releaseUseHardEncoder) {
        this.releaseUseHardEncoder = releaseUseHardEncoder;
    }
}
