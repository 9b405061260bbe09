/*
 * Turns the state of one player into playback log records. These are a PV record at start, a VV
 * record, error records and an end record, and each is built by filling an entity through setData
 * and player-derived fields and then calling parse. reportPV has to run first in a session,
 * because it stamps mPVTimestamp and creates mPlaySessionId, which later records use for elapsed
 * times and as their session id. reportComplete closes the cycle by sending the end record and
 * then calling resetData, which invalidates the timestamp again. reportErr, reportPV, reportVV and
 * reportComplete all hold mSync while they read and change the shared fields.
 */
package com.rallerel.media.report.entity2.bak;

import android.content.Context;

import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.ScrollInvocation;
import com.rallerel.media.player.datasource.p2p.CdnM3u8Entity;
import com.rallerel.media.player.datasource.p2p.MGTVP2pDirectMediaDataSource;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.ImageUrlProceed;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.network.IpTypeUtil;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.utils.P2pCodeUtil;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.player.utils.UrlUtil;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.report.builder.VideoLayerHost;
import com.rallerel.media.report.builder.GridOffsetInvocation;
import com.rallerel.media.report.util.MeasureInvocation;
import com.rallerel.media.report.util.GifUrlDefaultProceed;
import com.rallerel.media.report.entity2.EndEntityV2;
import com.rallerel.media.report.entity2.ErrorEntityV2;
import com.rallerel.media.report.entity2.PVEntityV2;
import com.rallerel.media.report.entity2.VVEntityV2;

import java.util.Random;

public class ReporterManagerV2 {

    /**
     * The end-type codes are placed after the "10_" or "20_" prefix in endtp. Only
     * END_TYPE_ERROR_COMPLETE also gets the raw what and extra codes appended.
     */
    public static final String END_TYPE_ERROR_COMPLETE = "9";
    public static final String END_TYPE_PREPLAY_ERROR_COMPLETE = "10";
    public static final String END_TYPE_ERROR_COMPLETE_DRM = "101";
    /**
     * This is replaced on every reportPV and passed to setData by every record until the next PV,
     * so records in one cycle share the id.
     */
    public String mPlaySessionId;

    private static final String TAG = "TempReporterManager";
    /**
     * This is the lock held by the public report wrappers, so building two records cannot
     * interleave on mPVTimestamp, mPlaySessionId or the End state.
     */
    private Object mSync = new Object();

    /**
     * The id is built from the seed prefix and suffix plus a random long, is trimmed, and is then
     * digested together with the current milliseconds. If the digest is null or blank, the
     * undigested string with a timestamp appended is returned instead, so the result is never
     * empty.
     */
    public static String createSessionID(Context context) {
        long seed = new Random().nextLong();
        String sidbuild = GifUrlDefaultProceed.getSeedPrefix() + GifUrlDefaultProceed.getSeedSuffix() + seed;
        sidbuild = StringUtil.trim(sidbuild);
        String result = MeasureInvocation.digest(sidbuild + System.currentTimeMillis());
        if (result == null || "".equals(result.trim())) {
            result = sidbuild + System.currentTimeMillis();
        }
        return result;
    }

    private Context mContext;
    private MgtvMediaPlayer mPlayer;
    private ReportParams mOuterParams;
    private boolean mSeamless;
    /**
     * This is set through bind and used by reportVV for the timing fields in seamless mode. It is
     * also handed to every entity's setData.
     */
    public SmoothMediaSource mSmoothSource;


    /**
     * This holds the wall-clock milliseconds of the last PV. INVALID_TIME (-1) means no PV is
     * active, which is the state after construction and after resetData.
     */
    private long mPVTimestamp = -1;

    private static final int INVALID_TIME = -1;

    /**
     * This accepts 0 to 1,800,000 ms inclusive, which is 30 minutes. For example, a stay of
     * 1,800,001 ms is rejected and reportVV sends "0".
     */
    private boolean isValidCostTime(long time) {
        return time >= 0 && time <= 30 * 60 * 1000;
    }

    public void bind(SmoothMediaSource source) {
        mSmoothSource = source;
    }

    /**
     * This prefers the AV1 decoder string from MediaCodecHelp and falls back to the H265 decoder
     * string only when the AV1 lookup returns null.
     */
    private String getCodecType() {
        String type = MediaCodecHelp.getALLAV1Decoder(false);
        if (type != null) {
            return type;
        }
        return MgtvMediaPlayer.getH265Decoder(false);
    }

    /**
     * This maps the player's hardware-to-software switch state to a code: 1 or 0 for hardware or
     * software when there was no switch, 2 for HW_2_SW_RESET, 3 for HW_2_SW_DEFAULT and 4 for any
     * other state.
     */
    private String getHardDecode(MgtvMediaPlayer player) {
        String result = String.valueOf(0);
        switch (player.getHw2SwType()) {
            case NONE:
                result = player.isHardware() ? String.valueOf(1) : String.valueOf(0);
                break;
            case HW_2_SW_RESET:
                result = String.valueOf(2);
                break;
            case HW_2_SW_DEFAULT:
                result = String.valueOf(3);
                break;
            default:
                result = String.valueOf(4);
                break;
        }
        return result;
    }

    /**
     * This wrapper only adds logging and the mSync lock around reportErrImpl.
     */
    public void reportErr(int what, int extra, String from) {
        DebugLog.i(TAG, "reportErr in." + what + "-" + extra);
        synchronized (mSync) {
            reportErrImpl(what, extra, from);
        }
        DebugLog.i(TAG, "reportErr out");
    }

    /**
     * A tag is produced only when mOuterParams exists, the codes count as HTTP 4xx and the leave
     * time is over 540 s. The level is 1 + min(time, 7200) / 1800. For example, 2000 s with extra
     * 403 gives "err_2_403", 600 s gives level 1 and 10000 s is capped at level 5. In every other
     * case the method returns null and the caller keeps its own ptst.
     */
    private String getLeaveLevel(int what, int extra) {
        if (mOuterParams != null) {
            long starttime = mOuterParams.getLeaveTimeS();
            if (P2pCodeUtil.isHttp4XX(what, extra)) {
                if (starttime > 9 * 60) {
                    int cap = 2 * 60 * 60;
                    int leaveLevel = 1 + ((starttime > cap) ? (cap / (30 * 60)) : ((int) (starttime / (30 * 60))));
                    return new StringBuilder().append("err_").append(leaveLevel).append("_").append(extra).toString();
                }
            }
        }
        return null;
    }

    /**
     * This covers both the plain timeout codes below and the timeout codes recognized by the P2P
     * direct data source.
     */
    public static boolean isTimeoutError(int what, int extra) {
        return (isNormalTimeoutError(what, extra) || MGTVP2pDirectMediaDataSource.isP2pDirectTimeoutError(what, extra));
    }

    /**
     * A timeout is matched on either side: what is one of 300001 to 300004, or extra is 100910 or
     * 100911.
     */
    public static boolean isNormalTimeoutError(int what, int extra) {
        return (what == 300001 || what == 300002 || what == 300003 || what == 300004 || extra == 100911 || extra == 100910);
    }

    /**
     * A null player counts as not rendered. Timeouts give "201" before rendering, and after
     * rendering they give "203" for 300003 or "202" for the others. Other errors give "101" before
     * rendering and "102" after.
     */
    private String getErrCode(MgtvMediaPlayer player, int errorCode, int rawCode) {
        if (isTimeoutError(errorCode, rawCode)) {
            return (player == null ? false : player.isRendered()) ? (errorCode == 300003 ? "203" : "202") : "201";
        }
        return (player == null ? false : player.isRendered()) ? "102" : "101";
    }

    /**
     * This fills an ErrorEntityV2 from the shared state, collects extra diagnostics into a
     * key/value dsc string, and sends the record with parse. The lock is held by reportErr.
     */
    public void reportErrImpl(int errorCode, int rawCode, String from) {
        ErrorEntityV2 msg = new ErrorEntityV2();
        msg.setData(mContext, mPlayer, mOuterParams, mSmoothSource, mSeamless, mPlaySessionId, "");

        msg.et = getErrCode(mPlayer, errorCode, rawCode);
        msg.sc = String.valueOf(errorCode);
        msg.exr = String.valueOf(rawCode);
        // The dsc map gathers the diagnostic keys. It is serialized into commonBean.dsc just
        // before parse, so keys added after that point would be lost.
        VideoLayerHost dsc = new GridOffsetInvocation();
        String originurl = "";
        if (mOuterParams != null) {
            dsc.put("lc", mOuterParams.getLastErrorCodeExtra() + "");//最后一个错误码的附加码
        }
        if (mPlayer != null) {
            dsc.put("sr", mPlayer.getSourceRetryCount() + "");//source重试次数
            dsc.put("sc", mPlayer.getSourceRetryCode() + "");//source重试的错误码
            dsc.put("dns", mPlayer.getCurrentDnsDsc());//当前DNS信息
            dsc.put("live", mPlayer.isLive() + "");//是否是直播
            String drmMethod = mPlayer.getCurrentDrmMetodName();
            if (drmMethod != null) {
                dsc.put("km", drmMethod);//加密方法
            }
            dsc.put("imp4e", mPlayer.isInitMp4Error() ? "1" : "0");//是否是初始化mp4时出错
            dsc.put("ipn", mPlayer.getLastIPCount() + "");//每次请求的ip个数
            dsc.put("ipi", mPlayer.getLastIpIndex() + "");//使用的下标，例如针对ip0，则为0
            dsc.put("ipt", mPlayer.getLastDnsType() + "");//DNS的来源
            if (mOuterParams != null)
                dsc.put("ln", UrlUtil.getFileName(mPlayer.getLastRequestUrl()));//最后请求url的文件名
            // The data source is reachable only through the inner Imgo player. The m3u entry is
            // added only for a P2P direct source whose last m3u8 entity reported a size error.
            IMGTVMediaDataSource source = null;
            if (mPlayer.getImgoMediaPlayer() != null) {
                source = mPlayer.getImgoMediaPlayer().getDataSource();
            }
            if (source instanceof MGTVP2pDirectMediaDataSource) {
                CdnM3u8Entity entity = ((MGTVP2pDirectMediaDataSource) source).getLastM3u8Entity();
                if (entity != null) {
                    if (entity.isSizeError) {
                        dsc.put("m3u", entity.contentLength + "_" + entity.httpBodySize);//m3u8的contentLength和httpBodySize的内容
                    }
                }
            }
            dsc.put("vcn", mPlayer.getCodecName());//解码器名称
            dsc.put("netc", mPlayer.isNetworkChangeWhilePlaying() ? "1" : "0"); //播放中网络是否变化
            dsc.put("lds", mPlayer.getLastDlSize() > 0 ? "1" : "0"); //最后下载大小是否大于0
            // ipf is "1" for a primary IP, "2" for a secondary IP and "0" otherwise, as classified
            // by IpTypeUtil.
            dsc.put("ipf", IpTypeUtil.isPrimaryIp(mPlayer.getLastIP()) ? "1" : (IpTypeUtil.isSecondaryIp(mPlayer.getLastIP()) ? "2" : "0"));
            // The origin URL is preferred, and the current playing URL is used when it is empty.
            // This value feeds only the "on" file name below.
            originurl = mPlayer.getPlayingOriginUrl();
            if (StringUtil.isEmpty(originurl)) {
                originurl = mPlayer.getPlayingUrl();
            }
            if (mPlayer.getImgoMediaPlayer() != null) {
                dsc.put("gif", mPlayer.getImgoMediaPlayer().isGif() ? "1" : "0");
            }
            msg.surl = UrlUtil.urlEncode(mPlayer.getPlayingOriginUrl());
            IDrmSession drmSession = mPlayer.getDrmSession();
            if (drmSession != null) {
                MgtvDrmParams.DrmInfo drmInfo = drmSession.getSelectDrmInfo();
                if (drmInfo != null) {
                    msg.licurl = drmInfo.licenseUrl;
                }
            }
        }
        // This is added even when mPlayer is null, in which case originurl is still the empty
        // string it was initialized to.
        dsc.put("on", UrlUtil.getFileName(originurl)); //出错的文件名
        // The base codec type is set first because the player branch appends a sie suffix to it.
        // Without a player, only the bare codec type is sent.
        msg.cdtp = getCodecType();
        if (mPlayer != null) {
            ImageUrlProceed imgoMediaPlayer = mPlayer.getImgoMediaPlayer();
            msg.cdtp = imgoMediaPlayer != null && imgoMediaPlayer.isSieEnabled() ? msg.cdtp + "_sie_1_" + imgoMediaPlayer.getSieInfo() : msg.cdtp + "_sie_0";
            msg.dectp = mPlayer.getCurrentVideoDecoderName();//解码器信息
            msg.hddc = getHardDecode(mPlayer);//硬解信息
            // After rendering, ptst is the play ticker count. Before rendering, it is the whole
            // seconds since the PV timestamp. For example, 12,700 ms after reportPV it gives "12".
            msg.ptst = (mPlayer.isRendered()) ? String.valueOf(mPlayer.getPlayTicker().getTickCount()) : String.valueOf(((System.currentTimeMillis() - mPVTimestamp) / 1000));
            msg.cip = mPlayer.getLastIP();
        }
        // A 4xx leave-level tag, when present, replaces the ptst computed above.
        String leaveLevel = getLeaveLevel(errorCode, rawCode);
        if (leaveLevel != null) {
            msg.ptst = leaveLevel;
        }
        msg.commonBean.dsc = dsc.toString();
        msg.parse();
    }

    /**
     * This wrapper adds logging and holds mSync while a new session starts.
     */
    public void reportPV() {
        DebugLog.i(TAG, "reportPV in");
        synchronized (mSync) {
            reportPVImpl();
        }
        DebugLog.i(TAG, "reportPV out");
    }

    /**
     * resetData runs first so the previous cycle's End target and retry flag are settled before
     * the new timestamp and session id replace the old ones.
     */
    private void reportPVImpl() {
        resetData();
        mPVTimestamp = System.currentTimeMillis();
        mPlaySessionId = createSessionID(mContext);

        PVEntityV2 msg = new PVEntityV2();
        msg.setData(mContext, mPlayer, mOuterParams, mSmoothSource, mSeamless, mPlaySessionId, "");
        // The new session id is written into psuuid, and the same value is also passed to setData
        // for this and every later record of the cycle.
        msg.commonBean.psuuid = mPlaySessionId;
        msg.parse();
    }

    public void reportVV() {
        DebugLog.i(TAG, "reportVV in");
        synchronized (mSync) {
            reportVVImpl();
        }
        DebugLog.i(TAG, "reportVV out");
    }

    /**
     * This builds the VV record. Its timing fields come from the smooth source in seamless mode,
     * from the native player statistics otherwise, or from start times for the system player
     * wrapper.
     */
    private void reportVVImpl() {
        VVEntityV2 msg = new VVEntityV2();
        msg.setData(mContext, mPlayer, mOuterParams, mSmoothSource, mSeamless, mPlaySessionId, "");
        msg.setImgovsrDeviceInfo(ReportParams.GlobalSet.getImgovsrDeviceInfo());
        // The codec type gets two flags for whether the create and flush blacklists are non-empty.
        // For example, an empty create list and a non-empty flush list give "<type>_cbl_0_fbl_1".
        msg.cdtp = getCodecType()
                + "_cbl_" + (MediaCodecHelp.sCreateCodecBlackList.isEmpty() ? 0 : 1)
                + "_fbl_" + (MediaCodecHelp.sFlushCodecBlackList.isEmpty() ? 0 : 1);
        long stay;
        // ltst is left unset when no PV timestamp is active, for example after resetData set it to
        // -1. An elapsed time outside the 30-minute window is sent as "0".
        if (mPVTimestamp > 0) {
            stay = System.currentTimeMillis() - mPVTimestamp;
            if (isValidCostTime(stay)) msg.ltst = String.valueOf(stay);
            else msg.ltst = "0";
        }
        if (mPlayer != null) {
            msg.dectp = mPlayer.getCurrentVideoDecoderName();
            msg.hddc = getHardDecode(mPlayer);//硬解信息
            msg.cip = mPlayer.getLastIP();
            if (mPlayer.getImgoMediaPlayer() != null) {
                ScrollInvocation player = mPlayer.getImgoMediaPlayer().getInnerPlayer();
                if (player instanceof ImgoMediaPlayerLib) {
                    ImgoMediaPlayerLib lib = (ImgoMediaPlayerLib) player;
                    long vvt = lib.getVVTimeStatisticVVT();
                    long vvbt = lib.getVVTimeStatisticVVBT();
                    // In seamless mode t2, t3 and t5 are forced to 0. t1, t4, t6 and vvt are
                    // copied from the smooth source only when one is bound, and otherwise they
                    // stay unset.
                    if (mSeamless) {
                        msg.t2 = String.valueOf(0);
                        msg.t3 = String.valueOf(0);
                        msg.t5 = String.valueOf(0);
                        if (mSmoothSource != null) {
                            msg.t1 = "" + (mSmoothSource.getVVTimeT1());
                            msg.t4 = "" + (mSmoothSource.getVVTimeT4());
                            msg.t6 = "" + (mSmoothSource.getVVTimeT6());
                            msg.vvt = "" + (mSmoothSource.getVVTimeVVT());
                        }
                    } else {
                        msg.t1 = "" + (lib.getVVTimeStatisticT1());
                        msg.t2 = "" + (lib.getVVTimeStatisticT2());
                        msg.t3 = "" + (lib.getVVTimeStatisticT3());
                        msg.t4 = "" + (lib.getVVTimeStatisticT4());
                        msg.t5 = "" + (lib.getVVTimeStatisticT5());
                        msg.t6 = "" + (lib.getVVTimeStatisticT6());
                        msg.vvt = (vvt + "");
                    }
                    // vvbt and the vvs rate always come from the native player statistics, even in
                    // seamless mode.
                    msg.vvbt = String.valueOf(vvbt);
                    long flow = mPlayer.getInnerFlowDataStatistic().getTotalBytes();
                    // vvs is the total bytes times 1000 divided by vvt when vvt is positive, and
                    // otherwise the raw byte count. For example, 500,000 bytes over a vvt of 2,000
                    // gives "250000".
                    msg.vvs = vvt > 0 ? ((flow * 1000 / vvt) + "") : "" + flow;
                    // netd packs the SVC time, the total bytes and the buffer time into one
                    // serialized key/value string.
                    VideoLayerHost grid = new GridOffsetInvocation();
                    grid.put("svc", "" + mPlayer.getNetdSVCTimeMs());
                    grid.put("vvb", "" + flow);
                    grid.put("buft", "" + mPlayer.getVVbuft());
                    msg.netd = grid.toString();
                    msg.dlpt = String.valueOf(lib.getVVTimeStatisticDLPT());
                } else if (player instanceof com.rallerel.media.player.SystemPlayerWrapper) {
                    com.rallerel.media.player.SystemPlayerWrapper systemPlayer = (com.rallerel.media.player.SystemPlayerWrapper) player;
                    // For the system player, t1 is the gap from the PV timestamp to playback
                    // start, vvt is the time from start to now, and the other stages are 0.
                    msg.t1 = "" + (systemPlayer.getStartTimeMs() - mPVTimestamp);
                    msg.t2 = String.valueOf(0);
                    msg.t3 = String.valueOf(0);
                    msg.t4 = String.valueOf(0);
                    msg.t5 = String.valueOf(0);
                    msg.t6 = String.valueOf(0);
                    msg.vvt = (System.currentTimeMillis() - systemPlayer.getStartTimeMs()) + "";
                    DebugLog.i(TAG, "reportVV system player cost: t1 = " + msg.t1 + " , vvt = " + msg.vvt);
                }
            }
            msg.vsinfo = mPlayer.hdrInfo;
            msg.vsrver = mPlayer.vsrver;
            msg.vsrvkver = mPlayer.vsrvkver;
            msg.vsrnpuver = mPlayer.vsrnpuver;
            msg.ccformat = mPlayer.getMediaCodecColorFormat();
        }
        if (mOuterParams != null) {
            msg.p2psr = mOuterParams.getP2psr();
        }
        msg.parse();
    }


    /**
     * what 0 maps to "0", 400802 maps to the DRM end type "101" and any other value maps to "9".
     * The lock is held through reportEnd and the reset that follows.
     */
    public void reportComplete(int what, int extra) {
        DebugLog.i(TAG, "reportComplete in. " + what + "-" + extra);
        synchronized (mSync) {
            String endType = (what == 0) ? "0" : ((what == 400802) ? END_TYPE_ERROR_COMPLETE_DRM : END_TYPE_ERROR_COMPLETE);
            reportEnd(endType, what, extra);
        }
        DebugLog.i(TAG, "reportComplete out.");
    }

    /**
     * This builds and sends the end record and then calls resetData, which closes the current
     * cycle.
     */
    private void reportEnd(String endType, int jcode, int jkcode) {
        EndEntityV2 msg = new EndEntityV2();
        msg.setData(mContext, mPlayer, mOuterParams, mSmoothSource, mSeamless, mPlaySessionId, "");
        String prefix = "10_";
        // The prefix is "20_" once the player has rendered and "10_" otherwise, including when
        // there is no player.
        prefix = (mPlayer != null && mPlayer.isRendered()) ? "20_" : prefix;
        String endTypeExtra = "";
        // With a DRM session, the suffix is "_" plus the native player's DRM prepared status, or
        // "_n" when the native player is not available. Without DRM, there is no suffix. The vsr
        // statistics are filled only on the native DRM path.
        if (mPlayer != null) {
            if (mPlayer.getDrmSession() != null) {
                ImageUrlProceed playerLib = mPlayer.getImgoMediaPlayer();
                if (playerLib != null) {
                    ScrollInvocation player = mPlayer.getImgoMediaPlayer().getInnerPlayer();
                    if (player instanceof ImgoMediaPlayerLib) {
                        endTypeExtra = "_" + ((ImgoMediaPlayerLib) player).getDrmPreparedStatus();
                        msg.vsrcount = "" + ((ImgoMediaPlayerLib) player).getPImgoVsrExeInfo(20410, 0L);
                        msg.vsravgt = "" + ((ImgoMediaPlayerLib) player).getPImgoVsrExeInfo(20411, 0L);
                        msg.vsrmint = "" + ((ImgoMediaPlayerLib) player).getPImgoVsrExeInfo(20412, 0L);
                        msg.vsrmaxt = "" + ((ImgoMediaPlayerLib) player).getPImgoVsrExeInfo(20413, 0L);
                    } else {
                        endTypeExtra = "_n";
                    }
                } else {
                    endTypeExtra = "_n";
                }
            } else {
                endTypeExtra = "";
            }
        }
        // For example, a rendered normal end without DRM gives "20_0".
        msg.endtp = prefix + endType + endTypeExtra;
        if (mPlayer != null) {
            // cdtp here carries the last TS skip error extra and file name, followed by the same
            // sie suffix used in error records, rather than a decoder type.
            msg.cdtp = mPlayer.getLastTsSkipErrExtra() + "" + "_" + mPlayer.getLastTsSkipErrFileName() + "_";
            msg.umaxs = mPlayer.getRecordMaxPlaySpeed() + "";
            ImageUrlProceed imgoMediaPlayer = mPlayer.getImgoMediaPlayer();
            msg.cdtp = imgoMediaPlayer != null && imgoMediaPlayer.isSieEnabled() ? msg.cdtp + "_sie_1_" + imgoMediaPlayer.getSieInfo() : msg.cdtp + "_sie_0";
            msg.dectp = mPlayer.getCurrentVideoDecoderName();
            msg.hddc = getHardDecode(mPlayer);//硬解信息
            // This uses the same rule as in error records: ticker count after rendering, and whole
            // seconds since the PV timestamp before.
            msg.ptst = (mPlayer.isRendered()) ? String.valueOf(mPlayer.getPlayTicker().getTickCount()) : String.valueOf(((System.currentTimeMillis() - mPVTimestamp) / 1000));
            msg.cip = mPlayer.getLastIP();
            msg.avri = mPlayer.getFpsMsg();
        }
        // Only end type "9" gets the raw codes and the possible leave-level override. The DRM end
        // type "101" keeps its plain endtp.
        if (END_TYPE_ERROR_COMPLETE.equalsIgnoreCase(endType)) {
            msg.endtp = msg.endtp + "_" + jcode + "_" + jkcode;
            String leaveLevel = getLeaveLevel(jcode, jkcode);
            if (leaveLevel != null) {
                msg.ptst = leaveLevel;
            }
        }
        msg.parse();
        // The reset comes after parse so the record above is built from the state of the finished
        // cycle.
        resetData();
    }

    /**
     * This invalidates the PV timestamp. An inner-retry flag on End is consumed once by clearing
     * it. Without that flag, the End target is set to CHANGE_SOURCE.
     */
    private void resetData() {
        mPVTimestamp = INVALID_TIME;
        if (mOuterParams != null) {
            if (mOuterParams.getEnd().isInnerRetry()) {
                mOuterParams.getEnd().setInnerRetry(false);
            } else {
                mOuterParams.getEnd().setTarget(ReportParams.End.Target.CHANGE_SOURCE);
            }
        }
    }
}
