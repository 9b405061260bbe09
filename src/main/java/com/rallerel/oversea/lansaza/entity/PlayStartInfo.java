/*
 * Mutable state for one playback start, held in a plain class whose public fields other code sets.
 * resetData clears the session, resetOfflineData clears only local-file and URL fields, and
 * resetSwitchDefinitionData clears the in-flight switch fields; resetData also calls
 * resetSwitchDefinitionData itself. getCurrentDefinition prefers the current route and otherwise
 * falls back to the authorization data.
 */
package com.rallerel.oversea.lansaza.entity;

import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.lansaza.p2p.PlayP2pHandler;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.data2.DownloadTaskInfo;

public class PlayStartInfo {
    /**
     * A source-retention annotation used here as a holder for the mSwitchType values 0, 1 and 2.
     * Its fields are implicitly static and final.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SwitchType {
        int SWITCH_NONE = 0;
        int SWITCH_DEFINITION = 1;
        int SWITCH_SOURCE = 2;
    }

    public int mSwitchType;

    public boolean mIsOfflineStartPlay;
    public int mOutSeekMillis;
    public boolean mIsUseBackUp;

    public PlayerUrlEntity mUrlEntity;
    public DownloadTaskInfo mDownloadInfo;
    public boolean mIsInJustLook;

    /**
     * resetData asks this handler to reset its tasks but keeps the reference.
     */
    public PlayP2pHandler mPlayP2pHandler;
    public String mLocalPath;
    public String mOriginLocalPath;
    public boolean mIsForceLocalByDef;
    public String mCurDomain;

    public String mClipId;

    public String mVideoName;
    public String mVideoId;
    // 播放鉴权接口打点值
    public String mPlId;

    // 默认为播放原地址
    public String mVideoUrl;
    public String mVideoProxyUrl;

    public boolean isSeekFromOut;
    public int duration;
    /**
     * 播放鉴权接口数据，底层可以根据需要进行对应配置
     */
    public PlayAuthEntity mAuthEntity;
    /**
     * 当前使用的最外层的路由信息，
     * 按照播放鉴权接口获取后使用，
     * 其中可能包含原路由信息（无HDR情况），
     * 也可能为其他路由信息（开启HDR情况）
     */
    public PlayAuthRouterEntity mCurrentRouterInfo;
    public String mAsyncUrl;
    public String mAsyncProxyUrl;

    public ReportParams mVideoReportParams;

    public boolean mAsyncIsLastRetry;
    public PlayerUrlEntity mAsyncIngUrlEntity;
    public PlayAuthRouterEntity mAsyncIngRouterEntity;
    public PlayAuthRouterEntity mRouterEntityBeforeHDR;
    public boolean mIsAsyncPrepared;
    public boolean mIsChangingSourceAsync;
    public boolean isPlayLocalVip;

    public ReportPlayerRequestInfo mAuthRequestInfo;
    public ReportPlayerRequestInfo mCdnRequestInfo;
    public ReportPlayerRequestInfo mAsyncRequestInfo;

    /**
     * 播放全局信息重置，切换剧集，播放错误,退出重置
     */
    public void resetData() throws Throwable {
        // Sets strings to "" rather than null. isSeekFromOut, duration, mCurDomain,
        // mVideoReportParams, mIsAsyncPrepared and isPlayLocalVip are left unchanged.
        mVideoId = "";
        mClipId = "";
        mPlId = "";
        mVideoName = "";
        mDownloadInfo = null;
        mLocalPath = "";
        mOriginLocalPath = "";
        mIsForceLocalByDef = false;
        mVideoUrl = "";
        mVideoProxyUrl = "";
        mAuthEntity = null;
        mUrlEntity = null;
        mIsInJustLook = false;
        mIsUseBackUp = false;
        mIsOfflineStartPlay = false;
        mOutSeekMillis = 0;
        mCurrentRouterInfo = null;

        // The handler may never have been set, so its tasks are reset only when it is present.
        if (null != mPlayP2pHandler) {
            mPlayP2pHandler.resetAllTasks();
        }
        mSwitchType = SwitchType.SWITCH_NONE;
        resetSwitchDefinitionData();

        mAuthRequestInfo = null;
        mCdnRequestInfo = null;
        mAsyncRequestInfo = null;
    }

    public void resetOfflineData() {
        // Drops only the local and offline source fields; identity, authorization and route data
        // stay.
        mDownloadInfo = null;
        mLocalPath = "";
        mOriginLocalPath = "";
        mVideoUrl = "";
        mVideoProxyUrl = "";
    }


    /**
     * 切换错误等情况下的重置
     */
    public void resetSwitchDefinitionData() {
        // mIsAsyncPrepared and mAsyncRequestInfo are not touched here.
        mAsyncIsLastRetry = false;
        mAsyncIngRouterEntity = null;
        mAsyncIngUrlEntity = null;
        mRouterEntityBeforeHDR = null;
        mAsyncUrl = "";
        mAsyncProxyUrl = "";
        mIsChangingSourceAsync = false;
    }

    public int getCurrentDefinition() {
        // Uses the current route's definition when one is set. After resetData that route is null,
        // so the value comes from PlayerUtil.getDefinitionForNetwork with a null mAuthEntity.
        if (null != mCurrentRouterInfo) {
            return mCurrentRouterInfo.definition;
        } else {
            return PlayerUtil.getDefinitionForNetwork(mAuthEntity);
        }
    }

}
