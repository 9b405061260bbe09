/*
 * Collects playback analytics for interactive video-on-demand playback and saves watch progress.
 * restart clears the per-play counters and sends play reports through the offline play reporter.
 * The player engine then drives onEndBuffer and onTick, which fill buffer and heartbeat request
 * params through the shared putCommonParams and send them. The setters supply maid, vid, authData,
 * cdnIp and the video view, and these are read when each report is built, so they need to be set
 * before playback events arrive. reportCompletion saves a play record, remotely when logged in and
 * locally otherwise, each through the try-catch aspect, and then sends a completion heartbeat.
 */
package com.cyvenor.ui.interactvod;

import app.util7.PrefsKeys;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.database.dao3.PlayRecordEntity;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.net.VoidCallBack;
import com.rallerel.imgo.util.DateParseUtil;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.ParseUtils;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.UrlUtils;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.mpdt.data.BigDataBufferData;
import com.rallerel.mpdt.data.BigDataHeartBeatData;
import com.rallerel.mpdt.data.VodAPlayData;
import com.rallerel.mpdt.statistics.bigdata.AplayOfflineReporter;
import com.rallerel.mpdt.statistics.bigdata.BufferEvent;
import com.rallerel.mpdt.statistics.bigdata.SessionEvent;
import com.rallerel.player.control2.PlayerBase;
import com.rallerel.player.control2.PlayerEngine;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.personalcenter.util.PlayRecordDbUtil;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.interactvod.data.InteractVodAuthResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Date;
import java.util.UUID;

public class InteractVodReporter extends PlayerBase
        implements PlayerEngine.BufferCallback, PlayerEngine.TickCallback {

    private static final String TAG = InteractVodReporter.class.getName();
    /**
     * Sent in every common parameter set and as the cpn of each play report.
     */
    private static final String bizId = "32";
    /**
     * Static join point parts describing the two record-saving methods, built once in the static
     * block and passed to Factory.makeJP on each save.
     */
    private static final JoinPoint.StaticPart remotePlayRecordJoinPoint;
    private static final JoinPoint.StaticPart localPlayRecordJoinPoint;

    static {
        Factory factory = new Factory("InteractVodReporter.java", InteractVodReporter.class);
        remotePlayRecordJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "saveRemotePlayRecord", "com.cyvenor.ui.interactvod.InteractVodReporter", "", "", "", "void"),
                407);
        localPlayRecordJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "saveLocalPlayRecord", "com.cyvenor.ui.interactvod.InteractVodReporter", "", "", "", "void"),
                438);
    }

    private GlobalState globalInfo;
    private IVideoView videoView;
    private BufferEvent bigDataBufferReporter;
    private SessionEvent bigDataHeartBeatReporter;
    protected String fpid;
    protected String fpn;
    private String vid;
    private String maid;
    private AplayOfflineReporter bigDataPlayReporter;
    private InteractVodAuthResponse.DataBean authData;
    private String cdnIp;
    /**
     * When true, the next onTick first folds pendingTicks into totalTicks and clears both this
     * flag and the pending count.
     */
    private boolean needsTickFlush = false;
    //清晰度
    private int definition = 1;
    /**
     * A value of 5 is sent as 2 in the common params, and any other value as 1.
     */
    protected int playMode = 4;
    protected boolean ad;
    private long bufferDuration;
    /**
     * Incremented once at the end of every onTick call, whether or not a heartbeat was sent.
     */
    private int pendingTicks;
    private int totalTicks;
    /**
     * bufferIndex numbers buffer events and reportIndex numbers heartbeats. reportIndex is shared
     * by tick heartbeats and the completion heartbeat, and restart sets both back to 0.
     */
    private int bufferIndex;
    private int reportIndex;
    /**
     * Stays true until the first restart that sees a non-null vid.
     */
    private boolean firstPlay = true;
    /**
     * Starts true, so a reportCompletion before any restart skips the completion heartbeat.
     * restart sets it false.
     */
    private boolean bigDataCompleteSent = true;
    private boolean fullScreen = false;

    /**
     * On the first call with a vid set, it sends two play reports, one keyed by maid and then one
     * by vid. Later calls send one report, keyed by vid when it is set and by maid otherwise.
     */
    public void restart() {
        bufferIndex = 0;
        reportIndex = 0;
        pendingTicks = 0;
        totalTicks = 0;
        bigDataCompleteSent = false;
        needsTickFlush = false;
        if (firstPlay && vid != null) {
            // Cleared before the reports are sent, so reportVodPlay sees firstPlay as false during
            // both calls.
            firstPlay = false;
            reportVodPlay(false);
            reportVodPlay(true);
        } else {
            reportVodPlay(vid == null ? false : true);
        }
    }

    /**
     * Takes the shared GlobalState singleton and creates the buffer, heartbeat and play reporters
     * from appContext.
     */
    public InteractVodReporter() {
        globalInfo = GlobalState.getInstance();
        bigDataBufferReporter = BufferEvent.create(appContext);
        bigDataHeartBeatReporter = SessionEvent.create(appContext);
        bigDataPlayReporter = AplayOfflineReporter.getInstance(appContext);
    }

    @Override
    public void onStartBuffer(int type) {
    }

    @Override
    public void onEndBuffer(int type) {
        int bufferType;
        // The engine's buffer types 0, 1 and 2 become bftype 1, 2 and 3. Any other value becomes
        // 4, so type 1 is sent as 2.
        if (type == 0) {
            bufferType = 1;
        } else if (type == 1) {
            bufferType = 2;
        } else if (type == 2) {
            bufferType = 3;
        } else {
            bufferType = 4;
        }
        // Nothing is sent while the buffer duration set through setBufferDuration is zero or
        // negative, and bufferIndex is not advanced.
        if (bufferDuration <= 0) {
            return;
        }
        RequestParams params = new BigDataBufferData(DeviceInfo.getChannel(), DeviceInfo.getUuid()).getRequestParams(appContext);
        putCommonParams(params);
        params.put("idx", bufferIndex);
        params.put("bftype", bufferType);
        params.put("", bufferDuration);
        params.put("", "");
        params.put("maid", maid);
        bigDataBufferReporter.send(params);
        // The index advances only after a send, so buffer events are numbered 0, 1, 2 without
        // gaps.
        ++bufferIndex;
    }

    @Override
    public void onBufferUpdate(String netSpeed) {
        Logger2.info(TAG, "  onBufferUpdate netSpeed:" + netSpeed);
    }


    @Override
    public void onTick(int postion, int tickcount, int tickdelay) {
        Logger2.info(TAG, "onTick postion:" + postion + " tickcount:" + tickcount + " tickdelay:" + tickdelay);
        // This block runs only when tickcount is a multiple of 300, which includes 0, and only
        // while the duration field is below 5.
        if (tickcount % (300) == 0) {
            if (duration < 5) {
                int counter = PrefsKeys.getInt("intradayReportCounter", 0);

                Logger2.debug(TAG, "当天上报总次数：" + counter);
                // The stored report time defaults to 0, the epoch, so the first run falls into the
                // different-day branch. That branch resets the stored counter and records the
                // current time.
                if (DateParseUtil.isSameDay(new java.util.Date(System.currentTimeMillis()),
                        new java.util.Date(PrefsKeys.getLong("reporttime", 0L)))) {//同一天
                    // On the same day, duration is raised only while the stored counter is below
                    // 100.
                    if (counter < 100) {//小于最大上报次数，继续产生心跳事件;
                        ++duration;
                        Logger2.debug(TAG, "同一天-----totalCounter=" + duration);
                    }
                } else {
                    PreferenceHelper.putIntApply("intradayReportCounter", 0);
                    PreferenceHelper.putLong("reporttime", System.currentTimeMillis());
                    ++duration;
                    Logger2.debug(TAG, "非同一天-----totalCounter=" + duration);
                }
            }
        }
        RequestParams params = new BigDataHeartBeatData(DeviceInfo.getChannel(), DeviceInfo.getUuid()).getRequestParams();
        putCommonParams(params);
        params.put("isfull", getFullScreen());
        params.put("maid", maid);
        // Folding here keeps the tick total continuous when the engine's tickcount starts again
        // from a lower value.
        if (needsTickFlush) {
            totalTicks += pendingTicks;
            pendingTicks = 0;
            needsTickFlush = false;
        }
        // For example, with totalTicks at 10 and tickcount at 5, ticks is 15, which takes the
        // third branch.
        int ticks = totalTicks + tickcount;
        Logger2.debug(TAG, totalTicks + "||" + tickcount + "||" + ticks);
        // Heartbeats are sent at tick totals of 3, 5, 15, 45 and 60. Each send uses the current
        // reportIndex and then advances it.
        if (ticks == 3) {
            params.put("idx", reportIndex);
            params.put("", 0);
            params.put("", "0");
            putSwitchParams(params);
            bigDataHeartBeatReporter.send(params);
            ++reportIndex;
        } else if (ticks == 5) {
            params.put("idx", reportIndex);
            params.put("", 1);
            params.put("", "0");
            putSwitchParams(params);
            bigDataHeartBeatReporter.send(params);
            ++reportIndex;
        } else if (ticks == 15) {
            params.put("idx", reportIndex);
            params.put("", 3);
            params.put("", "0");

            putSwitchParams(params);
            Logger2.info(TAG, "");
            bigDataHeartBeatReporter.send(params);
            ++reportIndex;
        } else if (ticks == 45) {
            params.put("idx", reportIndex);
            params.put("", 4);
            params.put("", "0");

            putSwitchParams(params);
            Logger2.info(TAG, "");
            bigDataHeartBeatReporter.send(params);
            ++reportIndex;
        } else if (ticks == 60) {
            params.put("idx", reportIndex);
            params.put("", 5);
            params.put("", "0");

            putSwitchParams(params);
            Logger2.info(TAG, "");
            bigDataHeartBeatReporter.send(params);
            ++reportIndex;
        } else if ((ticks - 60) % (60 * 2) == 0) {
            params.put("idx", reportIndex);
            params.put("", 6);
            params.put("", "0");

            putSwitchParams(params);
            Logger2.info(TAG, "");
            bigDataHeartBeatReporter.send(params);
            ++reportIndex;
        }
        ++pendingTicks;
    }


    /**
     * Adds switcher and submit, both 0, to every heartbeat just before it is sent.
     */
    private void putSwitchParams(RequestParams params) {
        params.put("switcher", 0);
        params.put("submit", 0);
    }

    /**
     * Fills the fields shared by buffer, heartbeat and completion events and returns the same
     * params object. Values from the video view are 0 when no view is set.
     */
    private RequestParams putCommonParams(RequestParams params) {
        params.put("", maid);
        params.put("pay", 0);                                        //付费
        // Integer division by 1000, so a position of 65432 is sent as 65.
        params.put("", getPosition() / 1000);
        params.put("istry", 0);                                        //试看/试播
        params.put("", 0);
        params.put("", playMode == 5 ? 2 : 1);
        params.put("", getDuration() / 1000);
        params.put("", definition);
        params.put("", 0);
        params.put("suuid", globalInfo.deviceUuid);                //播放唯一标识
        // Without auth data the three ids are sent as empty strings, so the keys are always
        // present.
        if (authData != null) {
            params.put("bdid", authData.plId);                //本片id
            params.put("plid", authData.clipId);                //素材id（如果有）
            params.put("bsid", authData.seriesId);            //系列id
        } else {
            params.put("bdid", "");                //本片id
            params.put("plid", "");                //素材id（如果有）
            params.put("bsid", "");            //系列id
        }
        params.put("", "" + bizId);
        params.put("", "");
        params.put("recid", "");
        return params;
    }

    /**
     * Writes a new random UUID into the shared GlobalState. Common params read it as suuid, and
     * later play reports use it.
     */
    public void refreshSuuid() {
        GlobalState.getInstance().deviceUuid = UUID.randomUUID().toString();
    }

    /**
     * Saves the play record first, then sends a completion heartbeat only if the flag is false.
     * The flag is then set false whichever way it went.
     */
    public void reportCompletion() {
        saveRecord();
        Logger2.info(TAG, "  onCompletion   isBigDataCompleteSend:" + bigDataCompleteSent);
        if (!bigDataCompleteSent) {
            Logger2.info(TAG, "");
            RequestParams params = new BigDataHeartBeatData(DeviceInfo.getChannel(), DeviceInfo.getUuid()).getRequestParams();
            putCommonParams(params);
            params.put("", 2);
            params.put("idx", reportIndex);
            params.put("isfull", getFullScreen());

            putSwitchParams(params);
            bigDataHeartBeatReporter.send(params);
            ++reportIndex;
        }
        bigDataCompleteSent = false;
    }

    /**
     * isPlid chooses the id reported as vid: true uses vid, false uses maid.
     */
    private void reportVodPlay(boolean isPlid) {
        VodAPlayData vodAPlayEntity = new VodAPlayData(AppConstants.USE_TEST_ENV);
        vodAPlayEntity.setVid(isPlid ? vid : maid);
        vodAPlayEntity.setBid("2.1.1");
        vodAPlayEntity.setFpid(fpid);
        vodAPlayEntity.setFpn(fpn);
        // A new session uuid is made only while firstPlay is still true, vid is set and the report
        // is keyed by vid.
        if (firstPlay && vid != null && isPlid) {
            refreshSuuid();
        }
        // If no session uuid exists yet, the report is sent without one.
        if (globalInfo.deviceUuid != null) {
            vodAPlayEntity.setSuuid(globalInfo.deviceUuid);
        }
        // Only the host part of cdnIp is reported.
        vodAPlayEntity.setCdnip(UrlUtils.extractHost(cdnIp));
        vodAPlayEntity.setAp(1);
        vodAPlayEntity.setAcp(0);
        vodAPlayEntity.setPt(0);
        vodAPlayEntity.setDef(definition);
        vodAPlayEntity.setCh(DeviceInfo.getChannel());
        // The clip id is added only when auth data is present. bdid and bsid below fall back to
        // empty strings instead.
        if (authData != null) {
            vodAPlayEntity.setPlid(authData.clipId);
        }
        vodAPlayEntity.setCt(getPosition());
        vodAPlayEntity.setFpa("");
        String bdid = "";
        String bsid = "";
        if (authData != null) {
            bdid = authData.plId;
            bsid = authData.seriesId;
        }
        vodAPlayEntity.setCpn(bizId);
        vodAPlayEntity.setBdid(bdid);
        vodAPlayEntity.setBsid(bsid);
        vodAPlayEntity.setIsad(ad ? 1 : 0);
        vodAPlayEntity.maid = maid;
        bigDataPlayReporter.reportVv(vodAPlayEntity);
    }


    /**
     * 保存播放记录
     */
    public void saveRecord() {
        // Does nothing when no video view is set. Otherwise the login state picks a network save
        // or a local save.
        if (null != videoView) {
            if (SessionManager.isLoggedInNow()) {
                //已经登录，联网调用保存记录
                saveRemotePlayRecord();
            } else {
                saveLocalPlayRecord();
            }
        }
    }

    /**
     * Builds a join point for this call and passes a closure holding this object and the join
     * point to the aspect's excuteWithTryCatch, which then runs saveRemotePlayRecordBody.
     */
    @WithTryCatchRuntime
    private void saveRemotePlayRecord() {
        try {
            JoinPoint joinPoint = Factory.makeJP(remotePlayRecordJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, joinPoint};
            aspect.excuteWithTryCatch(new InteractVodReporterRemoteRecordClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // Throwables from the aspect are rethrown unchanged and are not wrapped.
            throw rethrow(t);
        }
    }

    // Body of saveRemotePlayRecord, run through the try-catch aspect.
    static final void saveRemotePlayRecordBody(InteractVodReporter reporter, JoinPoint joinPoint) {
        // Watch time is in whole seconds. On completion it is the full duration and isEnd is 1.
        // Otherwise it is the position if it lies strictly between 0 and the duration, else the
        // full duration. A duration of 120500 ms with a position of 45300 ms gives 45.
        int postOnlineTime = reporter.getDuration();
        int curTime = reporter.getPosition();
        boolean completion = reporter.videoView.isCompletion();
        int last_flag = 0;
        int watchTime;
        if (completion) {
            watchTime = postOnlineTime / 1000;
            last_flag = 1;
        } else {
            if (curTime > 0 && curTime < postOnlineTime) {
                watchTime = curTime / 1000;
            } else {
                watchTime = postOnlineTime / 1000;
            }
        }
        HttpParams params = new ImgoHttpParams();
        params.put("", reporter.maid);
        // The id fields are added only when auth data is present. Without it, the request carries
        // the maid and the timing fields only.
        if (reporter.authData != null) {
            params.put("pid", reporter.authData.plId);
            params.put("", reporter.authData.clipId);
            params.put("", reporter.authData.seriesId);
        }
        params.put("watchTime", Integer.valueOf(watchTime));
        params.put("from", Integer.valueOf(2));
        params.put("isEnd", Integer.valueOf(last_flag));
        HttpTask task = new HttpTask(AppContextHolder.getContext());
        // The response is ignored through a VoidCallBack, so a failed save is not retried here.
        task.request("https://playhistory.example/playHistory/v2/heartbeat", params, new VoidCallBack());
    }

    // Body of saveLocalPlayRecord, run through the try-catch aspect.
    static final void saveLocalPlayRecordBody(InteractVodReporter reporter, JoinPoint joinPoint) {
        // Without auth data the record keeps only the timing fields. The ids are parsed from
        // strings into ints with ParseUtils.parseInt.
        PlayRecordEntity playRecord = new PlayRecordEntity();
        if (null != reporter.authData) {
            playRecord.setVideoId(ParseUtils.parseInt(reporter.maid));
            playRecord.setVideoName(reporter.authData.videoName);
            playRecord.setClipId(ParseUtils.parseInt(reporter.authData.clipId));
            playRecord.setPlId(ParseUtils.parseInt(reporter.authData.plId));
            playRecord.setSeriesId(ParseUtils.parseInt(reporter.authData.seriesId));
        }
        int postOnlineTime = reporter.getDuration();
        int curTime = reporter.getPosition();
        // Nothing beyond the ids is filled when the duration or position is 0 or negative, for
        // example before playback starts or when no view is set.
        if (postOnlineTime > 0 && curTime > 0) {
            int durationSeconds = postOnlineTime / 1000;
            playRecord.setDuration(durationSeconds);

            // This uses the same watch-time rule as the remote save: full duration on completion
            // or when the position is at or past the end, otherwise the position in seconds.
            if (reporter.videoView.isCompletion()) {
                playRecord.setWatchTime(durationSeconds);
            } else if (curTime < postOnlineTime) {
                playRecord.setWatchTime(curTime / 1000);
            } else {
                playRecord.setWatchTime(durationSeconds);
            }
            playRecord.setUpdateTime(System.currentTimeMillis());
            try {
                PlayRecordDbUtil.deleteRecord(playRecord);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs saveLocalPlayRecordBody through the try-catch aspect in the same way as
     * saveRemotePlayRecord.
     */
    @WithTryCatchRuntime
    private void saveLocalPlayRecord() {
        try {
            JoinPoint joinPoint = Factory.makeJP(localPlayRecordJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, joinPoint};
            aspect.excuteWithTryCatch(new InteractVodReporterLocalRecordClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns 1 or 0 because heartbeats send isfull as an integer.
     */
    public int getFullScreen() {
        return fullScreen ? 1 : 0;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public void setFpn(String fpn) {
        this.fpn = fpn;
    }

    public void setFpid(String fpid) {
        this.fpid = fpid;
    }

    public void setMaid(String maid) {
        this.maid = maid;
    }

    public void setVideoView(IVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Returns 0 when no video view is set. saveRecord, the record bodies and putCommonParams
     * depend on this default.
     */
    protected int getPosition() {
        if (null != videoView) {
            return videoView.getCurrentPosition();
        }
        return 0;
    }

    protected int getDuration() {
        if (null != videoView) {
            return videoView.getDuration();
        }
        return 0;
    }

    public void setBufferDuration(long bufferDuration) {
        this.bufferDuration = bufferDuration;
    }

    /**
     * Writes the same field as setMaid, so whichever of the two is called last wins.
     */
    public void setMaidBackup(String maid_backup) {
        this.maid = maid_backup;
    }

    public void setAuthData(InteractVodAuthResponse.DataBean authData) {
        this.authData = authData;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }


    public void setCdnIp(String cdnIp) {
        this.cdnIp = cdnIp;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause. The
        // method never returns normally, and its RuntimeException return type lets callers write
        // throw rethrow(t).
        throw (T) thrown;
    }
}
