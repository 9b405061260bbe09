/*
 * Collects device facts for reports: the app version, the OS version, the CPU chip name and chip
 * vendor, and support flags for oplus video features. Each value is cached in a public static
 * field, so later calls skip the lookup. The chip name comes from getCpuChip, which tries the
 * Harmony chip type, then a platform lookup on API 31 and later or the /proc/cpuinfo parser
 * getCpuChipFromProc, and finally a display-name fallback. chipManufacturer and chipState are set
 * as side effects of that path, so the chip query methods run getCpuChip first. isOppoHdr stays
 * false until initOppoHdr has run.
 */
package com.rallerel.media.report.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.paramcheck.FileIoUtils;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.utils.AndroidOSUtils;
import com.rallerel.media.utils.HarmonyUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class DeviceInfo {
    public static String appVersion;
    public static String osVersion;
    /**
     * Each feature flag uses -1 for not yet queried, 1 for supported and 0 for not supported; the
     * matching has method fills it on its first successful query.
     */
    public static int srSupport = -1;
    public static int osieSupport = -1;
    /**
     * Written only inside the synchronized getCpuChip; volatile lets unsynchronized readers see
     * the cached name.
     */
    public static volatile String cpuChip;
    public static volatile String chipManufacturer;
    /**
     * Stays at its current value, possibly -1, when getCpuChip catches an exception after setting
     * cpuChip to "unknown_err".
     */
    public static volatile int chipState = -1; // -1 unknown, 1 ok, 0 may be nok
    public static int hdr10Support = -1;
    public static int hdr10PlusSupport = -1;
    public static int hdrVividSupport = -1;
    public static int dolbyVisionSupport = -1;
    public static int oppoHdrSupport = -1; // HDR10 or HDR10+ support on an oppo device

    //get App version
    public static String getAppVersion(Context context) {
        // Only a real versionName is cached. A null context, a failed package lookup or a null
        // versionName returns "1.0" without caching, so the next call tries again.
        if (appVersion == null) {
            if (context == null) {
                return "1.0";
            }
            try {
                PackageInfo packageInfo;
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.GET_CONFIGURATIONS);
                appVersion = packageInfo.versionName;

            } catch (Exception e1) {
                return "1.0";
            }
            if (appVersion == null) {
                return "1.0";
            }
        }
        return appVersion;
    }

    /**
     * 获取CPU类型
     */
    public static synchronized String getCpuChip() {
        try {
            // The lookup runs only while cpuChip is null; because the method is synchronized,
            // concurrent first callers wait and then all see the same cached name.
            if (cpuChip == null) {
                if (HarmonyUtils.isHarmonyOs()) {
                    cpuChip = HarmonyUtils.getHarmonyChiptype();
                    if (cpuChip == null) {
                        // A Harmony device with no Harmony chip type falls back to the same
                        // platform-or-/proc choice that other devices use.
                        cpuChip = BuildHelper.isApi31_AndroidSOrLater()? AndroidOSUtils.getCPUChipMod() : getCpuChipFromProc();
                    }
                } else {
                    cpuChip = BuildHelper.isApi31_AndroidSOrLater()? AndroidOSUtils.getCPUChipMod() : getCpuChipFromProc();
                }
                // Reached only when every primary source gave nothing. The display name is used
                // instead, and chipState becomes 0 below rather than 1.
                if (cpuChip == null) {
                    String tmpCpuChip = AndroidOSUtils.getCPUChipMod4Display();
                    cpuChip = tmpCpuChip;
                    String chipTmp = "";
                    try {
                        // chipTmp is lower-cased with spaces removed. If normalising throws,
                        // chipTmp stays "" and the vendor falls to the "ncm" branch.
                        chipTmp = StringUtil.removeSpace(StringUtil.safeToLowerCase(cpuChip));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For "ncpu", the name becomes "unknown_" plus the second dot-separated part
                    // of the H.264 decoder name. For example, "OMX.abc.h264.decoder" gives
                    // "unknown_abc". With fewer than two dots the name stays "unknown_".
                    if (chipTmp.equalsIgnoreCase("ncpu")) {
                        cpuChip = "unknown_";
                        final String codec = MediaCodecHelp.getH264Decoder();
                        int idx = codec.indexOf(".");

                        if (idx > 0) {
                            String right = codec.substring(idx + 1);
                            final int dotIdx = right.indexOf(".");
                            if (dotIdx > 0) {
                                cpuChip += right.substring(0, dotIdx);
                            }
                        }

                    } else if (chipTmp.contains("kirin")) {
                        final String prefix = "hisilicon_";
                        chipManufacturer = prefix + "ncm";
                        int idx = chipTmp.indexOf("kirin");
                        if (chipTmp.length() > idx) {
                            // Keeps the normalised text from "kirin" on, so "HiSilicon Kirin 990"
                            // becomes "kirin990".
                            cpuChip = chipTmp.substring(idx);
                        }
                    } else {
                        chipManufacturer = "ncm";
                    }
                    chipState = 0;
                } else {
                    chipState = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            cpuChip = "unknown_err";
        }

        return cpuChip;
    }

    /**
     * 针对api31以下的设备，读取cpu的hardware参数
     */
    public static synchronized String getCpuChipFromProc() {
        // Returns the value of the first "Hardware : value" line in /proc/cpuinfo, reshaped per
        // vendor, and sets chipManufacturer for the recognised vendors. It returns null when no
        // such line exists or the read fails.
        String result = null;
        BufferedReader cpu_reader = null;
        try {
            cpu_reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/cpuinfo")), 1000);
            String line;
            Matcher matcher;
            while ((line = cpu_reader.readLine()) != null) {
                DebugLog.i("theo", "chip:" + line);
                matcher = Pattern.compile("Hardware\\s+\\:\\s*(.*)").matcher(line);
                if (matcher.find()) {
                    // result starts as the raw value after the colon. The vendor branches below
                    // may replace it with a piece of chipTmp, which is lower-cased with spaces
                    // removed.
                    result = matcher.group(1);

                    //chipManufacturer
                    String chipTmp = "";
                    try {
                        chipTmp = StringUtil.removeSpace(StringUtil.safeToLowerCase(result));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 解析chipManufacturer
                    if (chipTmp.contains("qualcomm")) {
                        final String prefix = "Qualcomm_";
                        String vd = "ci";
                        if (chipTmp.contains("qualcommtechnologies,inc")) {
                            if (chipTmp.startsWith("qualcommtechnologies,inc")) {
                                // "qualcommtechnologies,inc" is 24 characters, so "Qualcomm
                                // Technologies, Inc SDM845" yields "sdm845". A tail containing
                                // none of sm, apq, sdm or sda gets the "sdm_" prefix.
                                if (chipTmp.length() > 24) {
                                    result = chipTmp.substring(24);
                                    if (!result.contains("sm") && !result.contains("apq") && !result.contains("sdm") && !result.contains("sda")) {
                                        result = "sdm_" + result;
                                    }
                                }
                            } else {
                                // When the vendor text does not start the string, the name is the
                                // text from the first "sm" after ",inc".
                                int idx = chipTmp.indexOf(",inc");
                                if (idx > 0) {
                                    chipTmp = chipTmp.substring(idx);
                                    idx = chipTmp.indexOf("sm");
                                    // If no "sm" follows ",inc", result keeps the raw Hardware
                                    // value.
                                    if (idx >= 0) {
                                        result = chipTmp.substring(idx);
                                    }
                                }
                            }
                        } else if (chipTmp.startsWith("qualcomm") && chipTmp.length() > 8) {
                            // Drops the 8-character "qualcomm", so "Qualcomm MSM8974" yields
                            // "msm8974".
                            result = chipTmp.substring(8);
                        }
                        // A tail such as ".msm8998" is cut from its first "sm", giving "sm8998".
                        if (result.startsWith(".msm")) {
                            int idx = result.indexOf("sm");
                            result = result.substring(idx);
                        }
                        chipManufacturer = prefix + vd;
                    } else if (chipTmp.contains("kirin")) {
                        final String prefix = "hisilicon_";
                        String vd = "ci";
                        // Each prefix (vendor, hisilicon, huawei) is cut so the name starts at
                        // "kirin". Other strings containing kirin keep the raw value.
                        if (chipTmp.startsWith("vendorkirin")) {
                            if (chipTmp.length() > 6) {
                                result = chipTmp.substring(6);
                            }
                        } else if (chipTmp.startsWith("hisiliconkirin")) {
                            if (chipTmp.length() > 9) {
                                result = chipTmp.substring(9);
                            }
                        } else if (chipTmp.startsWith("huaweikirin")) {
                            if (chipTmp.length() > 6) {
                                result = chipTmp.substring(6);
                            }
                        }
                        chipManufacturer = prefix + vd;
                    } else if (chipTmp.contains("samsung")) {
                        final String prefix = "Samsung_";
                        String vd = "ci";
                        // This branch drops a fixed 23-character prefix; "samsungexy" drops
                        // "samsung", so "Samsung Exynos 9810" yields "exynos9810".
                        if (chipTmp.startsWith("samsungtech")) {
                            if (chipTmp.length() > 23) {
                                result = chipTmp.substring(23);
                            }
                        } else if (chipTmp.startsWith("samsungexy")) {
                            if (chipTmp.length() > 7) {
                                result = chipTmp.substring(7);
                            }
                        } else if (chipTmp.contains("samsungexynos")) {
                            final int exynos = chipTmp.indexOf("exynos");
                            final int basedon = chipTmp.indexOf("basedon");
                            // Both markers must sit past index 0. The name becomes the text from
                            // "exynos" to the end, then "_", then the text before "basedon".
                            if (exynos > 0 && basedon > 0) {
                                String chip = chipTmp.substring(0, basedon);
                                result = chipTmp.substring(exynos) + "_" + chip;
                            }
                        } else if (chipTmp.contains("basedon")) {
                            chipTmp = chipTmp.substring(chipTmp.indexOf("basedon"));
                            // Skips the 7 characters of "basedon", keeping what follows it.
                            result = chipTmp.substring(7);
                        }
                        chipManufacturer = prefix + vd;
                    } else if (chipTmp.contains("unisoc")) {
                        final String prefix = "unisoc_";
                        String vd = "ci";
                        if (chipTmp.startsWith("unisoc")) {
                            if (chipTmp.length() > 6) {
                                result = chipTmp.substring(6);
                            }
                        } else if (chipTmp.endsWith("unisoc")) {
                            // Removes the trailing "unisoc" and the one character before it, so
                            // "t606_unisoc" yields "t606".
                            if (chipTmp.length() > 7) {
                                result = chipTmp.substring(0, chipTmp.length() - 7);
                            }
                        } else {
                            // "unisoc" in the middle: manufacturer stays unset
                            return result;
                        }
                        chipManufacturer = prefix + vd;
                    } else if (chipTmp.startsWith("mt")) {
                        // A Hardware value starting with "mt" keeps its raw text; only the vendor
                        // is set.
                        final String prefix = "Mediatek_";
                        String vd = "ci";
                        chipManufacturer = prefix + vd;
                    }
                    // Parsing stops at the first Hardware line; the finally block still closes the
                    // reader on this return.
                    return result;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileIoUtils.closeQuietly(cpu_reader);
        }
        return result;
    }

    public static boolean isCpuChipKnown() {
        // Runs the chip lookup on first use. The result is true only when a primary source, not
        // the display fallback, supplied the name.
        if (chipState == -1) {
            getCpuChip();
        }

        return chipState == 1;
    }

    /**
     * 获取设备厂商
     */
    public static String getManufacturer() {
        return AndroidOSUtils.getMf();
    }

    /**
     * 获取系统版本
     */
    public static String getOsVersion() {
        if (osVersion == null) {
            // Cached after the first call. Harmony devices report "ohos_" followed by the Harmony
            // version.
            osVersion = HarmonyUtils.isHarmonyOs() ? "ohos_" + HarmonyUtils.getHarmonyVersion() : AndroidOSUtils.getAndroidMfOSVersion();
        }
        return osVersion;
    }

    /**
     * 获取设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取系统发行版本
     */
    public static String getReleaseVersion() {
        String str = Build.VERSION.RELEASE;
        if (str == null) {
            return "UNKNOWN";
        }
        return str;
    }

    /**
     * 获取SDK版本
     */
    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * 获取CPU品牌
     */
    public static String getChipManufacturer() {
        // android s
        if (BuildHelper.isApi31_AndroidSOrLater()) {
            // From API 31, the vendor comes straight from the platform on every call and neither
            // chipManufacturer nor the chip lookup is used.
            return AndroidOSUtils.getCPUChipMf();
        }
        if (chipState == -1) {
            getCpuChip();
        }
        // "n" means no vendor was parsed, for example an unrecognised Hardware value or an empty
        // /proc result.
        return chipManufacturer != null ? chipManufacturer : "n";
    }

    /**
     * 获取包名
     */
    public static String getPackageName(Context context) {
        if (context == null)
            return "";

        return context.getPackageName();
    }

    /**
     * Get HDR10 HDR10PLUS HDRVIVID Dolby Vision support and OPPO check
     */

    public static boolean hasDolbyVision(Context context) {
        // The feature query is cached, but the OPPO check runs on every call. A null context
        // throws inside the try, leaves the flag at -1 and returns false, so a later call queries
        // again. The three HDR methods below follow the same pattern.
        try {
            if (dolbyVisionSupport < 0) {
                dolbyVisionSupport = context.getPackageManager().hasSystemFeature("oplus.video.DolbyVision_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dolbyVisionSupport == 1 && AndroidOSUtils.isOppo();
    }

    public static boolean hasHdr10(Context context) {
        try {
            if (hdr10Support < 0) {
                hdr10Support = context.getPackageManager().hasSystemFeature("oplus.video.hdr10_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hdr10Support == 1 && AndroidOSUtils.isOppo();
    }

    public static boolean hasHdr10Plus(Context context) {
        try {
            if (hdr10PlusSupport < 0) {
                hdr10PlusSupport = context.getPackageManager().hasSystemFeature("oplus.video.hdr10plus_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hdr10PlusSupport == 1 && AndroidOSUtils.isOppo();
    }

    public static boolean hasHdrVivid(Context context) {
        try {
            if (hdrVividSupport < 0) {
                hdrVividSupport = context.getPackageManager().hasSystemFeature("oplus.video.hdrvivid_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hdrVividSupport == 1 && AndroidOSUtils.isOppo();
    }

    /**
     * Get OSIE support of the device
     */
    public static boolean hasOsie(Context context) {
        // Unlike the HDR checks, the OSIE and SR results do not require an OPPO device.
        try {
            if (osieSupport < 0) {
                osieSupport = context.getPackageManager().hasSystemFeature("oplus.software.video.osie_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return osieSupport == 1;
    }

    /**
     * Get SR support of the device
     */
    public static boolean hasSr(Context context) {
        try {
            if (srSupport < 0) {
                srSupport = context.getPackageManager().hasSystemFeature("oplus.software.video.sr_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return srSupport == 1;
    }

    /**
     * Init the static field oppoHdrSupport
     */
    public static void initOppoHdr(Context context) {
        // Computed once; a null context makes both HDR checks false, which stores 0 permanently.
        if (oppoHdrSupport < 0) {
            oppoHdrSupport = AndroidOSUtils.isOppo() && (hasHdr10(context) || hasHdr10Plus(context)) ? 1 : 0;
        }
    }

    public static boolean isOppoHdr() {
        // Reads only the flag stored by initOppoHdr, so it is false before that call.
        return oppoHdrSupport == 1;
    }

    /**
     * 是否是麒麟
     */
    public static boolean isKirinChip() {
        String mf = DeviceInfo.getChipManufacturer();
        String chip = DeviceInfo.getCpuChip();

        // The vendor match is case-sensitive. "hisi" catches the "hisilicon_" vendors set by the
        // chip lookup, and the chip name is checked for kirin as well.
        if (mf.contains("kirin") || mf.contains("hisi") || chip.contains("kirin")) {
            return true;
        }

        return false;
    }

    /**
     * 是否是三星
     */
    public static boolean isSamsungChip() {
        String mf = DeviceInfo.getChipManufacturer();
        String chip = DeviceInfo.getCpuChip();

        // "Samsung" matches the "Samsung_" vendor set by the /proc parser; the chip-name check
        // covers one specific model string.
        if (mf.contains("Samsung") || chip.contains("s5e9945")) {
            return true;
        }

        return false;
    }
}
