/*
 * Defines the read-only data a player offers to reporting code. It covers the player version,
 * stream and performance figures, buffering, seek and timing records, playback flags, positions,
 * errors and report parameters. The interface declares only vals, so each implementation decides
 * how each value is produced. The nested classes are plain mutable holders whose fields start at
 * zero, so a field that was never filled reads as 0.
 */
package app.report10

import com.rallerel.media.player.MgtvMediaPlayer
import com.rallerel.media.player.statistic.FlowDataStatistic
import com.rallerel.media.report.ReportParams
import com.rallerel.media.widget.IVideoView

interface PlayerInfo {
	val playerVersion: String?
	val streamInfo: StreamInfo?
	val performanceInfo: PerformanceInfo?
	val bufferingInfo: BufferingInfo?
	val lastBufferTime: BufferTime?
	val seekingInfo: SeekingInfo?
	val duration: Int
	val isImgoSourceModuleOpen: Boolean
	val isCompletion: Boolean
	val isAccurateSeekEnable: Boolean
	val isBeforeFirstFrame: Boolean
	val playerExtraInfo: MgtvMediaPlayer.PlayerExtraInfo?
	val timeCostInfo: TimeCostInfo?
	val currentPosition: Int
	val isHardware: Boolean
	val videoView: IVideoView?
	val startPosMs: Int
	val cdnLastIP: String?
	val errorMsg: String?
	val dataSourceType: Int
	val tryWatchStartTime: Int
	val reportParams: ReportParams?
	val flowDataStatistic: FlowDataStatistic?
	val renderType: Int

	/**
	 * Stream and performance each keep their own bitrate and fps fields, and nothing here links
	 * the two pairs.
	 */
	class StreamInfo {
		var width: Int = 0
		var height: Int = 0
		var bitrate: Int = 0
		var fps: Int = 0
	}

	class PerformanceInfo {
		var droppedFrames: Int = 0
		var bitrate: Int = 0
		var fps: Int = 0
	}

	class BufferTime {
		companion object {
			const val MODE_NONE = 0
			const val MODE_ONCE = 1
		}

		/**
		 * Time totals are Long milliseconds, while counts are Int.
		 */
		var timeMs: Long = 0L
		var count: Int = 0
	}

	class BufferingInfo {
		var timeMs: Long = 0L
		var count: Int = 0
	}

	class SeekingInfo {
		var seekTimeMs: Long = 0L
		var seekCount: Int = 0
	}

	class TimeCostInfo {
		var startTimeMs: Long = 0L
		var endTimeMs: Long = 0L
	}
}
