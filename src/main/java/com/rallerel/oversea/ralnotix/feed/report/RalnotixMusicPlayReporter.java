/*
 * Collects play reporting for music playback of one player. The constructor wires a
 * BigDataReporter and a CDNReporter to the same PlayerInfo, and setters such as setCurrentVideoId,
 * setSessionId and setVideoUrlData forward each value to both. Heartbeat and VV events are built
 * separately with MusicEventBuilder from currentVideoId and sourceTag, then sent through
 * EventTracker. Most lifecycle and player callbacks are empty: onResume resumes both reporters and
 * onDestroy restores the big-data flags. Checked exceptions from inner calls are rethrown
 * unwrapped.
 */
package com.rallerel.oversea.ralnotix.feed.report;

import androidx.annotation.NonNull;

import com.rallerel.oversea.ralnotix.clip.music.report.MusicEventBuilder;
import com.rallerel.oversea.play.report.entity.PlayerSourceEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.brightness.PageTypeConstants;
import channel.AppSession;
import app.core.AppContext;
import app.report7.PageLifecycle;
import player.BigDataReporter;
import player.CDNReporter;
import app.report5.PlayerEventListener;
import player3.PlayerInfo;
import playstate.PlayStateEvent;
import app.tracking3.EventTracker;

public class RalnotixMusicPlayReporter extends PageTypeConstants implements PageLifecycle, PlayerEventListener {
    /**
     * Both reporters are created in the constructor, and every method except setSessionId uses
     * them without a null check, so they must not be set to null from outside.
     */
    public BigDataReporter bigDataReporter;
    public CDNReporter     cdnReporter;
    /**
     * Set by setCurrentVideoId. Together with sourceTag it identifies every heartbeat and VV event
     * this class sends.
     */
    public String          currentVideoId;
    /**
     * Not assigned anywhere in this class; the public field is read as is by the event builders.
     */
    public String          sourceTag;
    public String          feedTag;
    public String          sessionId;

    public RalnotixMusicPlayReporter(PlayerInfo playerInfo, String postType) {
        // model is not declared in this class. It is the player whose position
        // currentPositionSeconds reads.
        model = playerInfo;
        bigDataReporter = new BigDataReporter(playerInfo);
        // These four flags are the same ones reset() sets again, so a change here must be mirrored
        // there.
        bigDataReporter.setPlayModeValue(1);
        bigDataReporter.setShortVideo(true);
        bigDataReporter.setValmeVel(true);
        bigDataReporter.setMusicPlay(true);
        bigDataReporter.setPostType(postType);
        // Play and category ids are copied from the session only once, at construction; later
        // session changes do not reach this reporter.
        bigDataReporter.setPlayId(AppSession.getInstance().playId);
        bigDataReporter.setCatId(AppSession.getInstance().catId);
        cdnReporter = new CDNReporter(playerInfo);
        cdnReporter.setBusinessType(12);
        cdnReporter.setQualityLevel(11);
    }


    public void onStateSync(int state, PlayStateEvent statusEvent) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        bigDataReporter.onResume();
        cdnReporter.onResume();
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
    }

    @Override
    @WithTryCatchRuntime
    public void onStop() {
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        try {
            // reset() declares Throwable, so any failure is passed on through rethrow rather than
            // being wrapped.
            reset();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onBackPressed() {
    }

    @Override
    @WithTryCatchRuntime
    public void finish() {
    }

    public void onVideoChange(String videoId, PlayStateEvent statusEvent) {

    }

    @Override
    public void onVideoTsSkip(String videoId, int ts, int duration) {

    }

    @Override
    public void onPlayStartBuffer(int type) {

    }

    @Override
    public void onPlayEndBuffer(int type) {

    }

    @Override
    public void onPlayChangeStart(int type) {

    }

    @Override
    public void onPlayRenderStart(int windowX, int windowY) {
    }

    @Override
    public void onPlayChangeEnd(int type) {
    }

    @Override
    public void onPlayStart() {
    }

    @Override
    public void onPlayError(int what, int extra, String playIndex) {
    }

    @Override
    @WithTryCatchRuntime
    public void onPlayTick(int position, int tickCount) {
    }

    @Override
    @WithTryCatchRuntime
    public void onPlayCompletion() {
    }

    @Override
    public void onPlayPause() {
    }

    @Override
    public void onPlayFinish() {
    }

    public void onErrorOccurred(int what, int extra, String playIndex, boolean mp4,
                                Throwable throwable, PlayStateEvent statusEvent) {
    }

    @Override
    public void onErrorRetryNotLastOne(int index, int code) {
    }

    @Override
    @WithTryCatchRuntime
    public void onErrorRetryLastOne(int what, int extra, String playerType) {
        // 结束播放
        try {
            actStopPlay();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void onFailure(int what, Throwable throwable, long time, boolean mp4) {

    }

    public void onEventReport(String action, String data, PlayStateEvent statusEvent) {
    }

    @WithTryCatchRuntime
    public void actStopPlay() throws Throwable {
    }

    /**
     * Sends the caller's play index and seconds as given, whereas reportCurrentPosition always
     * sends index 0 and reads the time from the player.
     */
    public final void reportPlayTick(int playIndex, int playTsInSec) {
        MusicEventBuilder event = MusicEventBuilder.newHeartbeatEvent(currentVideoId, sourceTag, playIndex, playTsInSec);
        EventTracker.getInstance(AppContext.getContext()).report(event);
    }

    public final void reportCurrentPosition() {
        // 上报当前播放时间
        MusicEventBuilder event = MusicEventBuilder.newHeartbeatEvent(currentVideoId, sourceTag, 0, currentPositionSeconds());
        EventTracker.getInstance(AppContext.getContext()).report(event);
    }

    /**
     * Multiplying by 1.0 makes the division floating point so ceil can round up. For example, 1500
     * gives 2, 3000 gives 3 and 1 gives 1, while a null model yields 0.
     */
    private int currentPositionSeconds() {
        // 向上取整
        return model != null ? (int)Math.ceil(model.getCurrentPosition() * 1.0 / 1000) : 0;
    }

    public final void reportPlayStart() {
        // 上报VV
        MusicEventBuilder event = MusicEventBuilder.newVvEvent(currentVideoId, sourceTag);
        EventTracker.getInstance(AppContext.getContext()).report(event);
    }

    public void setFeedTag(String feedTag) {
        this.feedTag = feedTag;
    }

    public void notifyVideoIdChanged(@NonNull String videoId) {
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        // Guarded because the public field may have been cleared; the session id is still stored
        // locally either way.
        if (bigDataReporter != null) {
            bigDataReporter.setSessionId(sessionId);
        }
    }

    @WithTryCatchRuntime
    public void reset() throws Throwable {
        // Restores the flags applied in the constructor, undoing any changes made to them since.
        bigDataReporter.setPlayModeValue(1);
        bigDataReporter.setShortVideo(true);
        bigDataReporter.setValmeVel(true);
        bigDataReporter.setMusicPlay(true);
    }

    @WithTryCatchRuntime
    public void release() throws Throwable {
        // The checked Throwable from actStopPlay reaches the caller, since release declares it.
        actStopPlay();
    }

    @WithTryCatchRuntime
    public void setCurrentVideoId(String vid) {
        try {
            // Assigned before the reporters are updated, so the local id changes even if one of
            // them throws.
            currentVideoId = vid;
            bigDataReporter.setCurrentVideoId(vid);
            cdnReporter.setCurrentVideoId(vid);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void setVideoUrlData(PlayerSourceEntity data) throws Throwable {
        bigDataReporter.setVideoUrlData(data);
        cdnReporter.setVideoUrlData(data);
    }

    // 不包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, letting a checked Throwable escape without being
        // declared or wrapped. The method never returns; callers write throw rethrow(...) only to
        // satisfy the compiler's flow analysis.
        throw (T) thrown;
    }
}
