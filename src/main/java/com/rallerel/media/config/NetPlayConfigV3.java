/*
 * Holds the player's tuning switches as static fields, fills them from the remote union
 * configuration, and exposes them through small predicates and getters. parseToNetPlayConfigV3
 * pulls each section and key string through ConfigManager and turns it into an int with
 * getIntValue, which falls back to a per-key default when the text is not a number. It then stores
 * the result. The predicates compare those stored numbers with fixed codes, and some also check
 * the SDK level, the device vendor or the AdDelegate whitelist. transferToPlayConfigCapabilities
 * copies a chosen subset into a fresh PlayConfigCapabilities and remaps two values on the way,
 * while the network type is kept apart behind class-level synchronized accessors.
 */
package com.rallerel.media.config;

import android.content.Context;
import android.os.Build;

import com.rallerel.config.ConfigManager;
import com.rallerel.media.configmg.AdDelegate;
import com.rallerel.media.drm.MgtvDrmGlobalConfig;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.player.utils.SystemUtil;
import com.rallerel.media.report.utils.NetworkUtils;
import com.rallerel.media.utils.AndroidOSUtils;

/**
 * All state is static, and the one instance method, transferToPlayConfigCapabilities, reads only
 * static fields, so every instance produces the same snapshot for the same moment.
 */
public class NetPlayConfigV3 {
    private static final String TAG = "NetPlayConfigV3";

    /**
     * Starts as "None" and is changed here only through updateNetworkType and setNetworkType,
     * which, like the getter, lock on the class object.
     */
    private static String sNetworkType = "None";
    // Drm相关配置开关
    private static boolean sDrmProxyEnable = false;
    private static boolean sNativeOpenglEnable = false;
    private static boolean sAudioTimestampEnable = false;
    private static boolean sSmoothSwitchEnable = true;
    private static boolean sAlphaPlayEnable = true;

    // 上报模式：单次上报 / 批量上报
    private static boolean sReportModeBatchEnable = true;
    /**
     * The single/batch pair starts as batch-only, which getFlowReportMode reports as 1 before any
     * parse; parse rewrites both flags together from v3_flowreport.
     */
    private static boolean sReportModeSingleEnable = false;

    private static boolean sWanosAudioEnable = false;
    private static boolean sAACExAudioEnable = false;
    private static boolean sImgoVsrEnable = false;
    private static boolean sExDefEnable = true;
    private static boolean sCtxModifyErrEnable = false;
    private static boolean sHightSpeedEnable = false;
    private static boolean sSpatializerEnable = false;

    private static boolean sMgtvAudioEffectEnable = true;

    private static boolean sMgtvVividRenderEnable = false;

    private static boolean sDefaultAIQEEnable = false;

    public static boolean playercore3_enable = false;
    public static String playercore3_vtp = "";
    public static String playercore3_cpn = "";

    private static int av01_support = 0;
    private static int av01_enable_soft = 0;

    /**
     * Nine is also the number getConfigWanosV2Enable treats as off and the number
     * transferToPlayConfigCapabilities sends for an OpenGL setting of 0; both places write the
     * literal rather than this constant.
     */
    public static final int CONFIG_CLOSE = 9;

    public static final int CONFIG_DEFAULT = 0;

    public static final int HDR_VIVID_OHOS_ENABLE_OES = 1;
    public static final int HDR_VIVID_RENDER_TYPE_OES = 2;
    public static final int HDR_VIVID_RENDER_TYPE_SYS = 1;

    public static int mp_type = CONFIG_DEFAULT;
    public static int is_soft = CONFIG_DEFAULT;
    private static int render_type = CONFIG_DEFAULT;
    public static int decodetype = -1;
    public static int accurate_seek = -1;

    /**
     * The -1 initializers here match the fallback parse uses for the same keys, so a missing or
     * non-numeric key leaves these at -1 both before and after parsing.
     */
    public static int open_timeout = -1;
    public static int rw_timeout = -1;
    public static int addrinfo_timeout = -1;
    public static int buffer_timeout = -1;
    public static int ts_not_skip = -1;
    public static int load_retry_time = -1;
    public static int datasource_async = -1;
    public static int weak_net_speed = -1;
    /**
     * Starts at -1, but parse falls back to 0 for a missing or non-numeric dns_family_type, so
     * with no remote value it reads -1 before the first parse and 0 after.
     */
    public static int dns_family_type = -1;
    public static int http_persistent = -1;
    public static int http_multiple = -1;
    public static int m3u8_gzip = -1;

    /**
     * Parse replaces both strings with the raw text of the whole addrinfo_type and player_support
     * sections. The same two sections also feed several int fields through the two-argument
     * lookup, such as android11_render_type and 265_support.
     */
    public static String addrinfo_type = "n";
    public static String player_support = "n";

    private static boolean enable_codec_sw_codedwh = false;
    private static int live2_render_type = 1;
    /**
     * On API 30 this value replaces both render_type and live2_render_type in the render-type
     * getters; it starts at 1 and parse also falls back to 1.
     */
    private static int android11_render_type = 1;
    private static int live2_vk = 0;
    private static boolean vulkan_swapchain = false;

    /* -------------------------------------------------------------------------------- */

    public static int sConfigH265 = 1;
    public static int sConfigDnsType = 0;
    public static int sConfigDnsCache = 0;
    public static int sConfigFastMode = 0;

    public static int sConfigMgtvMediaCodec = 0;
    public static int sConfigRenderOpengl = 0;
    /**
     * Starts at 1, which isHUAWEILatencyOpen reads as closed, but parse falls back to 0 for
     * disable_huawei_latency, which reads as open. A value of 2 opens both the HUAWEI and HONOR
     * predicates.
     */
    public static int sConfigHUAWEILatency = 1;
    /**
     * Holds the raw codec_sw_mode number. The isCodecSWRender predicates test this stored value
     * against 5 to 8, while transferToPlayConfigCapabilities sends it raised by 4.
     */
    public static int sConfigCodecSWRender = 0;
    public static int sConfigCodecSWRenderType = 0;
    public static int sConfigSWRenderType = 0;
    public static int sConfigHdr = 0;
    public static int sConfig4K = 0;

    public static int sConfigWanosVersion = 2;
    public static int sConfigWanosV2Enable = 0;

    private static int sConfigAdRenderType = 0;

    private static int sConfigAdSwRender = 0;

    public static int sConfigPlayImgoVsrType = 0;

    /**
     * Returns true for any ad render type other than 1, and on API 30 whatever the type. For
     * example, type 1 gives false on API 29 but true on API 30. Each call logs the result.
     */
    public static boolean isAdTextureView() {
        boolean isAdTextureViewFinal = false;
        if (sConfigAdRenderType != 1) {
            isAdTextureViewFinal = true;
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            isAdTextureViewFinal = true;
        }
        DebugLog.i(TAG, "isAdTextureView : " + isAdTextureViewFinal);
        return isAdTextureViewFinal;
    }

    /**
     * Codes 7 and 8 are inside the 5 to 8 range isCodecSWRenderOpen accepts, so when either of
     * these two predicates is true, that one is true as well.
     */
    public static boolean isCodecSWRenderOutputImager() {
        return sConfigCodecSWRender == 7;
    }

    public static boolean isCodecSWRenderOutBuffer() {
        return sConfigCodecSWRender == 8;
    }

    // 倍速模式
    public static int sConfigPlayMaxSpeedType = 0;
    // 自研播放内核版本
    public static int sPlayercoreVersion = 2;
    // vulkan超分资源有效性校验
    public static int sConfigPlayCheckVsrVulkan = 0;

    public static int sConfigVividRenderType = 0;

    public static int sConfigVividHdrMode = 0;
    // 标准化的AIQE
    public static int sConfigAIQEDef = 0;

    public static int getConfigAIQEDef() {
        return sConfigAIQEDef;
    }

    /**
     * Any value other than 9 reads as enabled, including the initial 0, so this stays true unless
     * something stores exactly 9.
     */
    public static boolean getConfigWanosV2Enable() {
        return sConfigWanosV2Enable == 9 ? false : true;
    }

    public static int getConfigWanosVersion() {
        return sConfigWanosVersion;
    }

    /**
     * Any value but 1 counts as open, so both 0 and 2 qualify; isHONORLatencyOpen below accepts
     * only 2.
     */
    public static boolean isHUAWEILatencyOpen() {
        return sConfigHUAWEILatency != 1;
    }

    public static boolean isHONORLatencyOpen() {
        return sConfigHUAWEILatency == 2;
    }

    public static boolean isEnableSWOpengl() {
        return sConfigSWRenderType == 1;
    }

    public static boolean isExDefEnable() {
        return sExDefEnable;
    }

    public static boolean isHdrOpen() {
        return sConfigHdr == 1;
    }

    public static boolean isRenderOpenglOpen() {
        return sConfigRenderOpengl == 1;
    }

    public static boolean is4KOpen() {
        return sConfig4K == 1;
    }

    public static boolean is3DAOpen() {
        return sConfig3DA == 1;
    }

    /**
     * Only the four codes 5 to 8 count. A stored 0, or a small number such as 1 read straight from
     * codec_sw_mode, reads as closed here.
     */
    public static boolean isCodecSWRenderOpen() {
        return sConfigCodecSWRender == 5 ||
                sConfigCodecSWRender == 6 ||
                sConfigCodecSWRender == 7 ||
                sConfigCodecSWRender == 8;
    }

    /**
     * Starts at 1, so isCodecSWRenderUsedVKV2 is true unless another value is assigned.
     */
    public static int sConfigCodecSWRenderVK = 1;

    public static boolean isCodecSWRenderUsedVKV2() {
        return sConfigCodecSWRenderVK == 1;
    }

    /**
     * Reads the codec_sw_render value: 2 selects the Vulkan path here and 1 the ANativeWindow path
     * below, while 0 or any other number selects neither.
     */
    public static boolean isCodecSWRenderUsedVulkan() {
        return sConfigCodecSWRenderType == 2;
    }

    public static boolean isCodecSWRenderUsedAnativeWindow() {
        return sConfigCodecSWRenderType == 1;
    }

    public static boolean isEnableCodecswCodedwh() {
        return enable_codec_sw_codedwh;
    }

    public static boolean isCodecSyncLoop() {
        return sConfigCodecSyncLoop == 1;
    }

    public static boolean isCodecBackupKeyframe() {
        return sConfigCodecBackupKeyframe == 1;
    }

    public static int sConfigOppoSr = 0;

    public static int sConfigPrivateHDR = 1;
    public static int sConfigPrivateOhosHDR = 0;

    public static int sConfigCodecBackupKeyframe = 0;

    public static int sConfigCodecSyncLoop = 0;

    /**
     * Returns false without reading sDrmProxyEnable, whereas transferToPlayConfigCapabilities
     * passes the field itself.
     */
    public static boolean isDrmProxyEnable() {
        return false;
    }

    public static boolean isNativeOpenglEnable() {
        return sNativeOpenglEnable;
    }

    /**
     * Below API 26 the result is always false. When isHuawei() holds, the answer needs an EMUI API
     * level of at least 25 plus isHUAWEILatencyOpen, and the remote switch is ignored; when
     * isHONOR() holds, only isHONORLatencyOpen decides. Other devices get sAudioTimestampEnable.
     * The isHuawei branch is checked first, so it wins if both vendor checks hold. For example,
     * API 28, isHuawei, EMUI level 27 and latency code 0 give true even when
     * audiotimestamp_support is 0.
     */
    public static boolean isAudioTimestampEnable() {
        if (BuildHelper.isApi26_AndroidOOrLater() == true) {
            if (AndroidOSUtils.isHuawei()) {
                if (SystemUtil.getHwEmuiAPILevel() >= 25 && isHUAWEILatencyOpen()) {
                    return true;
                } else {
                    return false;
                }
            }

            if (AndroidOSUtils.isHONOR()) {
                if (isHONORLatencyOpen()) {
                    return true;
                } else {
                    return false;
                }
            }
            return sAudioTimestampEnable;
        } else {
            return false;
        }
    }

    private static String[] sCodecBgStopWhiteList = {"sdm710", "sm8350", "sm4350"};

    public static boolean isSmoothSwitchEnable() {
        return sSmoothSwitchEnable;
    }

    public static boolean isAlphaPlayEnable() {
        return sAlphaPlayEnable;
    }

    // Android 11 (API 30) 使用单独的渲染类型
    public static int getRender_type() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            return android11_render_type;
        }
        // On levels other than API 30 the value parsed from render_type is returned, which is 0
        // when the key is missing or not numeric.
        return render_type;
    }

    /**
     * Uses the same API 30 override as getRender_type, but other levels get live2_render_type,
     * which starts at 1 and also falls back to 1 in parse.
     */
    public static int getLiveRender_type() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            return android11_render_type;
        }
        return live2_render_type;
    }

    public static boolean isLiveUseVK() {
        return live2_vk == 1;
    }

    public static boolean isVulkanSwapchainEnable() {
        return vulkan_swapchain;
    }

    public static boolean isImgoVsrEnable() {
        return sImgoVsrEnable;
    }

    public static boolean isCtxModifyErrEnable() {
        return sCtxModifyErrEnable;
    }

    public static boolean isHightSpeedEnable() {
        return sHightSpeedEnable;
    }

    public static boolean isSpatializerEnable() {
        return sSpatializerEnable;
    }

    private static boolean sImgoVsrLutEnable = true;

    /**
     * The ad whitelist takes precedence: a whitelisted device gets false even when vsr_lut is 1,
     * its default.
     */
    public static boolean isImgoVsrLutEnable() {
        if (AdDelegate.isInWhiteList()) {
            return false;
        }
        return sImgoVsrLutEnable;
    }

    private static boolean sImgoRenderVsrEnable = false;

    private static boolean sImgoRenderFilterEnable = false;

    private static boolean sImgoRenderFilterTest = false;

    private static boolean sVkGpuRead = false;

    public static boolean isImgoRenderVsrEnable() {
        return sImgoRenderVsrEnable;
    }

    public static boolean isImgoRenderFilterEnable() {
        return sImgoRenderFilterEnable;
    }

    public static boolean isImgoRenderFilterTest() {
        return sImgoRenderFilterTest;
    }

    public static boolean isImgoVkGpuRead() {
        return sVkGpuRead;
    }

    public static boolean isMgtvAudioEffectEnable() {
        return sMgtvAudioEffectEnable;
    }

    private static boolean sLiveLowLatencyEnable = false;

    private static int hdr_snapshot_support = 0;

    public static boolean isHdrSnapSupport() {
        return hdr_snapshot_support == 1;
    }

    public static boolean isMgtvVividRenderEnable() {
        return sMgtvVividRenderEnable;
    }

    public static boolean isDefaultEnableImgoAIQE() {
        return sDefaultAIQEEnable;
    }

    private static boolean sEnable3da = false;

    public static boolean isEnable3da() {
        return sEnable3da;
    }

    public static int getPlayMaxSpeedType() {
        return sConfigPlayMaxSpeedType;
    }

    public static boolean isAACExAudioEnable() {
        return sAACExAudioEnable;
    }

    public static int getPlayCheckVsrVulkan() {
        return sConfigPlayCheckVsrVulkan;
    }

    public static int getPlayImgoVsrType() {
        return sConfigPlayImgoVsrType;
    }

    /**
     * True only when vsr_type is exactly 4 and the device is on the AdDelegate whitelist. Any
     * other type returns false whether or not the device is whitelisted.
     */
    public static boolean getVsrNpuOnlyWhiteList() {
        if (sConfigPlayImgoVsrType == 4 && AdDelegate.isInWhiteList()) {
            return true;
        }
        return false;
    }

    public static boolean isWanosAudioInnerEnable() {
        return sWanosAudioEnable;
    }

    /**
     * True when either audio flag is set, so the AAC switch from audioeffect_support alone is
     * enough.
     */
    public static boolean isExAudioEnable() {
        return sWanosAudioEnable || sAACExAudioEnable;
    }

    public static boolean isAv01support() {
        return av01_support == 1;
    }

    public static boolean isAv01EnableSoft() {
        return av01_enable_soft == 1;
    }

    // oppo_sr_osie
    public static boolean isOppoSrOpen() {
        return sConfigOppoSr == 1;
    }

    public static boolean isPrivateHdrOpen() {
        return sConfigPrivateHDR == 1;
    }

    public static boolean isPrivateOhosHdrOpen() {
        return sConfigPrivateOhosHDR == 1;
    }

    private static boolean sImgoAudioBREnable = false;

    public static boolean isImgoAudioBREnable() {
        return sImgoAudioBREnable;
    }

    private static int imgobr_render_mode = 4;

    private static boolean imgoaudiobr_extern = false;
    private static int imgobr_disable_limit = 0;

    public static boolean getImgoAudioBRExtern() {
        return imgoaudiobr_extern;
    }

    public static int getImgobrRenderMode() {
        return imgobr_render_mode;
    }

    public static int getImgobr_disable_limit() {
        return imgobr_disable_limit;
    }

    public static int getPlayercoreVersion() {
        return sPlayercoreVersion;
    }

    // 0: 两种或均不开启, 1: 批量上报, 2: 单次上报
    public static int getFlowReportMode() {
        // The output codes run opposite to the v3_flowreport input. A remote 1 sets the single
        // flag and yields 2 here, while a remote 2 sets batch and yields 1. Both flags set, or
        // both clear, give 0.
        if ((sReportModeSingleEnable && sReportModeBatchEnable)
                || (!sReportModeSingleEnable && !sReportModeBatchEnable)) {
            return 0;
        }
        if (sReportModeSingleEnable) {
            return 2;
        }
        if (sReportModeBatchEnable) {
            return 1;
        }
        return 0;
    }

    public static int sConfigJBPRenderType = 0;
    public static int sConfigJBPisSoft = 1;
    public static int sConfigJBPCodecSWRnder = 0;
    public static int sConfigJBPCodecSWRenderType = 0;

    public static boolean isJBPSurfaceView() {
        return sConfigJBPRenderType == 1;
    }

    /**
     * Any non-zero value counts as soft, not just 1; a value of 0 is the only way to turn it off.
     */
    public static boolean isJBPIsSoft() {
        // 默认为1
        return sConfigJBPisSoft != 0;
    }

    public static boolean isJBPCodecSWRenderOpen() {
        return sConfigJBPCodecSWRnder == 1;
    }

    /**
     * Volatile so that a reference written on one thread is visible to readers on others. It
     * starts as null, and the getter returns whatever is stored, null included.
     */
    private static volatile NetPlayConfigV3 sGlobalNetPlayConfig = null;

    public static NetPlayConfigV3 getsGlobalNetPlayConfig() {
        return sGlobalNetPlayConfig;

    }

    public static int sConfigP2pType = 0;
    public static int sConfig3DA;

    /**
     * Every assignment runs on each call, so a key that is missing or not numeric resets its field
     * to the fallback written here, not to the field initializer. For example, a second parse
     * after disable_huawei_latency disappears leaves sConfigHUAWEILatency at 0, not 1. Boolean
     * switches follow two rules. The '== 1' forms enable only on exactly 1 and default off. The
     * '== 0 ? false' forms enable on any non-zero value, and since unreadable text falls back to
     * 1, they stay on.
     */
    public static void parseToNetPlayConfigV3(Context context) {
        android11_render_type = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("addrinfo_type", "android11_render_type"), 1);
        //是否采用SWCodec取width×height
        enable_codec_sw_codedwh = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("addrinfo_type", "codec_sw_codedwh"), 0) == 1 ? true : false;
        //直播渲染类型
        live2_render_type = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("addrinfo_type", "live2_render_type"), 1);
        //直播VulkanRender
        live2_vk = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("addrinfo_type", "live2_vk"), 0);
        //是否开启VulkanSwapchain
        vulkan_swapchain = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("addrinfo_type", "vulkan_swapchain"), 0) == 1 ? true : false;
        // h265配置
        sConfigH265 = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("player_support", "265_support"), 1);
        //DNS类型
        sConfigDnsType = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("player_support", "dns_type"), 0);
        //DNS缓存
        sConfigDnsCache = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("player_support", "dns_cache"), 0);
        sConfigFastMode = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("player_support", "fast_mode"), 0);
        // 功能开关：是否使用opengl
        sConfigRenderOpengl = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_enhancequality"), 0);
        // 功能开关：mangzhen
        sExDefEnable = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_mangzhen", "mangzhen_support"), 1) == 0 ? false : true;
        // The hdr, 4k and 3da switches default to 0, unlike mangzhen_support just above, which
        // falls back to 1.
        sConfigHdr = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_mangzhen", "hdr_support"), 0);
        sConfig4K = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_mangzhen", "4k_support"), 0);
        sConfig3DA = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_mangzhen", "3da_support"), 0);
        //功能开关：自研采用MediacodecAsync
        sConfigMgtvMediaCodec = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_mgtvmediacodec", "codec_async"), 0);
        // MGTV软解
        sConfigCodecSWRender = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_mgtvmediacodec", "codec_sw_mode"), 0);
        sConfigCodecSWRenderType = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_mgtvmediacodec", "codec_sw_render"), 0);
        // oppo-sr处理
        sConfigOppoSr = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_mgtvmediacodec", "oppo_sr_osie"), 0);
        // Both codec flags are read by predicates that accept only exactly 1, so any other number,
        // such as 2, leaves them off.
        sConfigCodecBackupKeyframe = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_mgtvmediacodec", "backup_key_frame"), 0);
        sConfigCodecSyncLoop = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_mgtvmediacodec", "codec_sync_loop"), 0);
        //功能开关：快进快退
        sHightSpeedEnable = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_highspeed", "highspeed_support"), 0) == 1 ? true : false;
        //快进快退最大速度
        sConfigPlayMaxSpeedType = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_highspeed", "speed_max"), 0);
        //功能开关：超分
        sImgoVsrEnable = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_videosr", "vsr_support"), 0) == 1 ? true : false;
        // vulkan-超分资源有效性校验
        sConfigPlayCheckVsrVulkan = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_videosr", "vsr_check"), 0);
        sConfigAIQEDef = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_videosr", "aiqe_extra_def"), 0);
        //超分类型
        sConfigPlayImgoVsrType = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_videosr", "vsr_type"), 0);
        //功能开关：超分LUT 1/0
        sImgoVsrLutEnable = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_videosr", "vsr_lut"), 1) == 1 ? true : false;
        // 功能开关：vulkan-vsr
        sImgoRenderVsrEnable = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_videosr", "vsr_vk"), 0) == 1 ? true : false;
        //功能开关：超分FILTER 1/0
        sImgoRenderFilterEnable = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_videosr", "filter_support"), 0) == 1 ? true : false;
        sImgoRenderFilterTest = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_videosr", "filter_test"), 0) == 1 ? true : false;
        //开关：vulkan-GPURead
        sVkGpuRead = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_videosr", "vk_gpu_read"), 0) == 1 ? true : false;
        //JBP
        sConfigJBPRenderType = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_jbp", "jbp_render_type"), 0);
        // Unlike the other JBP keys this one falls back to 1, matching its initializer, so soft
        // mode stays on unless jbp_is_soft parses to 0.
        sConfigJBPisSoft = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_jbp", "jbp_is_soft"), 1);
        sConfigJBPCodecSWRnder = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_jbp", "jbp_codec_sw_mode"), 0);
        sConfigJBPCodecSWRenderType = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_jbp", "jbp_codec_sw_render"), 0);
        //功能开关：VIVID
        sMgtvVividRenderEnable = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_hdr", "hdrvivid_support"), 0) == 1 ? true : false;
        // 私有HDR
        sConfigPrivateHDR = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_hdr", "private_hdr"), 1);
        sConfigPrivateOhosHDR = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_hdr", "private_hdr_ohos"), 0);
        // vivid renderType
        sConfigVividRenderType = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_hdr", "vivid_support_type"), 0);
        // HDR模式
        sConfigVividHdrMode = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_hdr", "hdr_mode"), 0);
        //功能开关：开启AudioTimestamp
        sAudioTimestampEnable = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_audiotimestamp", "audiotimestamp_support"), 0) == 1 ? true : false;
        //华为/荣耀音频延迟配置
        sConfigHUAWEILatency = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_audiotimestamp", "disable_huawei_latency"), 0);
        //平滑切码切流
        sSmoothSwitchEnable = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_smoothswitch"), 1) == 0 ? false : true;
        //Alpha
        sAlphaPlayEnable = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_alphaplay"), 1) == 0 ? false : true;
        //功能开关：上报模式
        int reportMode = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_flowreport"), 2);
        // Only 0, 1 and 2 change the flags. Any other number, for example 5, leaves both flags as
        // the previous parse or the initializers set them, while non-numeric text falls back to 2
        // and so to batch.
        if (reportMode == 1) {
            sReportModeSingleEnable = true;
            sReportModeBatchEnable = false;
        } else if (reportMode == 2) {
            sReportModeSingleEnable = false;
            sReportModeBatchEnable = true;
        } else if (reportMode == 0) {
            sReportModeSingleEnable = false;
            sReportModeBatchEnable = false;
        }
        //参数配置：AAC EXAudio开关
        sAACExAudioEnable = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_audioeffect", "audioeffect_support"), 0) == 1 ? true : false;
        //是否开启内置AudioBR
        sImgoAudioBREnable = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_audioeffect", "imgobr_enable"), 0) == 1 ? true : false;
        //媒体篡改检测
        sCtxModifyErrEnable = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_retamper"), 0) == 1 ? true : false;
        // 音频空间音效
        sSpatializerEnable = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_spatializer"), 0) == 1 ? true : false;
        // Falls back to 1, so the effect stays on unless audiofm_audioeffect parses to exactly 0.
        sMgtvAudioEffectEnable = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_audioeffect", "audiofm_audioeffect"), 1) == 0 ? false : true;
        //直播低延时
        sLiveLowLatencyEnable = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_live2", "low_latency"), 0) == 1 ? true : false;
        //直播3DA
        sEnable3da = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_live2", "enable_3da"), 0) == 1 ? true : false;
        // These player-level keys use the single-argument lookup. mp_type, is_soft, render_type
        // and dns_family_type fall back to 0, and the rest to -1.
        mp_type = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("mp_type"), 0);
        is_soft = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("is_soft"), 0);
        render_type = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("render_type"), 0);
        decodetype = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("decodetype"), -1);
        accurate_seek = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("accurate_seek"), -1);
        open_timeout = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("open_timeout"), -1);
        rw_timeout = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("rw_timeout"), -1);
        addrinfo_timeout = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("addrinfo_timeout"), -1);
        buffer_timeout = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("buffer_timeout"), -1);
        ts_not_skip = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("ts_not_skip"), -1);
        load_retry_time = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("load_retry_time"), -1);
        datasource_async = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("datasource_async"), -1);
        weak_net_speed = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("weak_net_speed"), -1);
        dns_family_type = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("dns_family_type"), 0);
        http_persistent = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("http_persistent"), -1);
        http_multiple = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("http_multiple"), -1);
        m3u8_gzip = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("m3u8_gzip"), -1);
        // Stores the section text as returned by the lookup, without any numeric parsing or
        // fallback.
        addrinfo_type = ConfigManager.getIns(context).getUnionConfigWithKey("addrinfo_type");
        player_support = ConfigManager.getIns(context).getUnionConfigWithKey("player_support");

        // The DRM section is handed over as raw text, and MgtvDrmGlobalConfig.parse interprets it.
        MgtvDrmGlobalConfig.parse(ConfigManager.getIns(context).getUnionConfigWithKey("v3_drm"));
        // AD render_type
        sConfigAdRenderType = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_ad", "ad_render_type"), 0);
        // sConfigAdRenderType drives isAdTextureView, where 1 is the only value that can produce
        // false.
        sConfigAdSwRender = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_ad", "ad_sw_native_render"), 0);

        // MgtvP2PType
        sConfigP2pType = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_p2pdatatype"), 0);

        // The render mode falls back to 4, the same as its initializer, while the extern switch
        // needs exactly 1 to turn on.
        imgobr_render_mode = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_techGrayAudio", "imgobr_render_mode"), 4);
        imgoaudiobr_extern = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_techGrayAudio", "imgobr_extern"), 0) == 1 ? true : false;
        imgobr_disable_limit = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_techGrayAudio", "imgobr_disable_limit"), 0);

        playercore3_enable = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_techGrayPCore3", "playercore3_enable"), 0) == 1 ? true: false;
        // The vtp and cpn values are kept as raw strings from the lookup, with no numeric
        // conversion.
        playercore3_vtp = ConfigManager.getIns(context).getUnionConfigWithKey("v3_techGrayPCore3", "playercore3_vtp");
        playercore3_cpn = ConfigManager.getIns(context).getUnionConfigWithKey("v3_techGrayPCore3", "playercore3_cpn");

        // The AV1 and snapshot values are stored as ints, and their predicates treat only exactly
        // 1 as support.
        av01_support = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_techGrayAV1", "av01_support"), 0);
        av01_enable_soft = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_techGrayAV1", "av01_enable_soft"), 0);
        hdr_snapshot_support = getIntValue(ConfigManager.getIns(context).getUnionConfigWithKey("v3_techGrayHDR", "snapshot_support"), 0);
    }

    /**
     * Accepts exactly the two characters '0' and '1', and nothing else.
     */
    public static boolean validBooleanChar(char ch) {
        return ch == '0' || ch == '1';

    }

    /**
     * Empty input is rejected before any comparison. equalsIgnoreCase on digits behaves like
     * equals, so only "0" and "1" pass, not " 1" or "01".
     */
    public static boolean validBooleanStr(String value) {
        if (StringUtil.isEmpty(value)) {
            return false;
        }

        return ("0".equalsIgnoreCase(value) || "1".equalsIgnoreCase(value));
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty, out-of-range or non-decimal
     * text, and each of these returns the default instead. For example, "3" gives 3 and "-1" gives
     * -1, while " 3", "abc" and "2147483648" give the default.
     */
    private static int getIntValue(String value, int detaultValue) {
        try {
            return Integer.parseInt(value);

        } catch (NumberFormatException e) {
            return detaultValue;
        }

    }

    /**
     * Parse does not touch this field, so a version set here survives later parses and is what
     * transferToPlayConfigCapabilities sends; the initial value is 2.
     */
    public static void setPlayercoreVersion(int versionFlag) {
        DebugLog.i(TAG, "setPlayercoreVersion : " + versionFlag);
        sPlayercoreVersion = versionFlag;
    }

    /**
     * Stores whatever NetworkUtils.getNetworkType returns. Since all three network-type methods
     * synchronize on the class, an update and a read never interleave.
     */
    public static synchronized void updateNetworkType(Context context) {
        sNetworkType = NetworkUtils.getNetworkType(context);
    }

    public static synchronized String getNetworkType() {
        return sNetworkType;
    }

    public static synchronized void setNetworkType(String networkType) {
        sNetworkType = networkType;
    }

    /**
     * Builds a new capabilities object on every call, tagged with config version 3 and filled from
     * the current static values. Because it copies primitives and strings, a later parse does not
     * alter an object already returned.
     */
    public PlayConfigCapabilities transferToPlayConfigCapabilities() {
        PlayConfigCapabilities playConfigCapabilities = new PlayConfigCapabilities();
        playConfigCapabilities.setConfigPlayVersion(3);
        playConfigCapabilities.setDrmProxyEnable(sDrmProxyEnable);
        playConfigCapabilities.setNativeOpenglEnable(sNativeOpenglEnable);
        // Passes the raw remote switch, not the result of isAudioTimestampEnable, so the API level
        // and vendor gates are not applied to this value.
        playConfigCapabilities.setAudioTimestampEnable(sAudioTimestampEnable);
        playConfigCapabilities.setSmoothSwitchEnable(sSmoothSwitchEnable);
        playConfigCapabilities.setExDefEnable(sExDefEnable);
        playConfigCapabilities.setAlphaPlayEnable(sAlphaPlayEnable);
        playConfigCapabilities.setReportModeBatchEnable(sReportModeBatchEnable);
        playConfigCapabilities.setReportModeSingleEnable(sReportModeSingleEnable);
        playConfigCapabilities.setWanosAudioEnable(sWanosAudioEnable);
        playConfigCapabilities.setAacExAudioEnable(sAACExAudioEnable);
        playConfigCapabilities.setImgoVsrEnable(sImgoVsrEnable);
        playConfigCapabilities.setCtxModifyErrEnable(sCtxModifyErrEnable);
        playConfigCapabilities.setHightSpeedEnable(sHightSpeedEnable);
        playConfigCapabilities.setSpatializerEnable(sSpatializerEnable);
        playConfigCapabilities.setMgtvAudioEffectEnable(sMgtvAudioEffectEnable);
        playConfigCapabilities.setMgtvVividRenderEnable(sMgtvVividRenderEnable); // default close.
        playConfigCapabilities.setDefaultAIQEEnable(sDefaultAIQEEnable);

        playConfigCapabilities.setConfigH265(sConfigH265);
        playConfigCapabilities.setConfigDnsType(sConfigDnsType);
        playConfigCapabilities.setConfigDnsCache(sConfigDnsCache);
        playConfigCapabilities.setConfigFastMode(sConfigFastMode);
        playConfigCapabilities.setConfigCodecSWRenderType(sConfigCodecSWRenderType);
        playConfigCapabilities.setConfigMgtvMediaCodec(sConfigMgtvMediaCodec);
        // An OpenGL setting of 0 is sent as 9, the same number as CONFIG_CLOSE, and any other
        // value passes through; for example, 0 becomes 9 and 1 stays 1.
        playConfigCapabilities.setConfigRenderOpengl(sConfigRenderOpengl == 0 ? 9 : sConfigRenderOpengl);
        playConfigCapabilities.setConfigHUAWEILatency(sConfigHUAWEILatency);
        playConfigCapabilities.setConfigHdr(sConfigHdr);
        playConfigCapabilities.setConfig4K(sConfig4K);
        // Non-zero codes are raised by 4, so 1 to 4 arrive as 5 to 8, the range
        // isCodecSWRenderOpen tests, while 0 stays 0. For example, a stored 3 is sent as 7.
        playConfigCapabilities.setConfigCodecSWRender(sConfigCodecSWRender != 0 ? (sConfigCodecSWRender + 4) : sConfigCodecSWRender);
        playConfigCapabilities.setConfigOppoSr(sConfigOppoSr);
        // private HDR
        playConfigCapabilities.setConfigPrivateHDR(sConfigPrivateHDR);
        // playercore version
        playConfigCapabilities.setPlayercoreVersion(sPlayercoreVersion);
        // c render
        playConfigCapabilities.setConfigSWRenderType(sConfigSWRenderType);
        // play speed
        playConfigCapabilities.setConfigPlayMaxSpeedType(sConfigPlayMaxSpeedType);
        // vulkan超分资源有效性校验
        playConfigCapabilities.setConfigPlayCheckVsrVulkan(sConfigPlayCheckVsrVulkan);

        playConfigCapabilities.setConfigPlayImgoVsrType(sConfigPlayImgoVsrType);
        // vivid 渲染类型
        playConfigCapabilities.setConfigVividRenderType(sConfigVividRenderType);

        playConfigCapabilities.setConfigVividHdrMode(sConfigVividHdrMode);

        playConfigCapabilities.setConfigAIQEDef(sConfigAIQEDef);

        playConfigCapabilities.setLiveLowLatencyEnable(sLiveLowLatencyEnable);

        // The remaining values are written straight into public fields rather than through
        // setters. render_type goes across raw, without the API 30 substitution that
        // getRender_type applies.
        playConfigCapabilities.p2pType = sConfigP2pType;
        playConfigCapabilities.mp_type = mp_type;
        playConfigCapabilities.is_soft = is_soft;
        playConfigCapabilities.render_type = render_type;
        playConfigCapabilities.decodetype = decodetype;
        playConfigCapabilities.accurate_seek = accurate_seek;
        playConfigCapabilities.open_timeout = open_timeout;
        playConfigCapabilities.rw_timeout = rw_timeout;
        playConfigCapabilities.addrinfo_timeout = addrinfo_timeout;
        playConfigCapabilities.buffer_timeout = buffer_timeout;
        playConfigCapabilities.ts_not_skip = ts_not_skip;
        playConfigCapabilities.load_retry_time = load_retry_time;
        playConfigCapabilities.datasource_async = datasource_async;
        playConfigCapabilities.weak_net_speed = weak_net_speed;
        playConfigCapabilities.dns_family_type = dns_family_type;
        playConfigCapabilities.http_persistent = http_persistent;
        playConfigCapabilities.m3u8_gzip = m3u8_gzip;
        return playConfigCapabilities;
    }

}
