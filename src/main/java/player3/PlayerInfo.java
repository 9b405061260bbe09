/*
 * Declares parameterless queries that expose a player's position, duration, decoding and rendering
 * modes, error text, statistics and report objects. It also defines small holder classes that
 * group related numbers such as stream size, frame rate, buffering counts, seek timing and time
 * costs.
 */
package player3;

import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;

public interface PlayerInfo {
    int getCurrentPosition();
    int getDuration();
    boolean isCompletion();
    boolean isHardware();
    int getDataSourceType();
    int getRenderType();
    String getErrorMsg();
    FlowDataStatistic getFlowDataStatistic();
    IVideoView getVideoView();
    ReportParams getReportParams();
    MgtvMediaPlayer.PlayerExtraInfo getPlayerExtraInfo();

    String getPlayerVersion();
    StreamInfo getStreamInfo();
    PerformanceInfo getPerformanceInfo();
    BufferingInfo getBufferingInfo();
    SeekingInfo getSeekingInfo();
    TimeCostInfo getTimeCostInfo();
    LastBufferTimeInfo getLastBufferTime();
    boolean isBeforeFirstFrame();
    String getCdnLastIP();

    boolean isImgoSourceModuleOpen();
    boolean isAccurateSeekEnable();

    int getTryWatchStartTime();
    int getStartPosMs();

    /**
     * Holder classes nested in an interface are implicitly public and static. Their fields are
     * public and mutable with no validation, so any holder of a reference can change them.
     */
    class StreamInfo {
        public int videoWidth;
        public int videoHeight;
        public int fps;
        public int bitrate;
    }

    class PerformanceInfo {
        public int frameRate;
        public int droppedFrames;
        public int videoBitrate;
    }

    class BufferingInfo {
        public int count;
        public long durationMs;
    }

    class SeekingInfo {
        public int seekCount;
        public long seekTimeMs;
    }

    class TimeCostInfo {
        public long startMs;
        public long costMs;
    }

    /**
     * The two state constants are static, so they add no per-object state. An instance carries
     * only the count and the last time.
     */
    class LastBufferTimeInfo {
        public int bufferCount;     // 记录缓冲次数
        public static final int STATE_IDLE = 0;
        public static final int STATE_BUFFERING = 1;
        public long lastTimeMs;     // 最后一次卡顿时间点
    }
}
