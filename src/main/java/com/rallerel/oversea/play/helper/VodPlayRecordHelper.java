/*
 * Records how far a video has been watched, both in local storage and as a server heartbeat.
 * saveLocalPlayRecord and sendRemotePlayRecord each pass a proceed object and join point to
 * LibTryCatchRuntimeAspect, and the matching static body methods call isVideoValid, which goes
 * through the same aspect. A play is valid only with a player view, a ready PlayerStatus in
 * GlobalDataStore, a positive duration and a video id that is neither empty nor "0". The local
 * path builds a PlayRecord from global video info and either the download info or the start info,
 * then copies watch time and duration into the download entry. Player times in milliseconds become
 * seconds by integer division.
 */
package com.rallerel.oversea.play.helper;

import android.text.TextUtils;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.EmptyHttpCallBack;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import ec.GlobalDataStore;

import hx.JoinPointFactory;

import com.rallerel.imgo.AppContextHolder;

import org.aspectj.lang.JoinPoint;

import q3.NetworkUtil;
import q3.KeyFrameFileNamer;

import rc.ImageUrlCornerProceed;
import rc.PlayRecordRemoteProceed;
import rc.VideoValidProceed;

import s2.DownloadInfo;
import s2.PlayRecord;

import tf.PlayRecordSaver;

import vf.PlayerStatus;

import ws.HttpClient;

import g3.Logger;

import r2.DownloadRepository;

import fx.BooleanBoxer;

/**
 * 服务器点播视频记录发送与请求
 */
public class VodPlayRecordHelper {
    public static final String TAG = "VodVideoHelper";

    // 各切面方法的静态连接点信息
    public static JoinPoint.StaticPart saveLocalPlayRecordStaticPart;
    public static JoinPoint.StaticPart sendRemotePlayRecordStaticPart;
    public static JoinPoint.StaticPart isVideoValidStaticPart;

    /**
     * Both fields are set only by the constructor. playStartInfo must not be null, because the
     * validity check and both record methods dereference it.
     */
    public MGVodPlayerView playerView;
    public PlayStartInfo playStartInfo;

    static {
        initStaticParts();
    }

    public VodPlayRecordHelper(MGVodPlayerView playerView, PlayStartInfo playStartInfo) {
        this.playerView = playerView;
        this.playStartInfo = playStartInfo;
    }

    public final void logMessage(String message) {
        Logger.i("00", TAG, message);
    }

    /**
     * 播放记录是否有效
     *
     * @return true - 有效，false - 无效
     */
    @WithTryCatchRuntime
    public boolean isVideoValid() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(isVideoValidStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // The aspect returns an Object, which BooleanBoxer.unbox turns back into the primitive
        // result.
        return BooleanBoxer.unbox(aspect.excuteWithTryCatch(
                new VideoValidProceed(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
    }

    public static final boolean isVideoValidBody(VodPlayRecordHelper helper, JoinPoint joinPoint) {
        // When no status is stored, a fresh PlayerStatus is used, and its ready field then decides
        // the result.
        PlayerStatus playerStatus = GlobalDataStore.getInstance().getOrDefault("KEY_PLAYER_STATUS"
                , new PlayerStatus());
        MGVodPlayerView playerView = helper.playerView;
        // All conditions must hold; for example, a ready player whose id is "0" gives false.
        if (playerView != null
                && playerStatus.ready
                && playerView.getDuration() > 0
                && !TextUtils.isEmpty(helper.playStartInfo.mVideoId)
                && !"0".equals(helper.playStartInfo.mVideoId)) {
            return true;
        }
        return false;
    }

    /**
     * 保存本地播放记录
     */
    @WithTryCatchRuntime
    public void saveLocalPlayRecord(boolean isErrorCompletion) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(saveLocalPlayRecordStaticPart, this, this,
                    BooleanBoxer.box(isErrorCompletion));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new ImageUrlCornerProceed(
                    new Object[]{this, BooleanBoxer.box(isErrorCompletion), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void saveLocalPlayRecordBody(VodPlayRecordHelper helper, boolean isErrorCompletion,
                                                     JoinPoint joinPoint) throws Throwable {
        helper.logMessage("保存本地播放记录");
        // An invalid play saves nothing and also leaves the download entry untouched.
        if (!helper.isVideoValid()) {
            return;
        }
        PlayerInfoEntity.VideoInfo videoInfo = (PlayerInfoEntity.VideoInfo) GlobalDataStore.getInstance().get("KEY_VIDEO_INFO");
        boolean isAdRunning = GlobalDataStore.getInstance().getBoolean("KEY_IS_AD_RUNNING");
        PlayRecord record = new PlayRecord();
        // Video info is applied first, so the download branch below can still override the image
        // URL and serial number.
        if (videoInfo != null) {
            record.setImageUrl(videoInfo.videoImage); // 设置图片url
            record.setType(videoInfo.type);       // 设置视频类型
            record.setReleaseTime(videoInfo.releaseTime);  //上映时间
            record.setSerialNo(videoInfo.serialNo);  //剧集类型
        }
        PlayStartInfo playStartInfo = helper.playStartInfo;
        // A download's ids come from the DownloadInfo; otherwise the id strings from the start
        // info are converted with KeyFrameFileNamer.toInt.
        if (playStartInfo.mDownloadInfo != null) { // 设置下载信息
            record.setImageUrl(playStartInfo.mDownloadInfo.imageUrl);
            record.setVideoId(playStartInfo.mDownloadInfo.videoId); // 设置视频 vid
            record.setVideoName(playStartInfo.mDownloadInfo.videoName);
            record.setPlId(KeyFrameFileNamer.toInt(playStartInfo.mDownloadInfo.plId));  // 设置 PlId
            record.setClipId(KeyFrameFileNamer.toInt(playStartInfo.mDownloadInfo.clipId));  // 设置 ClipId
            record.setSerialNo(playStartInfo.mDownloadInfo.serialNo);
        } else {
            record.setVideoId(KeyFrameFileNamer.toInt(playStartInfo.mVideoId));
            record.setVideoName(helper.playStartInfo.mVideoName);
            record.setPlId(KeyFrameFileNamer.toInt(helper.playStartInfo.mPlId));
            record.setClipId(KeyFrameFileNamer.toInt(helper.playStartInfo.mClipId));
        }

        PlayAuthEntity authEntity = helper.playStartInfo.mAuthEntity;
        if (authEntity != null) {
            record.setSeriesId(KeyFrameFileNamer.toInt(authEntity.seriesId));
        }


        int totalDuration = helper.playerView.getDuration();
        int playPosition = helper.playerView.getCurrentPosition();
        // At position zero or below, no duration, watch time or save happens, and the download
        // update below is skipped too.
        if (playPosition > 0) {
            record.setDuration(totalDuration / 1000);
            // A normal completion counts as watching the whole video; an error completion falls
            // through to the position, clamped to the duration. For example, 3,600,500 ms total at
            // 1,234,999 ms gives duration 3600 s and watch time 1234 s.
            if (helper.playerView.isCompletion() && !isErrorCompletion) {
                record.setWatchTime(totalDuration / 1000);
            } else {
                if (playPosition < totalDuration) {
                    record.setWatchTime(playPosition / 1000);
                } else {
                    record.setWatchTime(totalDuration / 1000);
                }
            }
            record.setUpdateTime(System.currentTimeMillis());
            // While an ad runs, the record is built but not saved.
            if (!isAdRunning) {
                PlayRecordSaver.save(record);
            }
        }
        // Runs once playback has moved past position 0, even if no record was saved. An exception
        // here is caught and printed so it never reaches the caller.
        try {
            // 离线下载 - 将播放信息同步到下载记录
            DownloadInfo downloadInfo = helper.playStartInfo.mDownloadInfo;
            if (downloadInfo != null && playPosition > 0) {
                // Uses the record's watch time and duration, so the same clamping applies, and the
                // download entry is updated even when an ad blocked the save.
                downloadInfo.setWatchTime(record.getWatchTime());
                helper.playStartInfo.mDownloadInfo.setDuration(record.getDuration());
                DownloadRepository.getInstance(AppContextHolder.getContext()).getDownloadDao()
                        .update(helper.playStartInfo.mDownloadInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送播放记录
     */
    @WithTryCatchRuntime
    public void sendRemotePlayRecord(boolean isErrorCompletion) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(sendRemotePlayRecordStaticPart, this, this,
                    BooleanBoxer.box(isErrorCompletion));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new PlayRecordRemoteProceed(
                    new Object[]{this, BooleanBoxer.box(isErrorCompletion), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void sendRemotePlayRecordBody(VodPlayRecordHelper helper, boolean isErrorCompletion,
                                                      JoinPoint joinPoint) throws Throwable {
        helper.logMessage("发送播放记录");
        boolean isAdRunning = GlobalDataStore.getInstance().getBoolean("KEY_IS_AD_RUNNING");
        // Returns early without a network, without a login, for an invalid play, or while an ad
        // runs, checked in that order.
        if (!NetworkUtil.isNetworkAvailable() || !SessionManager.isLoggedIn() || !helper.isVideoValid() || isAdRunning) {
            return;
        }
        int totalDuration = helper.playerView.getDuration();
        int playPosition = helper.playerView.getCurrentPosition();
        int time, isEnd;
        PlayerInfoEntity.VideoInfo videoInfo = (PlayerInfoEntity.VideoInfo) GlobalDataStore.getInstance().get("KEY_VIDEO_INFO");
        // isEnd is 1 only for a normal completion with video info present and istry equal to 0. A
        // completed video with a nonzero istry reports isEnd 0 and a time taken from the branch
        // below.
        if (helper.playerView.isCompletion() && !isErrorCompletion && videoInfo != null && videoInfo.istry == 0) {
            time = totalDuration / 1000;
            isEnd = 1;
        } else {
            isEnd = 0;
            // A position of zero, or at or past the duration, reports the full duration. The local
            // save, by contrast, stores nothing at position zero.
            if (playPosition > 0 && playPosition < totalDuration) {
                time = playPosition / 1000;
            } else {
                time = totalDuration / 1000;
            }
        }
        HttpParams params = new ImgoHttpParams();
        params.put("vid", helper.playStartInfo.mVideoId);
        params.put("pid", helper.playStartInfo.mPlId);
        params.put("cid", helper.playStartInfo.mClipId);
        PlayAuthEntity authEntity = helper.playStartInfo.mAuthEntity;
        // sid and fstlvlType are only sent when the start info carries an auth entity.
        if (authEntity != null) {
            params.put("sid", authEntity.seriesId);
            params.put("fstlvlType", helper.playStartInfo.mAuthEntity.fstlvlId);
        }
        params.put("watchTime", time);
        params.put("from", "2");
        params.put("isEnd", isEnd);
        // A new HttpClient is made for each call, and nothing here waits on or reads the response.
        new HttpClient(null).send("https://playhistory.api.example/playHistory/v2/heartbeat", params,
                new EmptyHttpCallBack());
    }

    public static void initStaticParts() {
        JoinPointFactory jPFactory = new JoinPointFactory("VodPlayRecordHelper.java", VodPlayRecordHelper.class);
        // Both record methods are described with a single boolean parameter named
        // isErrorCompletion; isVideoValid takes none and returns boolean.
        saveLocalPlayRecordStaticPart = jPFactory.makeStaticPart("method-execution",
                jPFactory.makeMethodSignature("1", "saveLocalPlayRecord",
                        "com.rallerel.oversea.play.helper.VodPlayRecordHelper", "boolean",
                        "isErrorCompletion", "", "void"), 46);
        sendRemotePlayRecordStaticPart = jPFactory.makeStaticPart("method-execution",
                jPFactory.makeMethodSignature("1", "sendRemotePlayRecord",
                        "com.rallerel.oversea.play.helper.VodPlayRecordHelper", "boolean",
                        "isErrorCompletion", "", "void"), 110);
        isVideoValidStaticPart = jPFactory.makeStaticPart("method-execution",
                jPFactory.makeMethodSignature("1", "isVideoValid",
                        "com.rallerel.oversea.play.helper.VodPlayRecordHelper", "", "", "", "boolean"),
                162);
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable unchanged, letting the void wrappers pass
        // checked exceptions from the aspect without declaring them.
        throw (T) thrown;
    }
}
