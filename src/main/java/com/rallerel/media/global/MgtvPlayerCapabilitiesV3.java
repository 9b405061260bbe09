package com.rallerel.media.global;

import android.content.Context;

import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.player.helper.MediaCodecHelp;

import java.util.Arrays;
import java.util.List;

/**
 * What the device's player can play beyond the plain H.264 streams, sent with the play auth
 * requests (as JSON, "exdef") so that the server can offer the streams that need it.
 */
public class MgtvPlayerCapabilitiesV3 {

    /**
     * The extra stream kinds the device can decode: 1 when it can, else 0.
     */
    public static class ExDef {
        /** H.265 in a hardware decoder. */
        public int h265;
        /** AV1. */
        public int av1;
        /** HDR, when the remote config allows it and both the H.265 decoder and the screen can. */
        public int hdr;
        /** Audio Vivid (AVSA) sound. */
        public int avsa;
    }

    public static ExDef getExDef(Context context) {
        List<String> hdst = Arrays.asList(MediaCodecHelp.getSupportHDST(context).split(","));
        ExDef exDef = new ExDef();
        exDef.h265 = hdst.contains("h265") ? 1 : 0;
        exDef.av1 = hdst.contains("av1") ? 1 : 0;
        boolean hdr = hdst.contains("hdr10") || hdst.contains("hlg") || hdst.contains("hdr10plus")
                || hdst.contains("dv");
        exDef.hdr = hdr && NetPlayConfigV3.isHdrOpen() ? 1 : 0;
        exDef.avsa = MediaCodecHelp.hasAudioVividDecode() ? 1 : 0;
        return exDef;
    }

    /**
     * Whether live streams may carry Audio Vivid sound: the device decodes it.
     */
    public static boolean isSupportAVSA4live() {
        return MediaCodecHelp.hasAudioVividDecode();
    }
}
