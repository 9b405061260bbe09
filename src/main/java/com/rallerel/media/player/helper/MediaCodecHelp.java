package com.rallerel.media.player.helper;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Range;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the device's decoders and screen can play: the hardware decoders per video format, their
 * performance class, HDR support, and the "hdts" capability string sent with play requests.
 * Decoder lookups read MediaCodecList once and keep the answer.
 */
public class MediaCodecHelp {

    public static final String AMIME_VIDEO_AVC = "video/avc";
    public static final String AMIME_VIDEO_HEVC = "video/hevc";
    private static final String AMIME_VIDEO_AV1 = "video/av01";
    private static final String AMIME_VIDEO_DOLBY_VISION = "video/dolby-vision";
    private static final String AMIME_AUDIO_VIVID = "audio/av3a";

    /** Performance classes: decodes 4K (UHD) or 2K/1440p (SHD), else 1080p (FHD) or less (HD). */
    public static final String UHD = "UHD";
    public static final String SHD = "SHD";
    private static final String FHD = "FHD";
    private static final String HD = "HD";

    /** Decoders that failed to be created or flushed during this process; the player skips them. */
    public static final List<String> sCreateCodecBlackList = new CopyOnWriteArrayList<>();
    public static final List<String> sFlushCodecBlackList = new CopyOnWriteArrayList<>();

    private static String sH264Decoder;
    private static String sH265Decoder;
    private static String sAV1Decoder;
    private static ArrayList<CodecPerformance> sPerformanceList;

    /**
     * One hardware decoder: its format, performance class, HDR profiles and top frame rates.
     */
    public static class CodecPerformance {
        public String name;
        public String mimeType;
        public String performance;
        /** HDR profiles as a suffix, e.g. "_HDR10_HLG", or "" without HDR. */
        public String hdr = "";
        /** HDR types as a bit set: 1 HDR10, 2 HLG, 4 HDR10+, 8 Dolby Vision. */
        public int shdrt;
        public String max_fps_1080p = "0";
        public String max_fps_4k = "0";
    }

    /**
     * What the display can show: HDR types, refresh rate and resolution.
     */
    public static class ScreenPerformance {
        public int sshdr;
        public String srpf = "0";
        public String srpll = "0";
        public String srplh = "0";
    }

    public static String getH264Decoder() {
        return getH264Decoder(false);
    }

    /**
     * The first hardware H.264 decoder's name, or "" when there is none. refresh reads the codec
     * list again.
     */
    public static synchronized String getH264Decoder(boolean refresh) {
        if (sH264Decoder == null || refresh) {
            sH264Decoder = findHardwareDecoder(AMIME_VIDEO_AVC);
        }
        return sH264Decoder;
    }

    public static synchronized String getH265Decoder(boolean refresh) {
        if (sH265Decoder == null || refresh) {
            sH265Decoder = findHardwareDecoder(AMIME_VIDEO_HEVC);
        }
        return sH265Decoder;
    }

    /**
     * The first AV1 decoder (hardware or software), or "" when there is none.
     */
    public static synchronized String getALLAV1Decoder(boolean refresh) {
        if (sAV1Decoder == null || refresh) {
            String name = "";
            for (MediaCodecInfo info : decoders()) {
                if (supports(info, AMIME_VIDEO_AV1)) {
                    name = info.getName();
                    break;
                }
            }
            sAV1Decoder = name;
        }
        return sAV1Decoder;
    }

    public static boolean hasAudioVividDecode() {
        for (MediaCodecInfo info : decoders()) {
            if (supports(info, AMIME_AUDIO_VIVID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hardware decoding capabilities, comma separated: "h264", "h265", "av1" and the HDR types of
     * the H.265 decoder ("hdr10", "hlg", "hdr10plus", "dv").
     */
    public static String getSupportHDST(Context context) {
        StringBuilder sb = new StringBuilder();
        if (!getH264Decoder().isEmpty()) {
            append(sb, "h264");
        }
        if (!getH265Decoder(false).isEmpty()) {
            append(sb, "h265");
        }
        if (!getALLAV1Decoder(false).isEmpty()) {
            append(sb, "av1");
        }
        int hdr = 0;
        for (CodecPerformance performance : getDecoderPerformanceList()) {
            if (AMIME_VIDEO_HEVC.equals(performance.mimeType)) {
                hdr |= performance.shdrt;
            }
        }
        if (!findHardwareDecoder(AMIME_VIDEO_DOLBY_VISION).isEmpty()) {
            hdr |= 8;
        }
        hdr &= getScreenPerformance(context).sshdr;
        if ((hdr & 1) != 0) append(sb, "hdr10");
        if ((hdr & 2) != 0) append(sb, "hlg");
        if ((hdr & 4) != 0) append(sb, "hdr10plus");
        if ((hdr & 8) != 0) append(sb, "dv");
        return sb.toString();
    }

    /**
     * The capabilities for the current play mode: mode 0 decodes in hardware and reports them all,
     * the software mode reports none.
     */
    public static String getSupportHDSTV3(Context context, int playMode) {
        return playMode == 0 ? getSupportHDST(context) : "";
    }

    public static String getSupportHDSTV3(Context context) {
        return getSupportHDSTV3(context, 0);
    }

    /**
     * The capabilities for the JBP (ad-free preview) source, which plays H.264 and H.265 only.
     */
    public static String getJBPSupportHDST(Context context) {
        StringBuilder sb = new StringBuilder();
        if (!getH264Decoder().isEmpty()) {
            append(sb, "h264");
        }
        if (!getH265Decoder(false).isEmpty()) {
            append(sb, "h265");
        }
        return sb.toString();
    }

    public static synchronized ArrayList<CodecPerformance> getDecoderPerformanceList() {
        if (sPerformanceList == null) {
            ArrayList<CodecPerformance> list = new ArrayList<>();
            for (MediaCodecInfo info : decoders()) {
                if (!isHardware(info)) {
                    continue;
                }
                for (String mime : new String[]{AMIME_VIDEO_AVC, AMIME_VIDEO_HEVC}) {
                    if (supports(info, mime)) {
                        list.add(measure(info, mime));
                    }
                }
            }
            sPerformanceList = list;
        }
        return sPerformanceList;
    }

    public static ScreenPerformance getScreenPerformance(Context context) {
        ScreenPerformance screen = new ScreenPerformance();
        if (context == null) {
            return screen;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm == null ? null : wm.getDefaultDisplay();
        if (display == null) {
            return screen;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        screen.srpf = String.valueOf(Math.round(display.getRefreshRate()));
        screen.srpll = String.valueOf(Math.min(metrics.widthPixels, metrics.heightPixels));
        screen.srplh = String.valueOf(Math.max(metrics.widthPixels, metrics.heightPixels));
        Display.HdrCapabilities hdr = display.getHdrCapabilities();
        if (hdr != null) {
            for (int type : hdr.getSupportedHdrTypes()) {
                if (type == Display.HdrCapabilities.HDR_TYPE_HDR10) screen.sshdr |= 1;
                if (type == Display.HdrCapabilities.HDR_TYPE_HLG) screen.sshdr |= 2;
                if (type == Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS) screen.sshdr |= 4;
                if (type == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) screen.sshdr |= 8;
            }
        }
        return screen;
    }

    private static CodecPerformance measure(MediaCodecInfo info, String mime) {
        CodecPerformance performance = new CodecPerformance();
        performance.name = info.getName();
        performance.mimeType = mime;
        MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(mime);
        MediaCodecInfo.VideoCapabilities video = caps.getVideoCapabilities();
        if (video != null) {
            if (video.isSizeSupported(3840, 2160)) {
                performance.performance = UHD;
            } else if (video.isSizeSupported(2560, 1440)) {
                performance.performance = SHD;
            } else if (video.isSizeSupported(1920, 1080)) {
                performance.performance = FHD;
            } else {
                performance.performance = HD;
            }
            performance.max_fps_1080p = maxFps(video, 1920, 1080);
            performance.max_fps_4k = maxFps(video, 3840, 2160);
        } else {
            performance.performance = HD;
        }
        if (AMIME_VIDEO_HEVC.equals(mime) && caps.profileLevels != null) {
            StringBuilder hdr = new StringBuilder();
            for (MediaCodecInfo.CodecProfileLevel level : caps.profileLevels) {
                if (level.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10 && (performance.shdrt & 1) == 0) {
                    performance.shdrt |= 1;
                    hdr.append("_HDR10");
                } else if (level.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10 && (performance.shdrt & 2) == 0) {
                    performance.shdrt |= 2;
                    hdr.append("_HLG");
                } else if (level.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10Plus && (performance.shdrt & 4) == 0) {
                    performance.shdrt |= 4;
                    hdr.append("_HDR10PLUS");
                }
            }
            performance.hdr = hdr.toString();
        }
        return performance;
    }

    private static String maxFps(MediaCodecInfo.VideoCapabilities video, int width, int height) {
        try {
            if (!video.isSizeSupported(width, height)) {
                return "0";
            }
            Range<Double> rates = video.getSupportedFrameRatesFor(width, height);
            return String.valueOf(rates.getUpper().intValue());
        } catch (IllegalArgumentException e) {
            return "0";
        }
    }

    private static String findHardwareDecoder(String mime) {
        for (MediaCodecInfo info : decoders()) {
            if (isHardware(info) && supports(info, mime)) {
                return info.getName();
            }
        }
        return "";
    }

    private static List<MediaCodecInfo> decoders() {
        List<MediaCodecInfo> result = new ArrayList<>();
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                if (!info.isEncoder()) {
                    result.add(info);
                }
            }
        } catch (RuntimeException e) {
            // no codec service: no decoder
        }
        return result;
    }

    private static boolean supports(MediaCodecInfo info, String mime) {
        for (String type : info.getSupportedTypes()) {
            if (type.equalsIgnoreCase(mime)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isHardware(MediaCodecInfo info) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return info.isHardwareAccelerated();
        }
        String name = info.getName().toLowerCase();
        return !name.startsWith("omx.google.") && !name.startsWith("c2.android.");
    }

    private static void append(StringBuilder sb, String value) {
        if (sb.length() > 0) {
            sb.append(',');
        }
        sb.append(value);
    }
}
