/*
 * Gathers CDN and playback-quality statistics for one player and sends them through two reporters.
 * The first is a CdnInfoReporter, which receives one-shot records for auth, play-URL fetch, first
 * render, start time, retries and source-entity events. The second is a FenvaRaReport, which
 * follows one play session through buffering, segment skips, retries and stop. Player callbacks
 * and page lifecycle callbacks drive both reporters. Each record is a query string of tid, sid,
 * uuid, hc and du plus extraParams, often with a CDN id cut from the gsid parameter of a source
 * URL. The pendingReport and cacheDisabled flags decide when a new quality report is built and
 * when a one-off timing record is sent.
 */
package player;

import android.text.TextUtils;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.mpdt.statistics.cdn.CdnInfoReporter;
import com.rallerel.mpdt.statistics.cdn.FenvaRaReport;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.play.report.entity.PlayerSourceEntity;
import com.rallerel.oversea.play.report.entity.PlayerSourceRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpFormatException;

import java.net.SocketTimeoutException;

import aspect.JoinPointFactory;
import app.core.AppContext;
import app.report7.PageLifecycle;
import org.aspectj.lang.JoinPoint;
import player3.PlayerInfo;
import app.report5.PlayReporter;
import app.report5.PlayerEventListener;
import app.model2.VideoAuthRespData;
import video.model.PlayerSourceInfo;
import app.util7.DeviceInfo;
import app.util7.ToastUtils;

/**
 * CDN上报类
 */
public class CDNReporter extends PlayReporter implements PlayerEventListener, PageLifecycle {

    /**
     * Error-type codes recognised by reportByCode and reportEntityByCode. START is sent as
     * "22.2000" with its message and NO_URL as "204000"; any other string is passed through
     * unchanged as the error type.
     */
    public static final String CODE_TYPE_START = "02.100001";
    public static final String CODE_TYPE_NO_URL = "02.100003";

    /**
     * Quality report for the current play session; null until createReport finds a URL source,
     * replaced by createReport or onResume, and cancelled by releaseReport and onDestroy.
     */
    public FenvaRaReport qualityReport;
    /**
     * Created from the inherited context when the object is built; setPlayerHost replaces it with
     * one created from the application context.
     */
    public CdnInfoReporter cdnStats = CdnInfoReporter.create(context);
    /**
     * Appended unchanged to every query string, so it is expected to start with "&";
     * extraParamsTail keeps the same text without that "&" for the quality report.
     */
    public String extraParams = "";
    public String extraParamsTail = "";
    /**
     * Copied into each new FenvaRaReport, and pushed into the live one by setReportFlag.
     */
    public boolean reportFlag = false;

    /**
     * Kept in step with the cdnStats token and the quality report by setSessionId3.
     */
    public String sessionId3;
    public int fileType;
    public int platformType;
    /**
     * True means the next createReport or onResume must build a fresh quality report; it is
     * cleared once one is built and set again whenever the report is stopped or retried.
     */
    public boolean pendingReport = true;

    public CDNReporter(PlayerInfo player) {
        super(player);
    }

    /**
     * Reports an error code for the first attempt (isStart 1); a null source sends nothing.
     */
    public void reportStartCode(String errorType, String errorMsg, int isLastOne, PlayerSourceInfo playerSourceInfo) {
        if (playerSourceInfo == null) return;
        reportByCode(errorType, errorMsg, true, isLastOne, playerSourceInfo);
    }

    /**
     * The inherited speed counter is incremented before the null check, so it counts every call;
     * the record is sent with isStart 0.
     */
    public void reportRetryCode(String errorType, String errorMsg, int isLastOne, PlayerSourceInfo playerSourceInfo) {
        speed++;
        if (playerSourceInfo == null) return;
        reportByCode(errorType, errorMsg, false, isLastOne, playerSourceInfo);
    }

    /**
     * Maps the code through the switch below; a null errorType makes the String switch throw
     * NullPointerException.
     */
    private void reportByCode(String errorType, String errorMsg, boolean isStart, int isLastOne, PlayerSourceInfo playSourceInfo) {
        if (playSourceInfo == null) {
            return;
        }
        switch (errorType) {
            case CODE_TYPE_START:
                // isLastOne fills the hc slot of sendErrorReport, so it is written out as the &hc=
                // value.
                sendErrorReport(-1, "22.2000", errorMsg, isStart ? 1 : 0, isLastOne, playSourceInfo.requestTime);
                break;
            case CODE_TYPE_NO_URL:
                sendFailureReport(-1, "204000", isStart ? 1 : 0, isLastOne, playSourceInfo.requestTime);
                break;
            default:
                sendFailureReport(-1, errorType, isStart ? 1 : 0, isLastOne, playSourceInfo.requestTime);
                break;
        }
    }

    /**
     * Builds a sid=5 start-time record of type 3 with ret -1 for a retry code such as "3.2.1". The
     * URL is playName, else playerUrl.info, else the playStats text, else "". hc is left empty,
     * and du is the player's cost time only before the first frame; after the first frame it is 0.
     */
    private void reportStartTime(String errorType, int isLastOne) {
        String url = playName != null ? playName : playerUrl != null ? playerUrl.info : playStats != null ? playStats.getInfoText() : "";
        long timeCost = 0;
        boolean isP2P = false;
        if (player != null) {
            // Counts as P2P only when getP2ps() is 1 or 2; with no params or any other value it
            // stays false. The same test recurs in the methods below.
            if (player.getReportParams() != null && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2)) {
                isP2P = true;
            }
            if (player.isBeforeFirstFrame()) {
                timeCost = player.getTimeCostInfo().costMs;
            }
        }
        StringBuilder append = new StringBuilder()
                .append("tid=").append(sessionId)
                .append("&sid=5")
                .append("&uuid=").append(DeviceInfo.getUuid())
                .append("&hc=") //	http状态码
                .append("&du=").append(timeCost); //错误耗时
        if (!TextUtils.isEmpty(extraParams)) {
            append.append(extraParams);
        }
        boolean finalIsP2P = isP2P;
        // The enabled state follows the player's P2P mode here, while auth, error and entity
        // reports use the global AppConstants.isP2pEnabled.
        cdnStats.setEnabled(finalIsP2P);
        String cdnLastIp = getCdnLastIp();
        cdnStats.reportInfo(3, -1, fileType, errorType, append.toString(), isLastOne, platformType, playMode, "", url, playName != null, resolveStreamType(isP2P), 2, getDrmFlag(), cdnLastIp);
    }

    /**
     * Descriptors for the two getCdnSid methods, built once in the static initializer and used to
     * create a fresh join point on each call.
     */
    public static JoinPoint.StaticPart pointcutGetCdnSid;
    public static JoinPoint.StaticPart pointcutGetCdnSidByEntity;

    static {
        // Runs at class load, so the descriptors exist before any getCdnSid call builds a join
        // point from them.
        initJoinPoints();
    }

    /**
     * Returns an empty string when no player is attached.
     */
    private String getCdnLastIp() {
        return player != null ? player.getCdnLastIP() : "";
    }

    private static void initJoinPoints() {
        JoinPointFactory jpf = new JoinPointFactory("CDNReporter.java", CDNReporter.class);
        pointcutGetCdnSid = jpf.makeStaticPart("method-execution", jpf.makeMethodSignature("2", "getCdnSid", "player.CDNReporter", "com.rallerel.oversea.lansaza.external.data.PlayerSourceInfo", "entity", "", "java.lang.String"), 678);
        pointcutGetCdnSidByEntity = jpf.makeStaticPart("method-execution", jpf.makeMethodSignature("2", "getCdnSid", "player.CDNReporter", "com.rallerel.oversea.play.report.entity.PlayerSourceEntity:com.rallerel.oversea.lansaza.external.data.response.VideoAuthRespData", "entity:authRespData", "", "java.lang.String"), 692);
    }

    /**
     * Hands a closure holding this, the source info and the join point to the aspect's
     * excuteWithTryCatch, and casts its result to String; the closure's arguments match those of
     * parseGsid.
     */
    @WithTryCatchRuntime
    private String getCdnSid(PlayerSourceInfo sourceInfo) throws Throwable {
        final JoinPoint jp = JoinPointFactory.makeJoinPoint(pointcutGetCdnSid, this, this, sourceInfo);
        return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GetCdnSidClosure(new Object[]{this, sourceInfo, jp}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Same routing as the one-argument version, but anything thrown is passed through rethrow, so
     * callers need no throws clause. Auth, error, render and entity reports all use this method.
     */
    @WithTryCatchRuntime
    private String getCdnSid(PlayerSourceEntity entity, VideoAuthRespData authRespData) {
        try {
            final JoinPoint jp = JoinPointFactory.makeJoinPointWithTwoArgs(pointcutGetCdnSidByEntity, this, this, entity, authRespData);
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GetCdnSidByEntityClosure(new Object[]{this, entity, authRespData, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns; the throw statement here only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    /**
     * 创建上报对象
     */
    private void createReport() {
        // pendingReport gates creation, so only one FenvaRaReport is built per stop or retry.
        // The previous one is cancelled before being replaced.
        if (pendingReport) {
            releaseReport();
            // With neither playerUrl.info nor a playStats text, it returns without building and
            // leaves pendingReport true, so a later render start can try again.
            if (playerUrl == null || playerUrl.info == null) {
                if (playStats == null || playStats.getInfoText() == null) {
                    return;
                }
            }
            String url = "";
            String playCursor = "";
            boolean isP2P = false;
            if (player != null) {
                if (player.getReportParams() != null && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2)) {
                    isP2P = true;
                }
                // The player position is multiplied by 1000 and sent as text.
                playCursor = String.valueOf(player.getCurrentPosition() * 1000);
            }
            // For the report name, the playStats text is preferred over playerUrl.info, the
            // reverse of the order used by reportStartTime and sendRenderReport.
            if (playStats != null) {
                url = playStats.getInfoText();
            } else if (playerUrl != null) {
                url = playerUrl.info;
            }
            // Named by playName when it is set, else by the URL; the boolean records which of the
            // two was used.
            qualityReport = new FenvaRaReport(
                    playName != null ? playName : url, playName != null,
                    fileType, playMode, playCursor,
                    "", String.valueOf(resolveStreamType(isP2P)));
            qualityReport.reportFlag = reportFlag;
            qualityReport.setSessionId3(sessionId3);
            qualityReport.setExtraParams(extraParamsTail);
            qualityReport.setPeerId(isP2P);
            pendingReport = false;
        }
    }

    /**
     * Returns the text after "gsid=" up to the next "&". For example, "h/v?a=1&gsid=abc&b=2" gives
     * "abc". It returns "" when the URL is null, has no gsid, has gsid more than once, or ends
     * right after "gsid=", because split drops the trailing empty piece.
     */
    public static final String parseGsid(CDNReporter reporter, PlayerSourceInfo sourceInfo, JoinPoint joinPoint) {
        String str = "";
        if (sourceInfo != null && sourceInfo.finalUrl != null) {
            String[] split = sourceInfo.finalUrl.split("gsid=");
            if (split.length == 2) {
                str = split[1].split("&")[0];
            }
        }
        return str;
    }

    /**
     * Looks for a CDN id first in the auth response's sources, then in the entity's. If the list
     * it needs is null, it falls back to getCdnSid(playInfo) when playInfo is set. It uses the
     * first source URL, or the second when the first is empty and a second exists, then applies
     * the same gsid rule as parseGsid.
     */
    public static final String parseCdnSid(CDNReporter reporter, PlayerSourceEntity entity, VideoAuthRespData authRespData, JoinPoint joinPoint) throws Throwable {
        String[] split;
        if (authRespData != null) {
            if (authRespData.getVideoSources() == null && reporter.playInfo != null) {
                return reporter.getCdnSid(reporter.playInfo);
            }
            if (authRespData.getVideoSources() != null && authRespData.getVideoSources().size() > 0) {
                // The first URL is split before it is tested for emptiness; the second URL
                // replaces it only when the first is empty and there are at least two sources.
                split = authRespData.getVideoSources().get(0).getUrl().split("gsid=");
                if (TextUtils.isEmpty(authRespData.getVideoSources().get(0).getUrl()) && authRespData.getVideoSources().size() > 1) {
                    split = authRespData.getVideoSources().get(1).getUrl().split("gsid=");
                }
            } else {
                return "";
            }
        } else if ((entity == null || entity.videoSources == null) && reporter.playInfo != null) {
            return reporter.getCdnSid(reporter.playInfo);
        } else {
            if (entity == null || entity.videoSources == null || entity.videoSources.size() <= 0) {
                return "";
            }
            split = entity.videoSources.get(0).url.split("gsid=");
            if (TextUtils.isEmpty(entity.videoSources.get(0).url) && entity.videoSources.size() > 1) {
                split = entity.videoSources.get(1).url.split("gsid=");
            }
        }
        // Exactly one "gsid=" is required. For example, "x?gsid=q1&r=2" gives "q1", and a URL with
        // no "&" after gsid returns everything after it.
        if (split.length == 2) {
            return split[1].split("&")[0];
        }
        return "";
    }

    /**
     * Builds a sid=2 auth record of type 1; did carries the CDN id, hc and du come from the
     * caller, the stream type is fixed at -1, and no CDN IP is sent.
     */
    private void sendAuthReport(int ret, String errorType, String did, String url, boolean isStart, int hc, long dus) {
        StringBuilder append = new StringBuilder()
                .append("tid=").append(sessionId)
                .append("&sid=2")
                .append("&uuid=").append(DeviceInfo.getUuid())
                .append("&hc=").append(hc)
                .append("&du=").append(dus);

        if (!TextUtils.isEmpty(extraParams)) {
            append.append(extraParams);
        }
        cdnStats.setEnabled(AppConstants.isP2pEnabled);
        cdnStats.reportInfo(1, ret, fileType, errorType, append.toString(), isStart ? 1 : 0, platformType, playMode, did, url, false, -1, 0, getDrmFlag(), "");
    }

    @Override
    public void authError(String errorReason, PlayerSourceInfo playSourceInfo) {
        if (playSourceInfo == null) return;
        if (sourceEntity != null) {
            sendAuthReport(0, "105000", getCdnSid(sourceEntity, sourceDetail), playSourceInfo.finalUrl, true, 200, playSourceInfo.requestTime);
        } else {
            sendAuthReport(-1, "102000", "", playSourceInfo.finalUrl, true, 200, playSourceInfo.requestTime);
        }
    }

    @Override
    public void authFailed(int requestId, int code, String msg, boolean isStart, Throwable e, PlayerSourceInfo playSourceInfo) {
        if (playSourceInfo == null) return;
        if (e != null) {
            if (e instanceof SocketTimeoutException) {
                sendAuthReport(-1, "103000", "", playSourceInfo.finalUrl, isStart, requestId, playSourceInfo.requestTime);
            } else if (e instanceof HttpFormatException) {
                sendAuthReport(-1, "102000", "", playSourceInfo.finalUrl, isStart, requestId, playSourceInfo.requestTime);
                ToastUtils.showLongBottomResourceToast(AppResources.StringRes2.invalid_json_string);
            } else {
                sendAuthReport(-1, "101" + requestId, "", playSourceInfo.finalUrl, isStart, requestId, playSourceInfo.requestTime);
            }
        } else {
            sendAuthReport(-1, "101" + requestId, "", playSourceInfo.finalUrl, isStart, requestId, playSourceInfo.requestTime);
        }

    }

    @Override
    public void authSuccess(String finalUrl, String jsonUrl, PlayerSourceInfo playSourceInfo) {
        if (playSourceInfo == null) return;
        sendAuthReport(0, finalUrl, getCdnSid(sourceEntity, sourceDetail), playSourceInfo.finalUrl, true, 200, playSourceInfo.requestTime);
    }

    /**
     * Same as sendErrorReport, but with no error message.
     */
    private void sendFailureReport(int ret, String errorType, int isStart, int hc, long dus) {
        sendErrorReport(ret, errorType, "", isStart, hc, dus);
    }

    /**
     * Sends only while hasNextEpisode is false and sets it true afterwards, so once one call has
     * run, later calls send nothing while the flag stays true.
     */
    private void sendErrorReport(int ret, String errorType, String errorReason, int isStart, int hc, long dus) {
        if (!hasNextEpisode) {
            String url = "";
            if (sourceInfo != null) {
                // The URL is the titleInfo prefix (or ""), then the source URL, then pageTitle.
                // sourceInfo is used before routerEntity, and the URL is "" when both are null.
                url = (titleInfo != null ? titleInfo : "") + sourceInfo.getUrl() + pageTitle;
            } else if (routerEntity != null) {
                url = (titleInfo != null ? titleInfo : "") + routerEntity.url + pageTitle;
            }
            StringBuilder append = new StringBuilder()
                    .append("tid=").append(sessionId)
                    .append("&sid=4")
                    .append("&uuid=").append(DeviceInfo.getUuid())
                    .append("&hc=").append(hc)
                    .append("&du=").append(dus);
            if (!TextUtils.isEmpty(errorReason)) {
                append.append("&errorMsg=").append(errorReason);
            }
            if (!TextUtils.isEmpty(extraParams)) {
                append.append(extraParams);
            }
            cdnStats.setEnabled(AppConstants.isP2pEnabled);
            cdnStats.reportInfo(2, ret, fileType, errorType, append.toString(), isStart, platformType, playMode, getCdnSid(sourceEntity, sourceDetail), url, false, resolveStreamType(AppConstants.isP2pEnabled), 1, getDrmFlag(), "");
        }
        hasNextEpisode = true;
    }

    // 拉流失败
    @Override
    public void getPlayUrlFail(int requestId, Throwable e, long requestTime, boolean stopPlay) {
        String error = "201" + requestId;
        if (requestId == 200) {
            error = "204000";
        } else if (e != null) {
            if (e instanceof SocketTimeoutException) {
                error = "203000";
            } else if (e instanceof HttpFormatException) {
                error = "202000";
            }
        }
        sendFailureReport(-1, error, stopPlay ? 1 : 0, requestId, requestTime);
    }

    @Override
    public void getPlayUrlNull(String errorMsg, PlayerSourceInfo playSourceInfo) {
        // Always sends the no-URL code "204000" with isStart 1 and hc 200.
        if (playSourceInfo == null) return;
        sendFailureReport(-1, "204000", 1, 200, playSourceInfo.requestTime);
    }

    // 拉流成功
    @Override
    public void getPlayUrlSuccess(int requestId, PlayerSourceInfo playSourceInfo) {
        if (playSourceInfo == null) return;
        sendFailureReport(0, "", 1, 200, playSourceInfo.requestTime);
        cacheDisabled = true;
    }

    /**
     * Sends a type-3 detail record with ret 0 through reportDetail; type is the decoder kind
     * chosen by onPlayRenderStart. Unlike reportStartTime, du holds the player's cost time without
     * a first-frame check.
     */
    private void sendRenderReport(int type) {
        boolean isP2P = false;
        long timeCost = 0;
        String url = playName != null ? playName : playerUrl != null ? playerUrl.info : playStats != null ? playStats.getInfoText() : "";
        if (player != null) {
            timeCost = player.getTimeCostInfo().costMs;
        }
        StringBuilder append = new StringBuilder()
                .append("tid=").append(sessionId)
                .append("&sid=5")
                .append("&uuid=").append(DeviceInfo.getUuid())
                .append("&hc=") //	http状态码
                .append("&du=").append(timeCost); //错误耗时

        if (!TextUtils.isEmpty(extraParams)) {
            append.append(extraParams);
        }
        if (player != null) {
            if (player.getReportParams() != null && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2)) {
                isP2P = true;
            }
        }
        String cdnLastIp = getCdnLastIp();
        cdnStats.reportDetail(isP2P, 3, 0, fileType, "", append.toString(), 1, platformType, playMode, getCdnSid(sourceEntity, sourceDetail), url, playName != null, resolveStreamType(isP2P), type, 2, getDrmFlag(), cdnLastIp);
    }

    @Override
    public void onPlayRenderStart(int width, int height) {
        if (cacheDisabled) {
            sendRenderReport(player != null ? (player.isHardware() ? 0 : 1) : 1);
            cacheDisabled = false;
        }
        createReport();
    }

    /**
     * Takes the DRM flag from sourceDetail's info mode first, then from sourceEntity.drmFlag, and
     * is 0 when neither is set.
     */
    public final int getDrmFlag() {
        if (sourceDetail != null) {
            return sourceDetail.getInfoMode();
        }
        if (sourceEntity != null) {
            return sourceEntity.drmFlag;
        }
        return 0;
    }

    @Override
    public void onPlayChangeStart(int type) {
    }

    @Override
    public void onPlayChangeEnd(int type) {
    }

    @Override
    public void onPlayStart() {

    }

    /**
     * Cancels the report but keeps the reference, so stop, buffer and skip calls can still reach
     * the cancelled object until a new one replaces it.
     */
    public void releaseReport() {
        if (qualityReport != null) {
            qualityReport.cancel();
        }
    }

    @Override
    public void onPlayError(int what, int extra, String message) {
    }

    @Override
    public void onPlayCompletion() {
        actStopPlay();
        releaseReport();
    }

    @Override
    public void onPlayFinish() {
        actStopPlay();
        this.setLooping(true);
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void actStopPlay() {
        if (qualityReport != null && null != player) {
            boolean isP2P = false;
            if (player.getReportParams() != null && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2)) {
                isP2P = true;
            }
            MgtvMediaPlayer.PlayerExtraInfo playerExtraInfo = player.getPlayerExtraInfo();
            if (playerExtraInfo != null) {
                qualityReport.stopWithBufferInfo(extraParamsTail, isP2P, playerExtraInfo.buftimeMs / 1000L, playerExtraInfo.bufsizeByte);
            } else {
                qualityReport.stopWithBufferInfo(extraParamsTail, isP2P, 0L, 0L);
            }
            pendingReport = true;
        } else if (qualityReport != null) {
            qualityReport.stop(extraParamsTail, false);
            pendingReport = true;
        }
    }

    @Override
    public void onPlayTick(int second, int playPercent) {
    }

    @Override
    public void onPlayStartBuffer(int type) {
        if (qualityReport != null && type == 1 && null != player && !player.isBeforeFirstFrame()) {
            boolean isP2P;
            if (player != null) {
                isP2P = player.getReportParams() != null && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2);
            } else {
                isP2P = false;
            }
            qualityReport.startBuffer(isP2P);
        }
    }

    @Override
    public void onPlayEndBuffer(int type) {
    }

    /**
     * Success entity record: ret 0, empty type, isStart 1 and hc 200.
     */
    public void sendSuccessEntity(String prefix, PlayerSourceRouterEntity routerEntity, int playerType, PlayerSourceInfo playSourceInfo) {
        if (playSourceInfo == null) return;
        sendEntityReport(prefix, routerEntity, playerType, 0, "", "", 1, 200, playSourceInfo.requestTime);
    }

    /**
     * Uses the same code mapping as reportByCode but sends through sendEntityReport; the error
     * message is kept only for the START code.
     */
    public void reportEntityByCode(String prefix, PlayerSourceRouterEntity routerEntity, int playerType, String errorType, String errorMsg, boolean isStart, int isLastOne, PlayerSourceInfo playSourceInfo) {
        if (playSourceInfo == null) return;
        switch (errorType) {
            case CODE_TYPE_START:
                sendEntityReport(prefix, routerEntity, playerType, -1, "22.2000", errorMsg, isStart ? 1 : 0, isLastOne, playSourceInfo.requestTime);
                break;
            case CODE_TYPE_NO_URL:
                sendEntityReport(prefix, routerEntity, playerType, -1, "204000", "", isStart ? 1 : 0, isLastOne, playSourceInfo.requestTime);
                break;
            default:
                sendEntityReport(prefix, routerEntity, playerType, -1, errorType, "", isStart ? 1 : 0, isLastOne, playSourceInfo.requestTime);
                break;
        }
    }

    /**
     * The type argument becomes the URL field, playerType takes the platform slot, and
     * routerEntity.definition (default 1) takes the play-mode slot. This path has no
     * hasNextEpisode gate, so every call sends.
     */
    public final void sendEntityReport(String type, PlayerSourceRouterEntity routerEntity, int playerType, int ret, String errorType, String errorMsg, int isStart, int hc, long dus) {
        long timeCost = dus;
        String url = type;
        int definition = routerEntity != null ? routerEntity.definition : 1;
        StringBuilder append = new StringBuilder()
                .append("tid=").append(sessionId)
                .append("&sid=4")
                .append("&uuid=").append(DeviceInfo.getUuid())
                .append("&hc=").append(hc)
                .append("&du=").append(timeCost);
        if (!TextUtils.isEmpty(errorMsg)) {
            append.append("&errorMsg=").append(errorMsg);
        }
        if (!TextUtils.isEmpty(extraParams)) {
            append.append(extraParams);
        }
        cdnStats.setEnabled(AppConstants.isP2pEnabled);
        cdnStats.reportInfo(2, ret, fileType, errorType, append.toString(), isStart, playerType, definition, getCdnSid(sourceEntity, sourceDetail), url, false, resolveStreamType(AppConstants.isP2pEnabled), 1, getDrmFlag(), "");
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onVideoTsSkip(String url, int retryMajor, int retryMinor) {
        if (qualityReport == null) return;
        boolean isP2P;
        if (player != null) {
            isP2P = player.getReportParams() != null && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2);
        } else {
            isP2P = false;
        }
        qualityReport.reportTsSkip(url, "9." + retryMajor + "." + retryMinor, isP2P);
    }

    @Override
    public void onErrorRetryLastOne(int retryMajor, int retryMinor, String errorMsg) {
        if (qualityReport != null && player != null && !player.isBeforeFirstFrame()) {
            boolean isP2P = player != null && player.getReportParams() != null && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2);
            qualityReport.reportRetry("9." + retryMajor + "." + retryMinor, isP2P);
            releaseReport();
            pendingReport = true;
        }
        if (cacheDisabled) {
            reportStartTime("3." + retryMajor + "." + retryMinor, 1);
            cacheDisabled = false;
        }
    }

    @Override
    public void onErrorRetryNotLastOne(int retryMajor, int retryMinor) {
        if (cacheDisabled) {
            reportStartTime("3." + retryMajor + "." + retryMinor, 0);
            cacheDisabled = false;
        }
    }

    @Override
    public void onDestroy() {
        if (qualityReport != null) {
            qualityReport.cancel();
        }
    }

    /**
     * msg is sent as the error type and code as hc in an auth-style record.
     */
    public void sendErrorMsg(String msg, boolean isStart, int code, PlayerSourceInfo playerSourceInfo) {
        if (playerSourceInfo == null) return;
        sendAuthReport(-1, msg,
                "",
                playerSourceInfo.finalUrl, isStart, code, playerSourceInfo.requestTime);
    }

    @Override
    public void onResume() {
        if (looping && pendingReport && (playerUrl != null || playStats != null)) {
            if (qualityReport != null) {
                releaseReport();
                String url = "";
                String playCursor = "";
                boolean isP2P = false;
                if (player != null) {
                    if (player.getReportParams() != null && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2)) {
                        isP2P = true;
                    }
                    playCursor = String.valueOf(player.getCurrentPosition() * 1000);
                }
                if (playStats != null) {
                    url = playStats.getInfoText();
                } else if (playerUrl != null) {
                    url = playerUrl.info;
                }
                qualityReport = new FenvaRaReport(
                        playName != null ? playName : url, playName != null,
                        fileType, playMode, playCursor,
                        "", String.valueOf(resolveStreamType(isP2P)));
                qualityReport.reportFlag = reportFlag;
                qualityReport.setSessionId3(sessionId3);
                qualityReport.setExtraParams(extraParamsTail);
                qualityReport.setPeerId(isP2P);
                pendingReport = false;
            }
            setLooping(false);
        }
    }

    @Override
    public void finish() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPause2() {
        if (qualityReport != null) {
            boolean isP2P = false;
            if (player != null) {
                isP2P = player.getReportParams() != null && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2);
            }
            qualityReport.stop(extraParamsTail, isP2P);
            pendingReport = true;
        }
    }

    @Override
    public void onStop() {

    }

    /**
     * Encodes the retry as "3.major.minor", with status true sent as 1.
     */
    public void sendRetryReport(PlayerSourceRouterEntity routerEntity, PlayerUrlEntity url, int position, String error, int retryMajor, int retryMinor, boolean status) {
        sendSourceReport(routerEntity, url, position, error, "3." + retryMajor + "." + retryMinor, status ? 1 : 0);
    }

    /**
     * The URL field prefers the error text, then url.info, then the playStats text. position takes
     * the platform slot and the route definition takes the play-mode slot; du is the player's cost
     * time only before the first frame.
     */
    public final void sendSourceReport(PlayerSourceRouterEntity routerEntity, PlayerUrlEntity url, int position, String error, String type, int status) {
        long timeCost = 0;
        String playUrl = error != null ? error : url != null ? url.info : playStats != null ? playStats.getInfoText() : "";
        int definition = routerEntity != null ? routerEntity.definition : 1;
        boolean isP2P = false;
        if (player != null) {
            if (player.isBeforeFirstFrame()) {
                timeCost = player.getTimeCostInfo().costMs;
            }
        }
        StringBuilder append = new StringBuilder()
                .append("tid=").append(sessionId)
                .append("&sid=5")
                .append("&uuid=").append(DeviceInfo.getUuid())
                .append("&hc=") //	http状态码
                .append("&du=").append(timeCost); //错误耗时
        if (!TextUtils.isEmpty(extraParams)) {
            append.append(extraParams);
        }
        if (player != null) {
            if (player.getReportParams() != null && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2)) {
                isP2P = true;
            }
        }
        boolean finalIsP2P = isP2P;
        cdnStats.setEnabled(finalIsP2P);
        String cdnLastIp = getCdnLastIp();
        cdnStats.reportInfo(3, -1, fileType, type, append.toString(), status, position, definition, "", playUrl, playName != null, resolveStreamType(isP2P), 2, getDrmFlag(), cdnLastIp);
    }

    /**
     * The tail is updated only when the value starts with "&" and is longer than one character;
     * for example, "&k=v" gives "k=v". A null, empty or "&"-less value leaves the previous tail in
     * place.
     */
    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
        if (!TextUtils.isEmpty(this.extraParams) && TextUtils.equals(this.extraParams.substring(0, 1), "&") && this.extraParams.length() > 1) {
            this.extraParamsTail = this.extraParams.substring(1);
        }
    }

    /**
     * Also pushes the current extraParamsTail into the live report along with the flag.
     */
    public void setReportFlag(boolean reportFlag) {
        this.reportFlag = reportFlag;
        if (qualityReport != null) {
            qualityReport.reportFlag = reportFlag;
            qualityReport.setExtraParams(extraParamsTail);
        }
    }

    public void setBusinessType(int fileType) {
        this.fileType = fileType;
    }

    public void setReportMode(int platformType) {
        this.platformType = platformType;
    }

    /**
     * Passes the index to cdnStats as its source type.
     */
    public void setQualityLevel(int index) {
        if (cdnStats != null) {
            cdnStats.setSourceType(index);
        }
    }

    /**
     * Keeps the same session id in three places: this field, the cdnStats token and the live
     * quality report.
     */
    public void setSessionId3(String sessionId3) {
        this.sessionId3 = sessionId3;
        if (cdnStats != null) {
            cdnStats.setToken(sessionId3);
        }
        if (qualityReport != null) {
            qualityReport.setSessionId3(sessionId3);
        }
    }

    /**
     * 绑定播放器信息
     */
    public void attachPlayerInfo(PlayerInfo info) {
        super.setPlayerHost(info);
    }

    @Override
    public void setPlayerHost(PlayerInfo hostObject) {
        super.setPlayerHost(hostObject);
        this.cdnStats = CdnInfoReporter.create(AppContext.getContext());
    }

    // Throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
