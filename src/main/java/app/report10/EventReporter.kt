/*
 * Sends report events through the shared statistics core, always to the one dispatcher URL. Each
 * public method returns quietly on null data, sets its event's logtype, bid and svid, builds the
 * parameters, logs the send step through SdReport and then hands the parameters off. The general,
 * buffer and heartbeat paths post form parameters with a ReportCallback, which later logs the
 * result step. The vv path sends to three places with no callback: the data-verify reporter, a
 * JSON text queue and the watch record. The heartbeat path also changes shared AppSession state by
 * zeroing its timing fields.
 */
package app.report10

import android.content.Context
import android.text.TextUtils
import track.ClickTrack
import app.report6.StatisticsReporter
import channel.AppSession
import com.rallerel.mpdt.statistics.bigdata.AbstractLogger
import com.rallerel.mpdt.statistics.bigdata.WatchReporter
import com.rallerel.mpdt.statistics.dataverify.CommonDataVerifyReporter
import com.mirevio.tellato.report.NewReportData

/**
 * 上报执行器
 */
class EventReporter private constructor(context: Context) {
	/**
	 * Fetched once when the instance is built; every send in this class goes through it.
	 */
	private val statistics: StatisticsReporter = StatisticsReporter.getInstance()

	companion object {
		/** 播放事件 logtype */
		private const val LOGTYPE_APLAY = "aplay"

		/** 心跳 logtype */
		private const val LOGTYPE_HB = "hb"

		/** 缓冲 logtype */
		private const val LOGTYPE_BUFFER = "buffer"

		@ClickTrack
		@JvmStatic
		fun create(context: Context): EventReporter {
			// The constructor is private, so this is the only way to get an instance; each call
			// builds a new one, and PvReport caches the one it gets.
			return EventReporter(context)
		}
	}

	/**
	 * All four report methods post to this same URL.
	 */
	private fun getDispatcherUrl(): String {
		return "https://report.example/dispatcher.do"
	}

	/**
	 * 通用上报：POST 表单参数
	 */
	fun reportGeneral(data: NewReportData?) {
		if (data == null) return
		val params = data.createRequestParams()
		// A null paramsMap is logged as 0 items instead of failing.
		SdReport.log(
			data.logtype,
			SdReport.STEP_SEND,
			"通用事件 POST ${getDispatcherUrl()} 表单参数（${params.paramsMap?.size ?: 0} 项）→ 已交给统计内核，等回执",
		)
		statistics.postWithListener(getDispatcherUrl(), params, ReportCallback(data.logtype, "通用事件"))
	}

	/**
	 * 缓冲：POST 表单参数（logtype=buffer）
	 */
	fun reportBuffer(data: NewReportData?) {
		if (data == null) return
		val svid = AppSession.getInstance().svid
		// The session svid replaces the caller's value only when it is non-empty; otherwise
		// whatever svid the data already had is kept.
		if (!TextUtils.isEmpty(svid)) {
			data.setSvid(svid)
		}
		// Set before createRequestParams so the sent parameters carry it; the callback also reads
		// data.logtype afterwards and so tags results as "buffer".
		data.setLogtype(LOGTYPE_BUFFER)
		data.setBid("55.1.25")
		val params = data.createRequestParams()
		SdReport.log(
			data.logtype,
			SdReport.STEP_SEND,
			"缓冲 POST ${getDispatcherUrl()} 表单参数（${params.paramsMap?.size ?: 0} 项）→ 已交给统计内核，等回执",
		)
		statistics.postWithListener(getDispatcherUrl(), params, ReportCallback(data.logtype, "缓冲"))
	}

	/**
	 * 心跳：POST 表单参数（logtype=hb）
	 */
	fun reportHeartbeat(data: NewReportData?) {
		if (data == null) return
		data.setLogtype(LOGTYPE_HB)
		data.setBid("55.1.25")
		// Unlike the buffer path, this overwrites svid even when the session value is null or
		// empty.
		data.setSvid(AppSession.getInstance().svid)
		val params = data.createRequestParams()
		SdReport.log(
			data.logtype,
			SdReport.STEP_SEND,
			"心跳 POST ${getDispatcherUrl()} 表单参数（${params.paramsMap?.size ?: 0} 项）" +
				" ht=${data.allValues["ht"] ?: "-"} idx=${data.allValues["idx"] ?: "-"}" +
				"→ 已交给统计内核，等回执",
		)
		statistics.postWithListener(getDispatcherUrl(), params, ReportCallback(data.logtype, "心跳"))
		// 发送后清零会话的计时字段
		val session = AppSession.getInstance()
		// The reset happens right after the hand-off, not in the callback, so it runs whether the
		// post later succeeds or fails.
		session.startTime = 0
		session.endTime = 0
		session.duration = 0
	}

	/**
	 * 播放事件上报：数据校验 Map、JSON 队列发送、观看记录。
	 */
	fun reportVv(data: NewReportData?) {
		if (data == null) return
		data.setLogtype(LOGTYPE_APLAY)
		data.setBid("55.1.1.0")
		data.setSvid(AppSession.getInstance().svid)
		// Both forms are built only after logtype, bid and svid are set, so the map and the JSON
		// carry the same fields.
		var params: Map<String, String> = data.createMapParams()
		var json = data.toJson()
		SdReport.log(
			data.logtype,
			SdReport.STEP_SEND,
			"vv 三路投递：数据校验 Map（${params.size} 项）、原始 JSON（${json.length} 字符）" +
				"POST ${getDispatcherUrl()}、观看记录 LDV vid=${data.getVid() ?: "-"} plid=${data.getPlid() ?: "-"} bdid=${data.getBdid() ?: "-"}" +
				"（原始 JSON 路 SDK 无回调重载，本事件无第四步回执）",
		)
		CommonDataVerifyReporter.getInstance().reportVvEvent(params)
		statistics.sendTextOnQueue(getDispatcherUrl(), json, true)
		// 上报观看记录（LDV）
		WatchReporter.postWatchEvent(data.getVid(), data.getPlid(), data.getBdid())
	}

	/**
	 * log is the failure path and reset is the success path; both print the result step, tagged
	 * with the event's logtype and a channel label.
	 */
	private class ReportCallback (private val logType: String?, private val channel: String) : AbstractLogger() {

		override fun log(what: Int, extra: Int, msg: String?, err: Throwable?) {
			SdReport.log(logType, SdReport.STEP_RESULT, "$channel 失败 what=$what extra=$extra msg=${msg ?: "-"} err=${err?.message ?: "-"}")
		}

		override fun reset(response: String?) {
			SdReport.log(logType, SdReport.STEP_RESULT, "$channel 成功 响应=${response ?: "-"}")
		}
	}
}
