package com.rallerel.media.config;

import android.os.Build;

import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.helper.MediaCodecHelp;

/**
 * Device parameters that every player config request carries: model, API level, CPU type and the
 * hardware H.264 decoder ("omx codec name").
 */
public class NetPlayConfigHelper {

    public static String getMod() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getApiVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * The CPU type: the primary ABI.
     */
    public static String getCputy() {
        return BuildHelper.get_CPU_ABI();
    }

    public static String getOmxcn() {
        return MediaCodecHelp.getH264Decoder();
    }
}
