/*
 * Builds the flat string map of report fields for a playback event. setData walks reportConfigs
 * and, for each flag, creates the matching nested bean and fills its public String fields. The
 * values come from ReportParams, the player, codec and device probes, and static config. parse
 * then merges the entity's own toMap output with the toMap output of every bean that is not null.
 * setData must therefore run before parse, or only the base fields are reported.
 */
package com.rallerel.media.report.entity2;

import android.content.Context;

import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.wasabi.WasabiDrmManager;
import com.rallerel.media.p2p.P2pMgr;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.loader.ImgoLibLoader;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.report.utils.DeviceInfo;
import com.rallerel.media.utils.HarmonyUtils;
import com.rallerel.media.zygote.dynamic.DySoCheckRequestEntity;
import com.rallerel.media.zygote.dynamic.ImgoPlayerDynamicHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclasses choose which beans get filled by setting reportConfigs; a bean that is not requested
 * stays null and adds nothing to the map.
 */
public abstract class BaseEventEntity extends ScanEntity {

    /**
     * Each of these beans is null until setData handles the matching ReportConfig, and parse skips
     * the null ones; the beans are inner classes, so each is created through this instance.
     */
    DrmBean drmBean; //DRM功能
    AbrBean abrBean;//ABR功能
    P2pFreeBean p2pFreeBean; //P2P功能
    MgAudioEffectBean mgAudioEffectBean; //芒果音效功能
    DynamicSoBean dynamicSoBean; //异步so加载功能
    CapabilitySupportBean capabilitySupportBean; //支持能力
    NetConfigBean netConfigBean; //网络配置
    MgVideoUnion mgVideoUnion; //上报信息统一
    Extend4ClientBean extend4ClientBean; //客户端扩展信息
    AiFilterBean aiFilterBean; //AI滤镜参数
    LiveBean liveBean; //直播上报相关
    OtherBean otherBean; //预留
    /**
     * 需要填充的上报项
     */
    ReportConfig[] reportConfigs;

    public class DrmBean extends ScanEntity {
        /**
         * drmt defaults to "0", and that default is reported when setData has no player or the
         * player has no DRM session.
         */
        public String drmt = "0";
        public String drmdi; //设备标识
        public String sdrm;
        public String drmveri;
    }

    public class AbrBean extends ScanEntity {
        public String abre;
        public String abrs;
        public String abrm;
    }

    public class P2pFreeBean extends ScanEntity {
        public String p2pt; //P2p类型
        public String proxy; //Proxy类型
        public String p2ps;//P2p状态

    }

    public class DynamicSoBean extends ScanEntity {
        public String vsrdys;
    }

    public class MgAudioEffectBean extends ScanEntity {
        public String waev;
        public String wadls;
    }

    /**
     * 能力支持
     */

    public class CapabilitySupportBean extends ScanEntity {
        public String sabi; //CPU ABI
        public String cdpf; //h264与h265的解码性能
        public String s4k; //支持4k（h264支持、h265支持）
        public String srpf;
        public String srpll; //sc最小分辨率
        public String srplh; //Sc最大分辨率
        public String sfhdhmf; //h265支持fhd最大帧率
        public String sfhdamf; //h264支持fhd最大帧率
        public String s4kmf; //h265支持4k最大帧率
        public String sshdr; //是否支持sc HDR
        public String shdrt; //硬解码HDR类型
        public String pshdrt; //private_support_HDR_type
    }

    /**
     * 网络配置
     */
    public class NetConfigBean extends ScanEntity {
        public String dnsft;
        public String addrty;
        public String prst;
    }

    /**
     * MGVideo上报信息统一
     */
    public class MgVideoUnion extends ScanEntity {
        public String tappgn;
        public String taver;
        public String emdid;
        public String lastretry;
    }

    /**
     * 客户端扩展信息
     */
    public class Extend4ClientBean extends ScanEntity {
        public String tappgn; //当前应用包名
        public String taver; //当前应用版本号
        public String did; //设备号
    }

    /**
     * AI滤镜参数
     */
    public class AiFilterBean extends ScanEntity {
        public String aifsc;
        public String aiftp; //算法类型
    }

    /**
     * 直播上报相关
     */
    public class LiveBean extends ScanEntity {
        public String liveaid; //活动id
    }

    /**
     * 其他
     */
    public class OtherBean extends ScanEntity {
        public String lastretry;
    }

    /**
     * Each constant selects one case in setData; the array's order does not change the merge order
     * in parse, and a duplicate entry rebuilds the same bean.
     */
    public enum ReportConfig {
        NEED_Abr,
        NEED_CapabilitySupport,
        NEED_Drm,
        NEED_P2p,
        NEED_DynamicSo,
        NEED_MgAudioEffect,
        NEED_NetConfig,
        NEED_MgVideoUnion,
        NEED_ClientExtend,
        NEED_Aifilter,
        NEED_Live,
        NEED_Other
    }

    /**
     * On HarmonyOS the string comes from HarmonyUtils; elsewhere it is four flags in the order
     * HDR10, HDR10+, HDR Vivid, Dolby Vision, so a device with only HDR10 and Dolby Vision gives
     * "1001".
     */
    private String getPrivateSupportHDR(Context context) {
        String privateSupportHDR = "";

        if (HarmonyUtils.isHarmonyOs()) {
            privateSupportHDR = HarmonyUtils.getPrivateSupportHDR();
        } else {
            privateSupportHDR += DeviceInfo.hasHdr10(context) ? "1" : "0";
            privateSupportHDR += DeviceInfo.hasHdr10Plus(context) ? "1" : "0";
            privateSupportHDR += DeviceInfo.hasHdrVivid(context) ? "1" : "0";
            privateSupportHDR += DeviceInfo.hasDolbyVision(context) ? "1" : "0";
        }

        return privateSupportHDR;
    }

    /**
     * Base fields go in first, then the beans in a fixed order; if two toMap results share a key,
     * the later putAll wins, so for example OtherBean is merged after MgVideoUnion.
     */
    public HashMap<String, String> parse() {
        HashMap<String, String> entity = toMap();
        if (abrBean != null) {
            entity.putAll(abrBean.toMap());
        }
        if (drmBean != null) {
            entity.putAll(drmBean.toMap());
        }
        if (p2pFreeBean != null) {
            entity.putAll(p2pFreeBean.toMap());
        }
        if (mgAudioEffectBean != null) {
            entity.putAll(mgAudioEffectBean.toMap());
        }
        if (dynamicSoBean != null) {
            entity.putAll(dynamicSoBean.toMap());
        }
        if (capabilitySupportBean != null) {
            entity.putAll(capabilitySupportBean.toMap());
        }
        if (netConfigBean != null) {
            entity.putAll(netConfigBean.toMap());
        }
        if (mgVideoUnion != null) {
            entity.putAll(mgVideoUnion.toMap());
        }
        if (extend4ClientBean != null) {
            entity.putAll(extend4ClientBean.toMap());
        }
        if (aiFilterBean != null) {
            entity.putAll(aiFilterBean.toMap());
        }
        if (liveBean != null) {
            entity.putAll(liveBean.toMap());
        }
        if (otherBean != null) {
            entity.putAll(otherBean.toMap());
        }

        return entity;
    }

    /**
     * 按 reportConfigs 中的 NEED_xxxx 为对应上报项赋值
     */
    public void setData(Context context, MgtvMediaPlayer player, ReportParams reportParams, SmoothMediaSource mSource, boolean isSkip, String videoDecoder, String audioDecoder) {

        // With no flags nothing is built; beans left from an earlier call keep their values, and
        // parse still includes them.
        if (reportConfigs == null || reportConfigs.length == 0) {
            return;
        }

        // A null reportParams skips every flag, including those whose cases never read it, such as
        // NEED_NetConfig and NEED_CapabilitySupport.
        if (reportParams == null) {
            return;
        }

        for (int i = 0; i < reportConfigs.length; i++) {

            switch (reportConfigs[i]) {
                case NEED_Abr:
                    abrBean = new AbrBean();
                    abrBean.abre = reportParams.getAbre() + "";
                    abrBean.abrs = reportParams.getAbrs() + "";
                    abrBean.abrm = reportParams.getAbrm() + "";
                    break;
                case NEED_Drm:
                    drmBean = new DrmBean();
                    if (player != null) {
                        IDrmSession session = player.getDrmSession();
                        if (session != null) {
                            drmBean.drmt = session.getDrmt();
                            drmBean.drmdi = session.getDrmdi();
                            // A non-empty DRM library load error is appended to the device id
                            // behind a "__de_" marker.
                            String drmde = ImgoLibLoader.getInstance().getDrmLibLoadErrorMsg();
                            if (!StringUtil.isEmpty(drmde)){
                                drmBean.drmdi += "__de_" + drmde;
                            }
                            if (session.getSessionConfig() != null) {
                                drmBean.sdrm = session.getSessionConfig().sDrm + "";
                            }
                        }
                        // The method name is appended behind "__km_"; a null drmdi is treated as
                        // empty first, so with no session the result is just "__km_" plus the
                        // name.
                        String km = player.getCurrentDrmMetodName();
                        if (!StringUtil.isEmpty(km)) {
                            drmBean.drmdi = (drmBean.drmdi == null ? "" : drmBean.drmdi) + "__km_" + km;
                        }
                        // drmveri is "n" unless the Wasabi DRM library is loaded, in which case it
                        // is the manager's version.
                        drmBean.drmveri = ImgoLibLoader.getInstance().isWasabiDrmLibLoaded()? WasabiDrmManager.getInstance().getVersion(): "n";
                    }
                    break;
                case NEED_P2p:
                    p2pFreeBean = new P2pFreeBean();
                    // proxy is reported as the ordinal of the proxy type, not its name.
                    p2pFreeBean.proxy = reportParams.getProxyType().ordinal() + "";
                    // ppt is 0 without p2p, 1 with p2p, and 2 when P2pMgr.isMgP2p also holds.
                    int ppt = reportParams.isP2p() ? 1 : 0;
                    if (1 == ppt && P2pMgr.isMgP2p()) ppt = 2;  // 2为芒果p2p
                    int pt = 0;
                    String st = "";
                    // The URL-based type pt is checked only when a player exists and its read data
                    // source type is not 2. A mismatch is appended, e.g. ppt 1 with a URL matching
                    // isMgProxyP2p gives p2pt "1_2". When they agree, or the check is skipped,
                    // p2pt is just ppt.
                    if (player != null && player.getReadDataSourceType() != 2) {
                        if (P2pMgr.isYfProxyP2p(player.getPlayingUrl())) {
                            pt = 1;
                        } else if (P2pMgr.isMgProxyP2p(player.getPlayingUrl())) {
                            pt = 2; // 2为芒果外网p2p
                        }
                        if (ppt != pt) {
                            st = "_" + pt;
                        }
                    }
                    p2pFreeBean.p2pt = ppt + st;

                    // With isSkip the player's switch state is used, or "00" when there is no
                    // player; otherwise the value comes from reportParams.
                    p2pFreeBean.p2ps = isSkip ? ((player == null) ? "00" : (player.getSwitchP2ps() + "")) : (reportParams.getP2ps() + "");
                    break;
                case NEED_DynamicSo:
                    dynamicSoBean = new DynamicSoBean();
                    // Joins the VSR so tag value and the so check status with "_".
                    dynamicSoBean.vsrdys = DySoCheckRequestEntity.SOCHECK_TAG.IMGO_VSR.value() + "_" + ImgoPlayerDynamicHelper.getVsrSoCheckResult().getSoStatusForReport();

                    break;
                case NEED_MgAudioEffect:
                    // Without a player no new bean is made, so the field keeps whatever it held
                    // before this call.
                    if (player != null) {
                        mgAudioEffectBean = new MgAudioEffectBean();
                        mgAudioEffectBean.waev = player.waev;
                        mgAudioEffectBean.wadls = player.wadls + "";
                    }
                    break;
                case NEED_CapabilitySupport:
                    capabilitySupportBean = new CapabilitySupportBean();
                    String h264Str = null;
                    String h265Str = null;
                    int s4k = 0;
                    int s4kmf = 0;
                    // Only IndexOutOfBoundsException is caught. The flags and any strings built up
                    // to that point are still written after the catch.
                    try {
                        ArrayList<MediaCodecHelp.CodecPerformance> codecPerformance = MediaCodecHelp.getDecoderPerformanceList();
                        // Several decoders of the same MIME type are chained, e.g. two AVC entries
                        // give "H264_P1H1__H264_P2H2". The fps and shdrt fields keep the values of
                        // the last matching decoder.
                        for (int s4khdIndex = 0; s4khdIndex < codecPerformance.size(); s4khdIndex++) {
                            String mimeType = codecPerformance.get(s4khdIndex).mimeType;
                            String performance = codecPerformance.get(s4khdIndex).performance;
                            String hdrInfo = codecPerformance.get(s4khdIndex).hdr;
                            if (mimeType.equals(MediaCodecHelp.AMIME_VIDEO_AVC)) {
                                // The AVC result sets s4kmf and the HEVC result sets s4k; these
                                // become the two digits of the s4k field, so UHD-capable AVC with
                                // no UHD/SHD HEVC gives "10".
                                if (performance.contains(MediaCodecHelp.UHD) || performance.contains(MediaCodecHelp.SHD)) {
                                    s4kmf = 1;
                                }
                                h264Str = StringUtil.isEmpty(h264Str) ? "H264_" + performance : h264Str + "__H264_" + performance;
                                h264Str += hdrInfo;

                                capabilitySupportBean.sfhdamf = codecPerformance.get(s4khdIndex).max_fps_1080p;
                            }
                            if (mimeType.equals(MediaCodecHelp.AMIME_VIDEO_HEVC)) {
                                if (performance.contains(MediaCodecHelp.UHD) || performance.contains(MediaCodecHelp.SHD)) {
                                    s4k = 1;
                                }
                                h265Str = StringUtil.isEmpty(h265Str) ? "H265_" + performance : h265Str + "__H265_" + performance;
                                h265Str += hdrInfo;
                                capabilitySupportBean.s4kmf = codecPerformance.get(s4khdIndex).max_fps_4k;
                                capabilitySupportBean.sfhdhmf = codecPerformance.get(s4khdIndex).max_fps_1080p;
                                capabilitySupportBean.shdrt = codecPerformance.get(s4khdIndex).shdrt;
                            }
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        DebugLog.e("BaseEventEntity", e.getMessage());
                    }

                    // h264 标志在前，h265 标志在后
                    capabilitySupportBean.s4k = s4kmf + "" + s4k;
                    // getScreenPerformance is called once per field, so each of the four values
                    // comes from a separate call.
                    capabilitySupportBean.sshdr = MediaCodecHelp.getScreenPerformance(context).sshdr;
                    capabilitySupportBean.srpf = MediaCodecHelp.getScreenPerformance(context).srpf;
                    capabilitySupportBean.srpll = MediaCodecHelp.getScreenPerformance(context).srpll;
                    capabilitySupportBean.srplh = MediaCodecHelp.getScreenPerformance(context).srplh;
                    // If no decoder of a type was found, its string is null and string
                    // concatenation writes "null" in that half, e.g. "H264_X__null".
                    capabilitySupportBean.cdpf = h264Str + "__" + h265Str;
                    capabilitySupportBean.pshdrt = getPrivateSupportHDR(context);
                    // The second ABI is appended after a comma only when it is not empty.
                    capabilitySupportBean.sabi = BuildHelper.get_CPU_ABI() + (StringUtil.isEmpty(BuildHelper.get_CPU_ABI2()) ? "" : ("," + BuildHelper.get_CPU_ABI2()));
                    break;
                case NEED_NetConfig:
                    netConfigBean = new NetConfigBean();
                    // These are static NetPlayConfigV3 values, read at the moment setData runs.
                    netConfigBean.dnsft = NetPlayConfigV3.dns_family_type + "";
                    netConfigBean.addrty = NetPlayConfigV3.addrinfo_type;
                    netConfigBean.prst = NetPlayConfigV3.player_support;
                    break;
                case NEED_MgVideoUnion:
                    mgVideoUnion = new MgVideoUnion();
                    // Package names and channel id come from the static GlobalSet; this bean's
                    // lastretry is not set in this method.
                    mgVideoUnion.tappgn = ReportParams.GlobalSet.getsValidPackageNames();
                    mgVideoUnion.taver = DeviceInfo.getAppVersion(context);
                    mgVideoUnion.emdid = ReportParams.GlobalSet.getsChannelId();
                    break;
                case NEED_ClientExtend:

                    extend4ClientBean = new Extend4ClientBean();
                    // Uses the same field names as MgVideoUnion but takes the package name from
                    // the context; if both beans are requested and toMap uses matching keys, this
                    // bean's values win in parse.
                    extend4ClientBean.tappgn = DeviceInfo.getPackageName(context);
                    extend4ClientBean.taver = DeviceInfo.getAppVersion(context);
                    extend4ClientBean.did = reportParams.getDid();
                    break;
                case NEED_Aifilter:
                    // The bean is created even without a player, leaving both fields null.
                    aiFilterBean = new AiFilterBean();
                    if (player != null) {
                        aiFilterBean.aifsc = player.getImgoAIFilterLutScale() + "";
                        aiFilterBean.aiftp = player.getImgoAIFilterMode() + "";
                    }
                    break;
                case NEED_Live:

                    liveBean = new LiveBean();
                    liveBean.liveaid = reportParams.getActivityId();
                    break;
                case NEED_Other:
                    otherBean = new OtherBean();
                    // lastretry is stored as the string form of reportParams.getLastRetry().
                    otherBean.lastretry = reportParams.getLastRetry() + "";
                    break;

                // Every current ReportConfig constant has its own case, so this branch is reached
                // by none of them.
                default:
                    break;
            }
        }
    }

}
