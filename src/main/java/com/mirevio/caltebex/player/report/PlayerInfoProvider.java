package com.mirevio.caltebex.player.report;

import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;

/**
 * This is a read-only view of the player, handed to listeners through setPlayer. The nested
 * holders are plain mutable field bags with no validation, and every field reads 0 until it is
 * set.
 */
public interface PlayerInfoProvider {

    /**
     * Get streamInfo.
     *
     * @return StreamInfo.
     */
    StreamInfo getStreamInfo();

    /**
     * Get seekingInfo.
     *
     * @return SeekingInfo.
     */
    SeekingInfo getSeekingInfo();

    /**
     * Get bufferingInfo.
     *
     * @return BufferingInfo.
     */
    BufferingInfo getBufferingInfo();

    /**
     * Get lastBufferTime.
     *
     * @return LastBufferTime.
     */
    LastBufferTime getLastBufferTime();

    /**
     * Get performanceInfo.
     *
     * @return PerformanceInfo.
     */
    PerformanceInfo getPerformanceInfo();

    /**
     * Get timeCostInfo.
     *
     * @return TimeCostInfo.
     */
    TimeCostInfo getTimeCostInfo();

    /**
     * Whether current play info is in the state of beforeFirstFrame.
     *
     * @return true if current play info is in the state of beforeFirstFrame.
     */
    boolean isBeforeFirstFrame();

    /**
     * Whether current play info is in the state of completion.
     *
     * @return true if current play info is in the state of completion.
     */
    boolean isCompletion();

    /**
     * Get errorMsg.
     *
     * @return Current errorMsg.
     */
    String getErrorMsg();

    /**
     * Get reportParams.
     *
     * @return ReportParams.
     */
    ReportParams getReportParams();

    /**
     * Get flowDataStatistic.
     *
     * @return FlowDataStatistic.
     */
    FlowDataStatistic getFlowDataStatistic();

    /**
     * Get playerVersion.
     *
     * @return Current playerVersion.
     */
    String getPlayerVersion();

    /**
     * Get cdnLastIP
     *
     * @return the current CdnIP
     */
    String getCdnLastIP();

    /**
     * 获取渲染类型，便于统计
     *
     * @return Current render type.
     */
    int getRenderType();

    /**
     * Get current dataSourceType report.
     *
     * @return current dataSourceType.
     */
    int getDataSourceType();

    boolean isHardware();


    int getStartPosMs();

    /**
     * Get current duration.
     *
     * @return Current duration.
     */
    int getDuration();

    /**
     * Get current position.
     *
     * @return Current position.
     */
    int getCurrentPosition();

    /**
     * Get current tryWatchStartTime.
     *
     * @return tryWatchStartTime.
     */
    int getTryWatchStartTime();

    /**
     * 是否精准seek 属性
     *
     * @return true精准seek,false 极速seek
     *
    */
    boolean isAccurateSeekEnable();

    /**
     * 是否Source模块开启
     *
     * @return true模块开启,false 模块未开启
     *
     */
    boolean isImgoSourceModuleOpen();

    /**
     * 视频view
     */
    IVideoView getVideoView();

    /**
     * Get current properties.
     *
     * @return Current extra sdk properties.
     */
    MgtvMediaPlayer.PlayerExtraInfo getPlayerExtraInfo();

    /**
     * TYPE_START and TYPE_END are the only named values. Neither field is typed to them, so which
     * field carries them depends on the implementer.
     */
    class LastBufferTime {
        public static final int TYPE_START = 0;
        public static final int TYPE_END = 1;
        /**
         * 缓冲时间
         */
        public long timeMs;
        /**
         * 匹配类型
         */
        public int count;
    }

    /**
     * timeMs is a long but position is an int. A millisecond position caps at 2^31-1 ms, about
     * 24.8 days.
     */
    class SeekingInfo {
        public long timeMs;
        public int position;
    }

    /**
     * A fresh instance reads as zero buffering time and zero count.
     */
    class BufferingInfo {

        public long timeMs;
        public int count;
    }

    /**
     * The fields are positional. Their meaning is set only by whoever fills them.
     */
    class PerformanceInfo {
        public int first;
        public int second;
        public int third;
    }

    /**
     * These are positional like PerformanceInfo. Nothing here ties a field to a particular stream
     * value.
     */
    class StreamInfo {
        public int first;
        public int second;
        public int third;
        public int fourth;
    }

    /**
     * Both fields default to 0. An unset endTime makes endTime - startTime negative once startTime
     * is set.
     */
    class TimeCostInfo {

        public long startTime;
        public long endTime;
    }
}
