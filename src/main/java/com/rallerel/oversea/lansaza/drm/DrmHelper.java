/*
 * Sets up the DRM manager for the process, opens a DRM session for a playback start, and turns
 * session reports into local broadcasts of analytics fields. startPlay makes a session only when
 * none is held. It then attaches success, error and report listeners built around this helper,
 * hands the session to the player and starts asynchronous provisioning. The report listener calls
 * back through dispatchDrmReport into sendDrmReport, which fills a parameter map and broadcasts it
 * under ACTION_DRM_EVENT. The session and flowErrorReported persist between calls until
 * releaseSession drops the session, and the flag is cleared only when a new session is made.
 */
package com.rallerel.oversea.lansaza.drm;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.media.drm.IDrmManager;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmManager;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.report.ReportParams;
import com.rallerel.mpdt.data.NewCommonData;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import app.core.GlobalSettings;
import app.webconfig.WebUrls;
import com.rallerel.imgo.global.AppConstants;
import app.util7.CollectionUtils;
import app.util7.TimeUtil;
import app.util.DeviceInfo;
import app.crash2.StorageUtils;
import com.rallerel.imgo.net.NetworkObserver;
import app.util7.StringUtils2;
import app.log4.LogController;
import com.rallerel.imgo.global.PlayerFlags;
import com.rallerel.oversea.report.ReportEvents;
import app.report.session.ReportSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class DrmHelper {

    /**
     * Action of the local broadcast sent by sendDrmReport, whose receivers find the parameter map
     * in the "EVENT_DRM_PARAMS" extra.
     */
    public static final String ACTION_DRM_EVENT = "com.cyvenor.bigdata.action.DRM_EVENT";

    private static final String TAG = "DrmHelper";

    /**
     * Kept across startPlay calls and reused until releaseSession closes it and sets it to null.
     */
    private IDrmSession session;
    /**
     * Set by the first report of a session whose error code is not "0", and cleared only when
     * startPlay creates a session, so at most one report per session carries flowerror=1.
     */
    private boolean flowErrorReported;

    /**
     * Lets the session listeners reach the private report method.
     */
    public static void dispatchDrmReport(DrmHelper helper, String errorCode, String errorString, String lic, int definition,
                                         String videoId, String clipId, String fstlvlid, int drmFirm, boolean isUserVIP) {
        helper.sendDrmReport(errorCode, errorString, lic, definition, videoId, clipId, fstlvlid, drmFirm, isUserVIP);
    }

    /**
     * After this the next startPlay builds a fresh session from that call's auth entity instead of
     * reusing the old one.
     */
    public void releaseSession() {
        if (session != null) {
            session.close();
            session = null;
        }
    }

    /**
     * Does nothing on x86 builds, as BuildHelper.supportX86 reports, or when the manager is
     * already inited or initing, so the call from every startPlay starts init at most once.
     */
    public static void initDrm(Application application) {
        if (!BuildHelper.supportX86() && !MgtvDrmManager.getInstance().isInited() && !MgtvDrmManager.getInstance().isIniting()) {
            File f = AppContext.getContext().getDir("wasabioversea", Context.MODE_PRIVATE);
            String assetsDir = f.getAbsolutePath();
            if (!TextUtils.isEmpty(assetsDir)) {
                StorageUtils.ensureDirectory(assetsDir);
            }
            // The init listener only logs, so init success or failure is not tracked by this
            // class.
            MgtvDrmManager.getInstance().setOnInitListener(new IDrmManager.OnInitListener() {

                @Override
                public void onInitError(String info, String errcode) {
                    Log.i(TAG, "onInitError");
                }

                @Override
                public void onInitSuccess() {
                    Log.i(TAG, "onInitSuccess");
                }
            });
            // The config takes the private directory path and a flag that is true only when
            // PlayerFlags.sQualityKey equals "0".
            MgtvDrmManager.getInstance().init(application, new IDrmManager.InitConfig(assetsDir, "0".equals(PlayerFlags.sQualityKey)));
        }
    }

    /**
     * Returns at once when the start info or its auth entity is null, before any init or session
     * work.
     */
    @WithTryCatchRuntime
    public void startPlay(PlayStartInfo playStartInfo, MGVodPlayerView videoPlayer, Application context, boolean isUserVIP,
                           String fstlvlid, DRMEventListener drmEventListener) {
        if (playStartInfo == null || playStartInfo.mAuthEntity == null) return;
        initDrm(context);
        // A held session is reused as is, whatever the new auth entity holds; call releaseSession
        // first to have one built from new token, cid, type and DRM info list.
        if (session == null) {
            flowErrorReported = false;
            releaseSession();
            session = MgtvDrmManager.getInstance().genDrmSession(new IDrmManager.SessionConfig(playStartInfo.mAuthEntity.drmToken, playStartInfo.mAuthEntity.drmCid, playStartInfo.mAuthEntity.drmType, buildDrmInfos(playStartInfo.mAuthEntity)));
        }
        // Falls back to 0 when no router info is set, and this value is captured into the report
        // listener, so later reports carry the definition chosen at start.
        int definition = playStartInfo.mCurrentRouterInfo != null ? playStartInfo.mCurrentRouterInfo.definition : 0;
        session.addOnProvisionSuccessListener(new DrmProvisionSuccessListener(this));
        session.addOnProvisionErrorListener(new DrmProvisionErrorListener(this, drmEventListener));
        session.setOnReportListener(new DrmReportListener(this, playStartInfo, definition, fstlvlid, isUserVIP));

        // Tags the report params as NOPROXY_DRM and records that enum's ordinal as the P2P value;
        // the player receives the params even when they are null.
        if (playStartInfo.mVideoReportParams != null) {
            playStartInfo.mVideoReportParams.setProxyType(ReportParams.ProxyType.NOPROXY_DRM);
            ReportEvents.P2pReport.P2pValue.setValueX(ReportParams.ProxyType.NOPROXY_DRM.ordinal());
        }
        videoPlayer.setReportParams(playStartInfo.mVideoReportParams);

        // onPrepare fires before the player is started and before provisioning begins.
        if (null != drmEventListener) {
            drmEventListener.onPrepare();
        }
        ReportEvents.P2pReport.reportLost();
        // The player gets the session before provisionAsync runs, and provisioning results arrive
        // only through the listeners registered above.
        videoPlayer.startPlayerInternal(0, playStartInfo.mVideoUrl, null, null, playStartInfo.mVideoId, session);
        session.provisionAsync();
        LogController.logError("00", getClass().getName(), StringUtils2.format("DRM_TYPE_DIRECT changeSourceAsync " + "name:" + playStartInfo.mVideoName + ",url:" + playStartInfo.mVideoUrl + ",mVideoId:" + playStartInfo.mVideoId));
    }

    /**
     * Starts from the base request map given by NewCommonData when it and its map are non-null,
     * otherwise from an empty map, then adds device, session, playback and error fields.
     */
    @WithTryCatchRuntime
    private void sendDrmReport(String errorCode, String errorString, String lic, int definition, String videoId, String clipId,
                               String fstlvlid, int drmFirm, boolean isUserVIP) {
        Intent intent = new Intent(ACTION_DRM_EVENT);
        RequestParams data = new NewCommonData().createBaseRequestParams();
        HashMap<String, String> params;
        if (data != null && data.getParamsMap() != null) {
            params = data.getParamsMap();
        } else {
            params = new HashMap<>();
        }
        params.put("time", TimeUtil.formatTime(System.currentTimeMillis()));
        params.put("guid", DeviceInfo.getGuid());
        params.put("did", DeviceInfo.getDeviceId());
        params.put("uuid", DeviceInfo.getUuid());
        params.put("sid", PVSourceEvent.getSid());
        params.put("isdebug", GlobalSettings.debugMode ? "1" : "0");
        params.put("aver", DeviceInfo.getAppVersion());
        params.put("oaid", DeviceInfo.getOaid());
        params.put("uvip", String.valueOf(isUserVIP ? 1 : 0));
        params.put("rdc", ReportSession.getInstance().getRecommendDataId());
        params.put("rch", ReportSession.getInstance().getRecommendChannelId());
        params.put("abroad", WebUrls.getAbroadFlag());
        params.put("src", DeviceInfo.getSource());
        params.put("p2p", AppConstants.p2pEnabled ? "1" : "0");
        // runsid comes from getRunId and stays the same for every report while ReportSession keeps
        // the stored value.
        params.put("runsid", getRunId());
        params.put("net", String.valueOf(NetworkObserver.getNetworkType()));
        params.put("ch", DeviceInfo.getChannel());
        params.put("act", "drm");
        params.put("def", String.valueOf(definition));
        params.put("suuid", ReportSession.getInstance().sessionUuid);
        params.put("vid", videoId);
        params.put("plid", clipId);
        params.put("retry", String.valueOf(ReportSession.getInstance().requestCount));
        // An empty error code is sent as "0", and an empty fstlvlid is sent as cid "0" below.
        params.put("ec", TextUtils.isEmpty(errorCode) ? "0" : errorCode);
        params.put("em", "nproxy_sdkVersion:" + MgtvDrmManager.getInstance().getVersion() + " " + errorString);
        params.put("lic", lic);
        params.put("cid", TextUtils.isEmpty(fstlvlid) ? "0" : fstlvlid);
        // only the first error of a session is flagged as a flow error
        boolean flowError = !errorCode.equals("0") && !flowErrorReported;
        if (flowError) {
            flowErrorReported = true;
        }
        params.put("flowerror", flowError ? "1" : "0");
        params.put("firm", String.valueOf(drmFirm));
        params.put("bid", "2.1.20");
        // The map goes into the intent as one extra, after every field above has been put.
        intent.putExtra("EVENT_DRM_PARAMS", params);
        // reset request count
        ReportSession.getInstance().requestCount = 0;
        // LocalBroadcastManager delivers only to receivers in this process.
        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(intent);
    }

    /**
     * Copies each non-null auth DrmInfo field for field into the manager's DrmInfo type and skips
     * null entries; returns null when CollectionUtils finds the source list empty.
     */
    private List<MgtvDrmParams.DrmInfo> buildDrmInfos(PlayAuthEntity playAuthEntity) {
        if (!CollectionUtils.isEmpty(playAuthEntity.drmInfo)) {
            List<MgtvDrmParams.DrmInfo> list = new ArrayList<>();
            for (PlayAuthEntity.DrmInfo drmInfo : playAuthEntity.drmInfo) {
                if (drmInfo == null) continue;
                MgtvDrmParams.DrmInfo info = new MgtvDrmParams.DrmInfo();
                info.drmCid = drmInfo.drmCid;
                info.drmFirm = drmInfo.drmFirm;
                info.drmSolution = drmInfo.drmSolution;
                info.drmToken = drmInfo.drmToken;
                info.licenseUrl = drmInfo.licenseUrl;
                list.add(info);
            }
            return list;
        }
        return null;
    }

    /**
     * Makes a random UUID the first time, stores it in ReportSession.networkType and returns that
     * stored value on later calls until the field is emptied.
     */
    private String getRunId() {
        String networkType = ReportSession.getInstance().networkType;
        if (StringUtils2.isEmpty(networkType)) {
            networkType = UUID.randomUUID().toString();
            ReportSession.getInstance().networkType = networkType;
        }
        return networkType;
    }

    /**
     * startPlay calls onPrepare before the player starts, and DrmProvisionErrorListener calls
     * onError through ThreadManager.post with type 11.
     */
    public interface DRMEventListener {
        void onPrepare();

        void onError(int type, String errorMsg, int errorCode);
    }
}
