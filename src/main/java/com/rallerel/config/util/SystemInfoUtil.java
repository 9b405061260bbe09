/*
 * Collects device facts for playback setup: app version, CPU maker and model, MAC address, OS
 * versions, and per-device video feature flags. Most results are computed once and cached in
 * static fields, with -1 meaning not yet computed, so later calls return the first answer.
 * getCPUChipMod is the only code that fills the chip cache and validity flag; getCPUChipMf and
 * getChipModValid call it first when the flag is still -1. isMGTVPrivateHDRSupport returns true
 * only after updateMGTVPrivateHDRSupport has run and found both the isOppo check and one HDR10
 * feature true.
 */
package com.rallerel.config.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.utils.AndroidOSUtils;
import com.rallerel.media.utils.HarmonyUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取系统相关的信息
 *
 */
public class SystemInfoUtil {
    private static final int MAX_DEVICEID_LENGTH = 16;
    private static String deviceID;

    /**
     * Maker string set as a side effect of getChipModFromCpuInfo or the fallback in getCPUChipMod;
     * it stays null when the model comes straight from a platform call.
     */
    private static volatile String sChipMf;
    private static volatile String sChipMod;
    /**
     * Tri-state: -1 before getCPUChipMod has settled a value, 1 when a platform or cpuinfo lookup
     * gave a model, 0 when the display fallback was used.
     */
    private static volatile int isChipModValid = -1;

    /**
     * Shared cache for getAppVersion and getVersionName; whichever fills it first decides what
     * both return later.
     */
    private static String mVersionName;

    /**
     * Each flag below is -1 until its query succeeds, then 0 or 1; a failed query, such as with a
     * null context, leaves -1 so the next call tries again.
     */
    private static int isOsieSuppport = -1;
    private static int isSrSuppport = -1;
    private static int isHDR10Support = -1;
    private static int isHDR10plusSupport = -1;
    private static int isDolbyVisionSupport = -1;
    private static int isHDRVividSupport = -1;
    private static int isMGTVPrivateHDRSupport = -1;

    private static String mMfOSVersion;

    /**
     * 获取app的版本名称
     *
     * @param context
     * @return
     */
    public static String getAppVersion(Context context) {

        // Caches only a non-null name; a null context, a null versionName or any lookup failure
        // returns "1.0" without caching, so later calls retry.
        if (mVersionName == null) {
            if (context == null) {
                return "1.0";
            }
            try {
                PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                mVersionName = pkg.versionName;
                if (mVersionName == null) {
                    return "1.0";
                }
            } catch (Exception e) {
                return "1.0";
            }
        }
        return mVersionName;
    }

    /**
     * 获取cpu的厂商
     *
     * @return
     */
    public static String getCPUChipMf() {
        String result;
        // On API 31 and later the maker comes straight from AndroidOSUtils and sChipMf is not
        // read.
        if (BuildHelper.isApi31_AndroidSOrLater()) {
            result = AndroidOSUtils.getCPUChipMf();
        } else {
            // 调一次方法来保证sChipMf有值
            if (isChipModValid == -1) {
                getCPUChipMod();
            }
            // Even after getCPUChipMod has run, sChipMf can be null when the model came from a
            // platform call, so "n" is returned then.
            result = (sChipMf != null) ? sChipMf : "n";
        }
        return result;
    }

    /**
     * 获取cpu的型号
     *
     * @return
     */
    public static synchronized String getCPUChipMod() {
        try {
            // The whole lookup runs only while sChipMod is null; any value set below, including
            // "unknown_err", is returned unchanged on later calls.
            if (sChipMod == null) {
                // On the HarmonyUtils path its chip type wins; only when that is null does it fall
                // back to the same API-level choice used for other systems.
                if (HarmonyUtils.isHarmonyOs()) {
                    sChipMod = HarmonyUtils.getHarmonyChiptype();
                    if (sChipMod == null) {
                        if (BuildHelper.isApi31_AndroidSOrLater()) {
                            sChipMod = AndroidOSUtils.getCPUChipMod();
                        } else {
                            sChipMod = getChipModFromCpuInfo();
                        }
                    }
                } else {
                    if (BuildHelper.isApi31_AndroidSOrLater()) {
                        sChipMod = AndroidOSUtils.getCPUChipMod();
                    } else {
                        sChipMod = getChipModFromCpuInfo();
                    }
                }
                // 上面的函数都没有取到mod时的兜底逻辑
                if (sChipMod == null) {
                    // Fallback when no lookup found a model: the display name is lowercased with
                    // spaces removed into tmp for matching, while sChipMod keeps the raw display
                    // value unless replaced below.
                    sChipMod = AndroidOSUtils.getCPUChipMod4Display();
                    String tmp = "";
                    try {
                        tmp = StringUtil.removeSpace(StringUtil.safeToLowerCase(sChipMod));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For "ncpu" the model is built from the H264 decoder name: the text between
                    // its first and second dots is appended to "unknown_". Example: a decoder
                    // named "OMX.abc.h264" gives pos 3, newStr "abc.h264", pos 3, so sChipMod
                    // becomes "unknown_abc". With fewer than two dots it stays "unknown_".
                    if (tmp.equalsIgnoreCase("ncpu")) {
                        String defaultName = "unknown_";
                        sChipMod = defaultName;

                        // 取convertName的值
                        String convertName = MediaCodecHelp.getH264Decoder();
                        int pos = convertName.indexOf(".");
                        if (pos > 0) {
                            String newStr = convertName.substring(pos + 1);
                            pos = newStr.indexOf(".");
                            if (pos > 0) {
                                newStr = newStr.substring(0, pos);
                                sChipMod = defaultName + newStr;
                            }
                        }
                        isChipModValid = 0;
                    } else {
                        // A "kirin" display name keeps everything from "kirin" onward as the
                        // model, e.g. tmp "abckirin990" becomes "kirin990".
                        if (tmp.contains("kirin")) {
                            sChipMf = new StringBuilder("hisilicon_").append("ncm").toString();
                            int ii = tmp.indexOf("kirin");
                            if (tmp.length() > ii) {
                                String newStr = tmp.substring(ii);
                                sChipMod = newStr;
                            }
                        } else {
                            sChipMf = "ncm";
                        }
                        isChipModValid = 0;
                    }
                } else {
                    // Only this branch marks the model as valid, because it came from a platform
                    // call or cpuinfo rather than the display fallback.
                    isChipModValid = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Sets a non-null model so later calls stop retrying; isChipModValid may still be -1
            // here, so getChipModValid will call back in and get this cached value.
            sChipMod = "unknown_err";

        }
        return sChipMod;
    }

    /**
     * 从cpu info中获取芯片型号
     *
     * @return
     */
    private synchronized static String getChipModFromCpuInfo() {
        // Returns the value after "Hardware:" from the first matching cpuinfo line, trimmed per
        // vendor below, and sets sChipMf as a side effect; returns null when no such line exists
        // or reading fails.
        String hardWdare = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/cpuinfo")), 1000);
            String read = "";
            while ((read = reader.readLine()) != null) {
                Pattern pattern = Pattern.compile("Hardware\\s+\\:\\s*(.*)");
                Matcher matcher = pattern.matcher(read);
                if (matcher.find()) {
                    hardWdare = matcher.group(1);
                    String tmp = "";
                    try {
                        // All prefix checks below use tmp, the lowercased value without spaces;
                        // hardWdare keeps the raw text unless a branch assigns a trimmed tmp.
                        tmp = StringUtil.removeSpace(StringUtil.safeToLowerCase(hardWdare));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (tmp.contains("qualcomm")) {
                        // 这个内容里通常会带Qualcomm，这里把Qualcomm截取掉
                        if (tmp.contains("qualcommtechnologies,inc")) {
                            // The prefix "qualcommtechnologies,inc" is 24 characters, so
                            // substring(24) keeps what follows. Example:
                            // "qualcommtechnologies,incsm8250" gives "sm8250";
                            // "qualcommtechnologies,inc8998" has none of sm, apq, sdm, sda and
                            // becomes "sdm_8998".
                            if (tmp.startsWith("qualcommtechnologies,inc")) {
                                if (tmp.length() > 24) {
                                    tmp = tmp.substring(24);
                                    hardWdare = tmp;
                                    if (!tmp.contains("sm") && !tmp.contains("apq") && !tmp.contains("sdm") && !tmp.contains("sda")) {
                                        // 没有sm、apq、sdm、sda时加上sdm_前缀
                                        hardWdare = "sdm_" + tmp;
                                    }
                                }
                            } else {
                                // When the company text sits mid-string, the model is taken from
                                // the first "sm" after ",inc"; without one hardWdare keeps the raw
                                // line value.
                                int ii = tmp.indexOf(",inc");
                                if (ii > 0) {
                                    tmp = tmp.substring(ii);
                                    ii = tmp.indexOf("sm");
                                    if (ii >= 0) {
                                        tmp = tmp.substring(ii);
                                        hardWdare = tmp;
                                    }
                                }
                            }
                        } else {
                            if (tmp.startsWith("qualcomm")) {
                                if (tmp.length() > 8) {
                                    tmp = tmp.substring(8);
                                    hardWdare = tmp;
                                }
                            }
                        }

                        // A value such as ".msm8996" is cut at the first "sm", index 2, giving
                        // "sm8996".
                        if (hardWdare.startsWith(".msm")) {
                            int ii = hardWdare.indexOf("sm");
                            tmp = hardWdare.substring(ii);
                            hardWdare = tmp;
                        }
                        sChipMf = "Qualcomm_ci";
                        break;
                    } else if (tmp.contains("kirin")) {
                        // 若是华为芯片，一般去掉前面的：vendorkirin
                        if (tmp.startsWith("vendorkirin")) {
                            // Strips the leading word so the result starts at "kirin": "vendor"
                            // and "huawei" are 6 characters, "hisilicon" is 9. Example:
                            // "hisiliconkirin980" becomes "kirin980".
                            if (tmp.length() > 6) {
                                tmp = tmp.substring(6);
                                hardWdare = tmp;
                            }
                        } else {
                            if (tmp.startsWith("hisiliconkirin")) {
                                if (tmp.length() > 9) {
                                    tmp = tmp.substring(9);
                                    hardWdare = tmp;
                                }
                            } else if (tmp.startsWith("huaweikirin")) {
                                if (tmp.length() > 6) {
                                    tmp = tmp.substring(6);
                                    hardWdare = tmp;
                                }
                            }
                        }
                        sChipMf = "hisilicon_ci";
                        break;
                    } else if (tmp.contains("samsung")) {
                        // 若是三星芯片，一般去掉前面的：samsungtech
                        if (tmp.startsWith("samsungtech")) {
                            if (tmp.length() > 23) {
                                tmp = tmp.substring(23);
                                hardWdare = tmp;
                            }
                        } else {
                            if (tmp.startsWith("samsungexy")) {
                                // Dropping the 7 characters of "samsung" leaves the text starting
                                // at "exy".
                                if (tmp.length() > 7) {
                                    tmp = tmp.substring(7);
                                    hardWdare = tmp;
                                }
                            } else if (tmp.contains("samsungexynos")) {
                                // Moves the part before "basedon" to the end. Example:
                                // "samsungexynos990basedon" has pos 7 and basePos 16, so start is
                                // "samsungexynos990" and the result is
                                // "exynos990basedon_samsungexynos990".
                                int pos = tmp.indexOf("exynos");
                                int basePos = tmp.indexOf("basedon");
                                if (pos > 0 && basePos > 0) {
                                    String start = tmp.substring(0, basePos);
                                    tmp = tmp.substring(pos);
                                    hardWdare = tmp + "_" + start;
                                }
                            } else if (tmp.contains("basedon")) {
                                // Keeps only the text after "basedon", whose 7 characters
                                // substring(7) removes.
                                int pos = tmp.indexOf("basedon");
                                tmp = tmp.substring(pos);
                                tmp = tmp.substring(7);
                                hardWdare = tmp;
                            }
                        }
                        // Unlike the branches above there is no break here, but the break after
                        // the if-chain still stops the loop.
                        sChipMf = "Samsung_ci";
                    } else if (tmp.contains("unisoc")) {
                        // 紫光展锐芯片
                        if (tmp.startsWith("unisoc")) {
                            // A leading "unisoc" (6 characters) is stripped; a trailing one is
                            // removed together with the one character before it. Example:
                            // "t618-unisoc" has length 11, so substring(0, 4) gives "t618".
                            if (tmp.length() > 6) {
                                tmp = tmp.substring(6);
                                hardWdare = tmp;
                            }
                            sChipMf = "unisoc_ci";
                        } else if (tmp.endsWith("unisoc")) {
                            if (tmp.length() > 7) {
                                tmp = tmp.substring(0, tmp.length() - 7);
                                hardWdare = tmp;
                            }
                            sChipMf = "unisoc_ci";
                        }
                    } else if (tmp.startsWith("mt")) {
                        sChipMf = "Mediatek_ci";
                    }
                    // 只处理第一条Hardware信息
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, so the cpuinfo reader is closed after a match, at end of file or
            // on error.
            SafeUtil.safeClose(reader);
        }

        return hardWdare;
    }

    /**
     * Returns true only when isChipModValid is 1, so the display fallback and the error path both
     * give false.
     */
    public static boolean getChipModValid() {
        // 调一次方法来保证isChipModValid有值
        if (isChipModValid == -1) {
            getCPUChipMod();
        }
        return isChipModValid == 1;
    }

    /**
     * 获取到mac地址
     *
     * @return
     */
    private static String getMac() {

        // Reads the wlan0 address file through a shell "cat" process and returns the first line
        // trimmed, or null when there is no output or the read fails.
        String macSerial = null;
        LineNumberReader input = null;
        Process pp = null;
        try {
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            input = new LineNumberReader(new InputStreamReader(pp.getInputStream()));
            String line = "";
            while (line != null) {
                try {
                    line = input.readLine();
                    if (line != null) {
                        macSerial = line.trim();
                        break;
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            SafeUtil.safeClose(input);
            if (pp != null) {
                // The process is destroyed after its output is closed so it does not outlive the
                // call.
                pp.destroy();
            }
        }
        return macSerial;
    }

    /**
     * 获取设备的mac地址
     *
     * @param context
     * @return
     */
    public static String getMacAddress(Context context) {
        // Uses the WifiManager address first and falls back to the shell read when that address is
        // empty; the result can be null from getMac, and any exception, such as a null WifiInfo,
        // yields "".
        try {
            if (context == null) {
                return getMac();
            }

            WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            String mac = wifiInfo.getMacAddress();
            if (!TextUtils.isEmpty(mac)) {
                return mac;
            }
            return getMac();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取手机的厂商
     *
     * @return
     */
    public static String getMf() {
        return AndroidOSUtils.getMf();
    }

    /**
     * 获取厂商系统版本，鸿蒙系统带ohos_前缀
     *
     * @return
     */
    public static String getMfOSVersion() {
        // Computed once; on HarmonyUtils systems the version gets an "ohos_" prefix, for example
        // "ohos_" followed by HarmonyUtils.getHarmonyVersion().
        if (mMfOSVersion == null) {
            mMfOSVersion = HarmonyUtils.isHarmonyOs() ? "ohos_" + HarmonyUtils.getHarmonyVersion()
                    : AndroidOSUtils.getAndroidMfOSVersion();
        }
        return mMfOSVersion;
    }

    /**
     * 获取手机的具体型号
     *
     * @return
     */
    public static String getModel() {
        return Build.MODEL;

    }

    /**
     * 获取Android系统版本
     *
     * @return
     */
    public static String getOsVersion() {
        String version = Build.VERSION.RELEASE;
        if (version == null) {
            return "UNKNOWN";
        }
        return version;
    }

    /**
     * 获取包名
     *
     * @param context 上下文环境
     * @return 包名
     */
    public static String getPackageName(Context context) {
        if (context == null) {
            return "";
        }
        return context.getPackageName();
    }

    /**
     * 获取sdk版本号
     *
     * @return
     */
    public static String getSDKInt() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * 获取版本名称
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // Unlike getAppVersion this caches and returns a null versionName as is; a null context
        // makes the lookup throw inside the try, so "1.0" is returned.
        if (mVersionName == null) {
            try {
                PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                mVersionName = pkg.versionName;
            } catch (Exception e) {
                return "1.0";
            }
        }
        return mVersionName;
    }

    /**
     * 判断OPPO手机是否打开杜比
     *
     * @param context
     * @return
     */
    public static boolean isDolbyVisionSupport(Context context) {
        try {
            // The feature query is cached, but the isOppo check is evaluated on every call and
            // must also be true for the result.
            if (isDolbyVisionSupport < 0) {
                isDolbyVisionSupport = context.getPackageManager().hasSystemFeature("oplus.video.DolbyVision_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (isDolbyVisionSupport == 1) && AndroidOSUtils.isOppo();
    }

    /**
     * 判断OPPO手机是否打开HDR10
     *
     * @param context
     * @return
     */
    public static boolean isHDR10Support(Context context) {
        try {
            // Same pattern: cached feature flag combined with a fresh isOppo check;
            // updateMGTVPrivateHDRSupport reads this result.
            if (isHDR10Support < 0) {
                isHDR10Support = context.getPackageManager().hasSystemFeature("oplus.video.hdr10_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (isHDR10Support == 1) && AndroidOSUtils.isOppo();
    }

    /**
     * 判断OPPO手机是否打开HDR10+
     *
     * @param context
     * @return
     */
    public static boolean isHDR10plusSupport(Context context) {
        try {
            // Cached like isHDR10Support and likewise needs the isOppo check to pass.
            if (isHDR10plusSupport < 0) {
                isHDR10plusSupport = context.getPackageManager().hasSystemFeature("oplus.video.hdr10plus_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (isHDR10plusSupport == 1) && AndroidOSUtils.isOppo();
    }

    /**
     * 判断OPPO手机是否打开HDR Vivid
     *
     * @param context
     * @return
     */
    public static boolean isHDRVividSupport(Context context) {
        try {
            // Same caching pattern, and the result also depends on AndroidOSUtils.isOppo().
            if (isHDRVividSupport < 0) {
                isHDRVividSupport = context.getPackageManager().hasSystemFeature("oplus.video.hdrvivid_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (isHDRVividSupport == 1) && AndroidOSUtils.isOppo();
    }

    /**
     * Matching is case-sensitive on "kirin" and "hisi"; a maker of "hisilicon_ci" or
     * "hisilicon_ncm" from getCPUChipMod matches, while on API 31 and later the maker string comes
     * from AndroidOSUtils.
     */
    public static boolean isKirinChip() {
        String chipMf = SystemInfoUtil.getCPUChipMf();
        String chipMod = SystemInfoUtil.getCPUChipMod();
        boolean contain = chipMf.contains("kirin") ||
                chipMf.contains("hisi") ||
                chipMod.contains("kirin");
        return contain;
    }

    /**
     * 判断OPPO手机是否符合MGTV自定义HDR协议
     *
     * @return
     */
    public static boolean isMGTVPrivateHDRSupport() {
        // Stays false until updateMGTVPrivateHDRSupport has run, because the flag starts at -1.
        return (isMGTVPrivateHDRSupport == 1);
    }

    /**
     * 判断OPPO手机是否支持osie
     *
     * @param context
     * @return
     */
    public static boolean isOsieSupport(Context context) {
        try {
            // Unlike the HDR checks, this result does not also require AndroidOSUtils.isOppo().
            if (isOsieSuppport < 0) {
                isOsieSuppport = context.getPackageManager().hasSystemFeature("oplus.software.video.osie_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOsieSuppport == 1;
    }


    /**
     * 判断OPPO手机是否打开超分
     *
     * @param context
     * @return
     */
    public static boolean isSrSupport(Context context) {
        try {
            // Cached once when the query succeeds and, like isOsieSupport, returned without an
            // isOppo check.
            if (isSrSuppport < 0) {
                isSrSuppport = context.getPackageManager().hasSystemFeature("oplus.software.video.sr_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSrSuppport == 1;
    }

    /**
     * Replaces each character that is not an upper- or lowercase letter or a digit with a random
     * digit. replace swaps every copy of that character at once, so "aa:bb:cc" becomes, say,
     * "aa7bb7cc" with the same digit for both colons; a null input throws inside the try and
     * returns null.
     */
    private static String replaceString(String str) {
        String newStr = str;
        try {

            Random random = new Random();
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (!Character.isUpperCase(c) && !Character.isLowerCase(c) && !Character.isDigit(c)) {
                    newStr = newStr.replace(c, (char) (random.nextInt(10) + '0'));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            newStr = null;
        }
        return newStr;
    }

    /**
     * 更新下MGTV私有HDR协议的支持情况
     *
     * @param context
     */
    public static void updateMGTVPrivateHDRSupport(Context context) {
        // Computed only once; the HDR10 check runs first and HDR10+ is queried only if it is
        // false, and each may cache its own flag.
        if (isMGTVPrivateHDRSupport < 0) {
            isMGTVPrivateHDRSupport = (AndroidOSUtils.isOppo()
                    && (isHDR10Support(context) || isHDR10plusSupport(context))) ? 1 : 0;
        }
    }
}
